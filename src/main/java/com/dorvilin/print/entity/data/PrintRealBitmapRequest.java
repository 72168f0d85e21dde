/*
 * Builds its whole hex content in the constructor from a bitmap part, using the PrintFactory
 * charset, so the request is ready to send without an assembler override.
 */
package com.dorvilin.print.entity.data;

import com.dorvilin.print.PrintFactory;
import com.dorvilin.print.em.ParaType;
import com.dorvilin.print.em.PrintType;
import com.dorvilin.print.entity.PrintRequest;
import com.dorvilin.print.entity.para.RealBitmapPara;

/**
 * 实时位图：内容在构造时生成，位图部件之后按需追加打印、走纸
 */
public class PrintRealBitmapRequest extends PrintRequest<PrintRealBitmapResponse> {

    public PrintRealBitmapRequest(RealBitmapPara para, boolean print, boolean paper) {
        StringBuffer content = para.complie(PrintFactory.getInstance().charset());
        // Print comes before Paper when both are set. With print only, the content is the bitmap
        // followed by the Print code.
        if (print) {
            content.append(ParaType.Print.getHexVal());
        }
        if (paper) {
            content.append(ParaType.Paper.getHexVal());
        }
        setContent(content.toString());
    }

    @Override
    public PrintType printType() {
        return PrintType.REAL_BITMAP;
    }
}
