/*
 * Base for print parts. complie starts the hex output with the part's type code, and overriding
 * subclasses call super.complie and append their fields, so the code leads.
 */
package com.dorvilin.print.entity.para;

import com.dorvilin.print.em.ParaType;
import com.dorvilin.print.em.StrPara;
import com.dorvilin.utils.ByteUtils;

import java.nio.charset.Charset;
import java.util.List;

/**
 * 打印部件，complie 以类型码开头
 */
public abstract class Para {

    private ParaType paraType;

    public Para(ParaType paraType){
        this.paraType = paraType;
    }

    public StringBuffer complie(Charset charset) {
        return new StringBuffer(paraType.getHexVal());
    }

    /**
     * 两字节小端序，null 为 0
     */
    protected String to2ByteHex(Integer val) {
        return ByteUtils.completeBytes(val, 2);
    }

    /**
     * 字符串参数按位或成一个字节，无参数为 "00"
     */
    protected String complieStrPara(List<StrPara> paras) {
        int val = 0;
        // OR-ing merges the flags, so values 0x01 and 0x04 give 5, and a repeated flag changes
        // nothing.
        if(paras != null)
            for (StrPara para : paras)
                val |= para.getVal();
        return ByteUtils.int2Hex(val);
    }
}
