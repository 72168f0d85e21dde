/*
 * Chainable settings for printing a RealBitMap at a start position, with the callback to report to
 * and two flags. The setters return this, so one expression builds a request. The getters keep the
 * names getStart_x and getStart_y, while the setters are named setStartX and setStartY.
 */
package com.dorvilin.print.produce.entity;

import com.dorvilin.print.entity.bitmap.RealBitMap;
import com.dorvilin.print.link.IPrintBack;

/**
 * 实时位图打印请求
 */
public class RealBitmapPrintRequest {

    private IPrintBack printBack;
    /**
     * The coordinates are Integer, so an unset coordinate is null rather than 0.
     */
    private Integer start_x;
    private Integer start_y;
    private RealBitMap bitMap;
    /**
     * The two flags start false, while the object fields start null.
     */
    private boolean print;
    private boolean paper;

    public IPrintBack getPrintBack() {
        return printBack;
    }

    public RealBitmapPrintRequest setPrintBack(IPrintBack printBack) {
        this.printBack = printBack;
        return this;
    }

    public Integer getStart_x() {
        return start_x;
    }

    public RealBitmapPrintRequest setStartX(Integer start_x) {
        this.start_x = start_x;
        return this;
    }

    public Integer getStart_y() {
        return start_y;
    }

    public RealBitmapPrintRequest setStartY(Integer start_y) {
        this.start_y = start_y;
        return this;
    }

    public RealBitMap getBitMap() {
        return bitMap;
    }

    public RealBitmapPrintRequest setBitMap(RealBitMap bitMap) {
        this.bitMap = bitMap;
        return this;
    }

    public boolean isPrint() {
        return print;
    }

    public RealBitmapPrintRequest setPrint(boolean print) {
        this.print = print;
        return this;
    }

    public boolean isPaper() {
        return paper;
    }

    public RealBitmapPrintRequest setPaper(boolean paper) {
        this.paper = paper;
        return this;
    }
}
