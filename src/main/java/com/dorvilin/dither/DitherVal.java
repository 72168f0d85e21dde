/*
 * Turns an ImageBuffer into a row-major grid of 0/1 dots, one per pixel. It computes a weighted
 * gray value for each ARGB pixel and compares it with a threshold, building the whole grid once in
 * the constructor.
 */
package com.dorvilin.dither;

/**
 * 点阵数据：宽、高及按行排列的 0/1 值，1 为黑点
 */
public class DitherVal {

    private int width;
    private int height;
    private int[] data;

    /**
     * 不抖动，灰度低于 128 为黑点
     */
    public DitherVal(ImageBuffer buffer) {
        this(buffer, 128);
    }

    /**
     * 灰度低于 threshold 为黑点；灰度 = (299 r + 587 g + 114 b) / 1000，全透明为白
     */
    public DitherVal(ImageBuffer buffer, double threshold) {
        this.width = buffer.getWidth();
        this.height = buffer.getHeight();
        this.data = new int[width * height];
        for (int i = 0; i < data.length; i++) {
            int p = buffer.getPixels()[i];
            // Integer division truncates. Opaque pure red gives 299*255/1000 = 76, which is below
            // 128, so the dot is black. Opaque pure green gives 149, so the dot is white.
            int gray = (p >>> 24) == 0 ? 255 : (299 * (p >> 16 & 0xFF) + 587 * (p >> 8 & 0xFF) + 114 * (p & 0xFF)) / 1000;
            data[i] = gray < threshold ? 1 : 0;
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int[] getData() {
        return data;
    }
}
