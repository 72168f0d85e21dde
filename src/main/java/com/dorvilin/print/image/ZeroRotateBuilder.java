/*
 * Passes the source buffer through; the result is the very same object, not a copy.
 */
package com.dorvilin.print.image;

import com.dorvilin.dither.ImageBuffer;

/**
 * 不旋转
 */
public class ZeroRotateBuilder extends ImageBuilder<ZeroRotateBuilder> {

    @Override
    protected ImageBuffer process(ImageBuffer source) {
        return source;
    }
}
