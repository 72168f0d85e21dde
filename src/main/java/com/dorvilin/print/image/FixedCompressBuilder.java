/*
 * Resizes an image to a set width and height by picking, for each target pixel, the source pixel
 * at the proportionally scaled position.
 */
package com.dorvilin.print.image;

import com.dorvilin.dither.ImageBuffer;

/**
 * 按宽高压缩（取最近像素）
 */
public class FixedCompressBuilder extends ImageBuilder<FixedCompressBuilder> {

    /**
     * Both fields start at 0; if addWithdHeight is never called, the loops run zero times.
     */
    private int width;
    private int height;

    public FixedCompressBuilder addWithdHeight(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    @Override
    protected ImageBuffer process(ImageBuffer source) {
        ImageBuffer target = new ImageBuffer(width, height);
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++)
                target.setPixel(x, y, source.getPixel(x * source.getWidth() / width, y * source.getHeight() / height));
        return target;
    }
}
