/*
 * Barcode types, each carrying the parameter text sent for it and a label; EAN13 is the only type
 * defined.
 */
package com.dorvilin.print.em;

/**
 * @Description 条码类型，val 为 8 字节类型参数（16 个十六进制字符）
 */
public enum Barcode {

    EAN13("0100000000000000","EAN13");

    private String val;
    private String description;

    private Barcode(String val, String description){
        this.val = val;
        this.description = description;
    }


    public String getVal() {
        return val;
    }

    public String getDescription() {
        return description;
    }
}
