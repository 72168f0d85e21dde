package com.dorvilin.print.image;

import com.dorvilin.dither.ImageBuffer;

import java.io.File;

/**
 * 图片读写
 */
public interface ImageProcess {

    /**
     * 读取图片，失败返回 null
     */
    ImageBuffer readImage(File source);

    /**
     * 写出图片，格式取文件扩展名，失败返回 false
     */
    boolean writeImage(ImageBuffer buffer, File target);
}
