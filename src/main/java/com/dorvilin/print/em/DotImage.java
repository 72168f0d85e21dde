package com.dorvilin.print.em;

/**
 * @Description 点阵处理类型
 */
public enum DotImage {

    Color(0,"颜色比例"),
    Dither(1,"抖动");

    private Integer val;
    private String description;

    private DotImage(Integer val, String description){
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
