/*
 * Turns the inherited dither data into the hex text of a real-time bitmap. bulid packs the dot
 * rows through the base class and records the byte count. rotate is overridden only so that it
 * returns this subclass type.
 */
package com.dorvilin.print.entity.bitmap;

import com.dorvilin.dither.DitherVal;
import com.dorvilin.print.em.Dir;

import java.io.File;

/**
 * 实时位图：每行补齐为整字节后按行打包
 */
public class RealBitMap extends BitMap<RealBitMap> {

    private Integer length;
    private String content;

    @Override
    public RealBitMap bulid() {
        DitherVal ditherVal = super.getDitherVal();
        // 无点阵数据时 length、content 保持未设置
        if(ditherVal!=null&&ditherVal.getData()!=null&&ditherVal.getData().length>0){
            this.content = super.copyOfRange(ditherVal,super.append()).toString();
            // Two hex characters make one byte, so 96 characters of content give a length of 48.
            this.length = this.content.length()/2;
        }
        return this;
    }

    @Override
    public RealBitMap rotate(Dir dir) {
        return super.rotate(dir);
    }

    @Override
    public RealBitMap rotate(Dir dir, File rotate) {
        return super.rotate(dir, rotate);
    }

    public Integer getLength() {
        return length;
    }

    public String getContent() {
        return content;
    }
}
