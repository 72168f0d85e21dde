/*
 * Converts between image files and ImageBuffer's int pixel arrays. A failed read comes back as
 * null and a failed write as false, rather than as an exception. ImageBuilder.build turns these
 * results into its own JHAgreeException codes.
 */
package com.dorvilin.print.image;

import com.dorvilin.dither.ImageBuffer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

/**
 * 用 javax.imageio 读写图片
 */
public class DefaultImageProcess implements ImageProcess {

    @Override
    public ImageBuffer readImage(File source) {
        try {
            BufferedImage image = ImageIO.read(source);
            // ImageIO.read returns null when no installed reader recognises the file, so that case
            // gives the same null result as an IOException.
            if (image == null) return null;
            int width = image.getWidth();
            int height = image.getHeight();
            // getRGB with a scan size of width fills a row-major array in default ARGB form, with
            // pixel (x, y) at index y * width + x.
            return new ImageBuffer(width, height, image.getRGB(0, 0, width, height, null, 0, width));
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public boolean writeImage(ImageBuffer buffer, File target) {
        // The format is the text after the last dot, lowercased, so photo.PNG gives png. For a
        // name with no dot, lastIndexOf returns -1, substring starts at 0, and the whole name is
        // used.
        String format = target.getName().substring(target.getName().lastIndexOf('.') + 1).toLowerCase();
        // 仅 png 保留透明通道，jpg 等按 RGB 写出
        BufferedImage image = new BufferedImage(buffer.getWidth(), buffer.getHeight(),
                "png".equals(format) ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, buffer.getWidth(), buffer.getHeight(), buffer.getPixels(), 0, buffer.getWidth());
        try {
            // ImageIO.write returns false when no writer handles the format, and that false is
            // passed up as the failure result.
            return ImageIO.write(image, format, target);
        } catch (IOException e) {
            return false;
        }
    }
}
