/*
 * Holds a width, a height and a row-major ARGB pixel array, and addresses pixel (x, y) at index
 * y*width + x.
 */
package com.dorvilin.dither;

/**
 * 图片像素：宽、高及按行排列的 ARGB 像素
 */
public class ImageBuffer {

    private int width;
    private int height;
    private int[] pixels;

    /**
     * Keeps the given array itself, so setPixel writes and getPixels reads go straight to the
     * caller's array.
     */
    public ImageBuffer(int width, int height, int[] pixels) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
    }

    public ImageBuffer(int width, int height) {
        this(width, height, new int[width * height]);
    }

    public int getPixel(int x, int y) {
        return pixels[y * width + x];
    }

    public void setPixel(int x, int y, int argb) {
        pixels[y * width + x] = argb;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int[] getPixels() {
        return pixels;
    }
}
