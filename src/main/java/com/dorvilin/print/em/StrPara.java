/*
 * Declares no constants. Each would carry a bit-flag value, and Para.complieStrPara ORs the chosen
 * flags into one byte.
 */
package com.dorvilin.print.em;

/**
 * @Description 字符串参数，val 为标志位，多个参数按位或成一个字节
 */
public enum StrPara {
    ;

    private Integer val;
    private String description;

    private StrPara(Integer val, String description){
        this.val = val;
        this.description = description;
    }


    public Integer getVal() {
        return val;
    }

    public String getDescription() {
        return description;
    }
}
