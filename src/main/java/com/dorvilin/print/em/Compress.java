package com.dorvilin.print.em;

/**
 * @Description 压缩类型
 */
public enum Compress {

    Proportion(0,"按比例压缩"),
    Width_Height(1,"按宽高压缩");

    private Integer val;
    private String description;

    private Compress(Integer val, String description){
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
