/*
 * Reduces an image to a black and white dot matrix by passing an integer threshold to DitherVal;
 * DotplotBuilder then maps the result to pixels.
 */
package com.dorvilin.print.image;

import com.dorvilin.dither.DitherEnum;
import com.dorvilin.dither.DitherVal;
import com.dorvilin.dither.ImageBuffer;
import com.dorvilin.exp.JHAgreeException;
import com.dorvilin.print.PrintStateCode;

/**
 * 抖动处理，默认 simpleThreshold、阈值 128：灰度低于阈值为黑点
 */
public class DitherBuilder extends DotplotBuilder<DitherBuilder> {

    /**
     * Both fields have defaults, so each is null only if a caller passes null to addDither or
     * addThreshold.
     */
    private DitherEnum dither = DitherEnum.simpleThreshold;
    private Integer threshold = 128;

    public DitherBuilder addDither(DitherEnum dither) {
        this.dither = dither;
        return this;
    }

    public DitherBuilder addThreshold(Integer threshold) {
        this.threshold = threshold;
        return this;
    }

    @Override
    protected DitherVal dotplot(ImageBuffer source) throws JHAgreeException {
        // A null dither fails first, with DITHER_NOT_EXIST, before threshold is checked, so the
        // error code shows which setting was cleared.
        if (dither == null)
            throw new JHAgreeException(PrintStateCode.DITHER_NOT_EXIST, "抖动类型不存在");
        if (threshold == null)
            throw new JHAgreeException(PrintStateCode.DITHER_CRITICAL_NOT_EXIST, "抖动阈值不存在");
        return new DitherVal(source, threshold);
    }
}
