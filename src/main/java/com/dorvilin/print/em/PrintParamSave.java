/*
 * Whether a parameter set by command 0100 is kept. Print0100Request appends hexVal as the save
 * byte: 00 for not saved, 01 for saved.
 */
package com.dorvilin.print.em;

/**
 * @Description 参数保存方式
 */
public enum PrintParamSave {

    Not_Save(0,"00","不保存"),
    Save(1,"01","保存");

    private Integer val;
    private String hexVal;
    private String description;

    private PrintParamSave(Integer val,String hexVal, String description){
        this.val = val;
        this.hexVal = hexVal;
        this.description = description;
    }

    public Integer getVal() {
        return val;
    }

    public String getHexVal() {
        return hexVal;
    }

    public String getDescription() {
        return description;
    }
}
