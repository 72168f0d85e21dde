/*
 * Lists the dither modes by a name and a label. simpleThreshold, the only one defined, marks a
 * pixel black when its gray value falls below a threshold.
 */
package com.dorvilin.dither;

/**
 * @Description 抖动类型
 */
public enum DitherEnum {

    /**
     * 简单阈值：灰度低于阈值为黑点
     */
    simpleThreshold("simpleThreshold","简单阈值");

    private String name;
    private String description;

    private DitherEnum(String name, String description){
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
