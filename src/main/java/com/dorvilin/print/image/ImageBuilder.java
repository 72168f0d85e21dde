/*
 * Base of a fluent image pipeline. Callers give a source, either as a file or as pixels, and may
 * add an ImageProcess and a target file. build then loads the source, runs the subclass's process,
 * and writes the result if a target is set. The result stays in targetBuffer for getTargetBuffer.
 * Nothing is reset after a build, so the same builder can be built again with the same settings.
 */
package com.dorvilin.print.image;

import com.dorvilin.dither.ImageBuffer;
import com.dorvilin.exp.JHAgreeException;
import com.dorvilin.print.PrintStateCode;

import java.io.File;

/**
 * 图片处理：源图经 process 得到结果图，设置了目标文件时写出
 */
public abstract class ImageBuilder<T extends ImageBuilder<T>> {

    private File source;
    private ImageBuffer sourceBuffer;
    /**
     * This one object both reads the source file and writes the target file in build.
     */
    private ImageProcess imageProcess = new DefaultImageProcess();
    private File target;
    private ImageBuffer targetBuffer;

    protected abstract ImageBuffer process(ImageBuffer source) throws JHAgreeException;

    public T addSource(File source) {
        this.source = source;
        // The unchecked cast returns this typed as the subclass, so chained calls keep subclass
        // methods such as addRate.
        return (T) this;
    }

    public T addSource(ImageBuffer source) {
        this.sourceBuffer = source;
        return (T) this;
    }

    public T addImageProcess(ImageProcess imageProcess) {
        // 为 null 时保留默认的 DefaultImageProcess
        if (imageProcess != null) this.imageProcess = imageProcess;
        return (T) this;
    }

    public T addTarget(File target) {
        this.target = target;
        return (T) this;
    }

    public T build() throws JHAgreeException {
        // 源图像素优先，否则读取源文件
        ImageBuffer src = sourceBuffer != null ? sourceBuffer : source != null ? imageProcess.readImage(source) : null;
        // If neither source is set, or the file cannot be read, src is null and build fails with
        // SOURCE_IMAGE_BUFFER_NULL.
        if (src == null)
            throw new JHAgreeException(PrintStateCode.SOURCE_IMAGE_BUFFER_NULL, "源图片为空");
        // targetBuffer is assigned before the write, so it still holds the result when writing the
        // target then fails.
        targetBuffer = process(src);
        // With no target set, the result is only kept in memory.
        if (target != null && !imageProcess.writeImage(targetBuffer, target))
            throw new JHAgreeException(PrintStateCode.CREATE_TARGET_FILE_ERROR, "目标文件创建失败");
        return (T) this;
    }

    public ImageBuffer getTargetBuffer() {
        return targetBuffer;
    }
}
