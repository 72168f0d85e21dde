/*
 * Turns an image upside down by mirroring both axes into a buffer of the same size.
 */
package com.dorvilin.print.image;

import com.dorvilin.dither.ImageBuffer;

/**
 * 旋转 180°
 */
public class OnehundredandeightyRatateBuilder extends ImageBuilder<OnehundredandeightyRatateBuilder> {

    @Override
    protected ImageBuffer process(ImageBuffer source) {
        ImageBuffer target = new ImageBuffer(source.getWidth(), source.getHeight());
        for (int y = 0; y < target.getHeight(); y++)
            for (int x = 0; x < target.getWidth(); x++)
                target.setPixel(x, y, source.getPixel(source.getWidth() - 1 - x, source.getHeight() - 1 - y));
        return target;
    }
}
