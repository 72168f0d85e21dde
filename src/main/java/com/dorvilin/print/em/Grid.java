/*
 * Alignment choices, each given both as an Integer and as the same number in two-digit hex text,
 * from 0 to 3, so either form can be sent; Defaul_Grid is 0.
 */
package com.dorvilin.print.em;

/**
 * @Description 对齐方式
 */
public enum Grid {

    Defaul_Grid(0,"00","默认"),
    Upper_Left_Grid(1,"01","上左"),
    Upper_Middle_Grid(2,"02","上中"),
    Upper_Right_Grid(3,"03","上右");

    private Integer val;
    private String hexVal;
    private String description;

    private Grid(Integer val,String hexVal, String description){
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
