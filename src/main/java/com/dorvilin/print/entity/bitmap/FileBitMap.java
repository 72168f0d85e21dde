/*
 * Packs the dot matrix into one bitmap record: a header with number, width and height, a fixed
 * block of zeros, then the packed rows. It counts how many 4096-byte blocks the record takes, so
 * the next bitmap's number follows on.
 */
package com.dorvilin.print.entity.bitmap;

import com.dorvilin.dither.DitherVal;
import com.dorvilin.utils.ByteUtils;

import java.util.ArrayList;
import java.util.List;

public class FileBitMap extends BitMap<FileBitMap> {

    private static final String TOP = "00000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000";
    private static final int BITMAP_MAX_SIZE = 4096;
    private Integer number;
    private Integer length;
    private Integer size;
    private String content;


    /**
     * Skips all work when there is no matrix data. number goes into the header, so setNumber comes
     * first. length counts two hex characters per byte, and size rounds up: 5000 bytes gives 2,
     * 4096 gives 1.
     */
    @Override
    public FileBitMap bulid() {
        DitherVal ditherVal = super.getDitherVal();
        if(ditherVal!=null&&ditherVal.getData()!=null&&ditherVal.getData().length>0){
            StringBuffer buffer = new StringBuffer()
                    .append(ByteUtils.completeBytes(this.number,4))
                    .append(ByteUtils.completeBytes(ditherVal.getWidth(),2))
                    .append(ByteUtils.completeBytes(ditherVal.getHeight(),2))
                    .append(TOP);
            StringBuffer result = buffer.append(super.copyOfRange(ditherVal,super.append()));
            this.length = result.length()/2;
            this.size = this.length % BITMAP_MAX_SIZE ==0?this.length / BITMAP_MAX_SIZE : this.length / BITMAP_MAX_SIZE+1;
            this.content = result.toString();
        }
        return this;
    }

    public FileBitMap setNumber(int number){
        this.number = number;
        return this;
    }


    public Integer getNumber() {
        return number;
    }

    public Integer getLength() {
        return length;
    }

    public Integer getSize() {
        return size;
    }

    /**
     * Number 3 with size 2 gives 5.
     */
    public Integer nextNumber(){
        // 未设置编号时从1开始
        return (this.number==null ? 1 : this.number) + (this.size==null ? 0 : this.size);
    }

    /**
     * Lists number up to nextNumber() minus one, so 3 and 4 in that case. The list is empty while
     * number or size is unset.
     */
    public Integer[] numbers(){
        List<Integer> integers = new ArrayList<>();
        if(this.number!=null && this.size!=null){
            for(int i = this.number;i<nextNumber();i++){
                integers.add(i);
            }
        }
        return integers.toArray(new Integer[integers.size()]);
    }

    public String getContent() {
        return content;
    }
}
