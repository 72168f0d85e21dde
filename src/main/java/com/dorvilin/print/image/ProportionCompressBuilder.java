/*
 * Scales an image by one factor. It computes the target size and delegates the pixel work to a
 * fresh FixedCompressBuilder built on the source pixels.
 */
package com.dorvilin.print.image;

import com.dorvilin.dither.ImageBuffer;
import com.dorvilin.exp.JHAgreeException;

/**
 * 按比例压缩，宽高各乘 rate 后四舍五入
 */
public class ProportionCompressBuilder extends ImageBuilder<ProportionCompressBuilder> {

    /**
     * The default of 1 keeps the original size.
     */
    private double rate = 1;

    public ProportionCompressBuilder addRate(double rate) {
        this.rate = rate;
        return this;
    }

    @Override
    protected ImageBuffer process(ImageBuffer source) throws JHAgreeException {
        return new FixedCompressBuilder().addSource(source)
                .addWithdHeight((int) Math.round(source.getWidth() * rate), (int) Math.round(source.getHeight() * rate))
                .build().getTargetBuffer();
    }
}
