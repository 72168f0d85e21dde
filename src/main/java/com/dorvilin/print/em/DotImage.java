/*
 * Two ways to turn an image into dots: by color proportion or by dithering.
 */
package com.dorvilin.print.em;

/**
 * @Description 点阵处理类型
 */
public enum DotImage {

    Color("颜色比例"),
    Dither("抖动");

    private String description;

    private DotImage(String description){
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
