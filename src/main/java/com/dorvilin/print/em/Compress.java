/*
 * Two ways an image can be scaled: keeping its aspect ratio, or to a given width and height.
 */
package com.dorvilin.print.em;

/**
 * @Description 压缩类型
 */
public enum Compress {

    Proportion("按比例压缩"),
    Width_Height("按宽高压缩");

    private String description;

    private Compress(String description){
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
