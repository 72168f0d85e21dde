/*
 * Positions a RealBitMap on the page. The setters return this for chaining, and complie reads the
 * line length, the dither height and the content from the bitmap.
 */
package com.dorvilin.print.entity.para;

import com.dorvilin.print.em.ParaType;
import com.dorvilin.print.entity.bitmap.RealBitMap;

import java.nio.charset.Charset;

/**
 * 即时位图：起点 x、y，每行字节数，行数（各两字节），再接位图内容
 */
public class RealBitmapPara extends Para{

    public RealBitmapPara(){
        super(ParaType.Real_Time_Bitmap);
    }
    private Integer start_x;
    private Integer start_y;
    private RealBitMap bitMap;

    public RealBitmapPara setStartX(Integer start_x) {
        this.start_x = start_x;
        return this;
    }
    public RealBitmapPara setStartY(Integer start_y) {
        this.start_y = start_y;
        return this;
    }
    public RealBitmapPara setBitMap(RealBitMap bitMap) {
        this.bitMap = bitMap;
        return this;
    }

    @Override
    public StringBuffer complie(Charset charset) {
        // bitMap must be set and its bulid() already run, since its content and dither data are
        // read here.
        return super.complie(charset)
                    .append(to2ByteHex(start_x))
                    .append(to2ByteHex(start_y))
                    .append(to2ByteHex(bitMap.getLineLength()))
                    .append(to2ByteHex(bitMap.getDitherVal().getHeight()))
                    .append(bitMap.getContent());
    }
}
