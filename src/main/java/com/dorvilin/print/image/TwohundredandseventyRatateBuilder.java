/*
 * Rotates an image three quarter turns into a buffer with width and height swapped, reading each
 * target pixel from the source.
 */
package com.dorvilin.print.image;

import com.dorvilin.dither.ImageBuffer;

/**
 * 顺时针旋转 270°，宽高互换
 */
public class TwohundredandseventyRatateBuilder extends ImageBuilder<TwohundredandseventyRatateBuilder> {

    @Override
    protected ImageBuffer process(ImageBuffer source) {
        ImageBuffer target = new ImageBuffer(source.getHeight(), source.getWidth());
        for (int y = 0; y < target.getHeight(); y++)
            for (int x = 0; x < target.getWidth(); x++)
                target.setPixel(x, y, source.getPixel(source.getWidth() - 1 - y, x));
        return target;
    }
}
