/*
 * Chainable holder for one parameter change: an item, a PrintParamSave mode and a value. Each
 * setter returns this, e.g. new PrintSetRequest().setItem(1).setVal(5).
 */
package com.dorvilin.print.produce.entity;

import com.dorvilin.print.em.PrintParamSave;

/**
 * 参数设置请求：项、保存方式、值
 */
public class PrintSetRequest {

    /**
     * All three fields start null; nothing in this class checks that they are set.
     */
    private Integer item;
    private PrintParamSave save;
    private Integer val;

    public Integer getItem() {
        return item;
    }

    public PrintSetRequest setItem(Integer item) {
        this.item = item;
        return this;
    }

    public PrintParamSave getSave() {
        return save;
    }

    public PrintSetRequest setSave(PrintParamSave save) {
        this.save = save;
        return this;
    }

    public Integer getVal() {
        return val;
    }

    public PrintSetRequest setVal(Integer val) {
        this.val = val;
        return this;
    }
}
