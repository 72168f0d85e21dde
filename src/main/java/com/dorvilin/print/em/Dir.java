/*
 * Lists the four clockwise rotation steps an image can take. Each step has an index, that index as
 * a two-digit hex code, a degree label and the degree value. BitMap.preterate switches on it to
 * pick a rotate builder.
 */
package com.dorvilin.print.em;

/**
 * @Description 旋转类型
 */
public enum Dir {

    ZERO(0,"00","0°",0),
    Ninety(1,"01","90°",90),
    One_Hundred_Eighty(2,"02","180°",180),
    TWO_Hundred_Seventy(3,"03","270°",270);

    private Integer val;
    private String hexVal;
    private String description;
    private Integer dirVal;

    private Dir(Integer val,String hexVal, String description,Integer dirVal){
        this.val = val;
        this.hexVal = hexVal;
        this.description = description;
        this.dirVal = dirVal;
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

    public Integer getDirVal() {
        return dirVal;
    }
}
