/*
 * Reduces an image to a black and white dot matrix whose cut-off is given as a fraction of 255.
 * The fraction is scaled and passed to DitherVal, and DotplotBuilder then draws the result as
 * pixels.
 */
package com.dorvilin.print.image;

import com.dorvilin.dither.DitherVal;
import com.dorvilin.dither.ImageBuffer;
import com.dorvilin.exp.JHAgreeException;
import com.dorvilin.print.PrintStateCode;

/**
 * 颜色比例处理：灰度低于 ratio x 255 为黑点
 */
public class ColorRatioBuilder extends DotplotBuilder<ColorRatioBuilder> {

    /**
     * There is no default, so dotplot refuses to run while ratio is still null.
     */
    private Double ratio;

    public ColorRatioBuilder addRatio(Double ratio) {
        this.ratio = ratio;
        return this;
    }

    @Override
    protected DitherVal dotplot(ImageBuffer source) throws JHAgreeException {
        if (ratio == null)
            throw new JHAgreeException(PrintStateCode.COLOR_CRITICAL_PERCENTAGE_NOT_EXIST, "颜色比例不存在");
        // Example: a ratio of 0.5 gives 127.5 as the cut-off.
        return new DitherVal(source, ratio * 255);
    }
}
