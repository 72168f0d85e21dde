/*
 * Writes variants of one source image into subfolders next to it, using a shared
 * DefaultImageProcess. The variants are rotations by 0, 90, 180 and 270 degrees, compression to a
 * fixed size or by a ratio, dithering with every DitherEnum, and a plain read-and-write copy. Each
 * builder gets the source, the processor and a target file before build. main only runs the
 * rotation set.
 */
package com.dorvilin.test;

import com.dorvilin.dither.DitherEnum;
import com.dorvilin.dither.ImageBuffer;
import com.dorvilin.exp.JHAgreeException;
import com.dorvilin.print.image.DefaultImageProcess;
import com.dorvilin.print.image.DitherBuilder;
import com.dorvilin.print.image.FixedCompressBuilder;
import com.dorvilin.print.image.ImageProcess;
import com.dorvilin.print.image.NinetyRotateBuilder;
import com.dorvilin.print.image.OnehundredandeightyRatateBuilder;
import com.dorvilin.print.image.ProportionCompressBuilder;
import com.dorvilin.print.image.TwohundredandseventyRatateBuilder;
import com.dorvilin.print.image.ZeroRotateBuilder;

import java.io.File;

public class ImageProcessTest {
    /**
     * Every output folder is made under this file's parent, and each output name is built from
     * this file's name.
     */
    private static final File sourceFile = new File("F:\\TEST\\dither\\ys1.png");

    private static final ImageProcess imageProcess = new DefaultImageProcess();

    private static final File parentFile = sourceFile.getParentFile();

    public static void main(String[] args) throws JHAgreeException {

        rotate();

    }

    /**
     * 图片旋转
     */
    private static void rotate() throws JHAgreeException {
        // The folder is made before any build, so the builders can write their targets into it.
        File rotate = new File(parentFile,"rotate");
        if(!rotate.exists()){
            rotate.mkdirs();
        }

        // The target name is the angle put before the source name, so 90 gives 90ys1.png.
        new ZeroRotateBuilder().addSource(sourceFile).addImageProcess(imageProcess).addTarget(new File(rotate,0+sourceFile.getName())).build();
        new NinetyRotateBuilder().addSource(sourceFile).addImageProcess(imageProcess).addTarget(new File(rotate,90+sourceFile.getName())).build();
        new OnehundredandeightyRatateBuilder().addSource(sourceFile).addImageProcess(imageProcess).addTarget(new File(rotate,180+sourceFile.getName())).build();
        new TwohundredandseventyRatateBuilder().addSource(sourceFile).addImageProcess(imageProcess).addTarget(new File(rotate,270+sourceFile.getName())).build();
    }
    /**
     * 图片压缩
     * @throws JHAgreeException
     */
    private static void compress() throws JHAgreeException{
        // Fixed compression scales to 80 by 100 through addWithdHeight. Proportional compression
        // uses rate 0.5, so a 400-pixel-wide source would come out 200 wide. The outputs are
        // prefixed "Fixed" and "Proportion".
        File compress = new File(parentFile,"compress");
        if(!compress.exists()){
            compress.mkdirs();
        }
        //通过宽高固定压缩
        new FixedCompressBuilder().addSource(sourceFile).addImageProcess(imageProcess).addWithdHeight(80,100).addTarget(new File(compress,"Fixed"+sourceFile.getName())).build();
        // 通过比例压缩
        new ProportionCompressBuilder().addSource(sourceFile).addImageProcess(imageProcess).addRate(0.5).addTarget(new File(compress,"Proportion"+sourceFile.getName())).build();
    }

    /**
     * 图片抖动处理
     */
    private static void dither() throws JHAgreeException {
        File dither = new File(parentFile,"dither");
        if(!dither.exists()){
            dither.mkdirs();
        }

        // One threshold of 250 is shared by every dither algorithm, so the outputs differ only by
        // algorithm. Each file is named after the enum, for example "<name>-ys1.png".
        int threshold = 250;

        for(DitherEnum ditherEnum :DitherEnum.values()){
            new DitherBuilder().addSource(sourceFile).addImageProcess(imageProcess).addDither(ditherEnum).addThreshold(threshold).addTarget(new File(dither,ditherEnum.getName()+"-"+sourceFile.getName())).build();
        }
    }

    /**
     * Reads the source through read and writes the same ImageBuffer unchanged into the "copy"
     * folder under the original name.
     */
    private static void write(){
        File copy = new File(parentFile,"copy");
        if(!copy.exists()){
            copy.mkdirs();
        }
        File copytargetFile = new File(copy, sourceFile.getName());

        imageProcess.writeImage(read(),copytargetFile);
    }

    private static ImageBuffer read(){
        // The buffer is printed before being returned, so each read shows up on the console.
        ImageBuffer source = imageProcess.readImage(sourceFile);
        System.out.println(source);
        return source;
    }
}
