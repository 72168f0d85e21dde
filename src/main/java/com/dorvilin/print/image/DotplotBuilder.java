/*
 * Base for builders that turn an image into a dot matrix. A subclass's dotplot returns a
 * DitherVal. process keeps that DitherVal for getDitherVal and draws it as an opaque black and
 * white image with the DitherVal's width and height.
 */
package com.dorvilin.print.image;

import com.dorvilin.dither.DitherVal;
import com.dorvilin.dither.ImageBuffer;
import com.dorvilin.exp.JHAgreeException;

/**
 * 点阵处理：源图经 dotplot 得到 0/1 点阵，结果图为其黑白图
 */
public abstract class DotplotBuilder<T extends DotplotBuilder<T>> extends ImageBuilder<T> {

    /**
     * ditherVal is null until build has run, and each later build replaces it.
     */
    private DitherVal ditherVal;

    protected abstract DitherVal dotplot(ImageBuffer source) throws JHAgreeException;

    @Override
    protected ImageBuffer process(ImageBuffer source) throws JHAgreeException {
        ditherVal = dotplot(source);
        ImageBuffer target = new ImageBuffer(ditherVal.getWidth(), ditherVal.getHeight());
        // data is indexed exactly like the target pixel array, with one entry per pixel in
        // row-major order.
        for (int i = 0; i < ditherVal.getData().length; i++)
            target.getPixels()[i] = ditherVal.getData()[i] == 1 ? 0xFF000000 : 0xFFFFFFFF;
        return target;
    }

    public DitherVal getDitherVal() {
        return ditherVal;
    }
}
