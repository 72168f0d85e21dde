/*
 * Collects image settings through chained calls, then turns a source image file into a one-bit dot
 * matrix. Calls go in this order: addSource, optional rotate, compress and dither settings,
 * preterate, then the subclass's bulid. preterate rotates, scales and converts to dots in that
 * order, passing each image buffer to the next step. The result is kept in ditherVal, which append
 * and copyOfRange pack row by row into hex bytes.
 */
package com.dorvilin.print.entity.bitmap;

import com.dorvilin.dither.DitherEnum;
import com.dorvilin.dither.DitherVal;
import com.dorvilin.dither.ImageBuffer;
import com.dorvilin.exp.JHAgreeException;
import com.dorvilin.print.PrintFactory;
import com.dorvilin.print.em.Compress;
import com.dorvilin.print.em.Dir;
import com.dorvilin.print.em.DotImage;
import com.dorvilin.print.image.ColorRatioBuilder;
import com.dorvilin.print.image.DitherBuilder;
import com.dorvilin.print.image.DotplotBuilder;
import com.dorvilin.print.image.FixedCompressBuilder;
import com.dorvilin.print.image.ImageBuilder;
import com.dorvilin.print.image.NinetyRotateBuilder;
import com.dorvilin.print.image.OnehundredandeightyRatateBuilder;
import com.dorvilin.print.image.ProportionCompressBuilder;
import com.dorvilin.print.image.TwohundredandseventyRatateBuilder;
import com.dorvilin.print.image.ZeroRotateBuilder;
import com.dorvilin.utils.ByteUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Objects;

/**
 * 图片压缩信息描述
 */
public abstract class BitMap<T extends BitMap> {

    private File source;

    private DitherVal ditherVal;
    /**
     * Defaults to ZERO, so preterate runs a rotate builder even when rotate is never called.
     */
    private Dir dir = Dir.ZERO;
    private boolean saveRotate;
    private File rotate;

    private Compress compressType;
    private int width;
    private int height;
    /**
     * Ratio of 1 is used when proportional scaling is chosen without a rate.
     */
    private double rate = 1;
    private boolean saveCompress = false;
    private File compress;

    /**
     * Color uses colorRatio, and Dither uses ditherType and ditherThreshold. When unset, preterate
     * uses a default DitherBuilder.
     */
    private DotImage dotImage;
    private Double colorRatio;
    private DitherEnum ditherType;
    private Integer ditherThreshold;
    private boolean saveDither = false;
    private File dither;
    /**
     * Bytes per padded row, set only by append.
     */
    private int lineLength;

    /**
     * Subclasses build their output from ditherVal, so preterate must have run first.
     */
    public abstract T bulid();

    public BitMap(){

    }

    public T addSource(File source){
        this.source = source;
        return (T)this;
    }

    /**
     * Sets the dot matrix directly. With no source file, preterate leaves it as given.
     */
    @Deprecated
    public T addSource(DitherVal ditherVal){
        this.ditherVal = ditherVal;
        return (T)this;
    }
    @Deprecated
    public T dither(File dither){
        this.dither = dither;
        this.saveDither = true;
        return (T)this;
    }


    /*---------------------------------旋转标注-------------------------------*/
    protected T rotate(Dir dir){
        this.dir = dir;
        return (T)this;
    }

    /**
     * Asks for the rotated image to be saved. A null file is replaced in preterate by one in a
     * "rotate" folder beside the source, but only when the angle is not ZERO.
     */
    protected T rotate(Dir dir,File rotate){
        this.dir = dir;
        this.saveRotate = true;
        this.rotate = rotate;
        return (T)this;
    }
    /*--------------------------------压缩标注----------------------------------*/

    public T compress(double rate,File compress){
        return compress(Compress.Proportion,rate,null,null,true,compress);
    }
    public T compress(double rate){
        return compress(Compress.Proportion,rate,null,null,false,null);
    }

    public T compress(int width,int height,File compress){
        return compress(Compress.Width_Height,null,width,height,true,compress);
    }
    public T compress(int width,int height){
        return compress(Compress.Width_Height,null,width,height,false,null);
    }

    /**
     * rate, width and height are only overwritten when given, so switching mode keeps earlier
     * values. saveCompress and the target file are always replaced.
     */
    private T compress(Compress compressType,Double rate,Integer width,Integer height,boolean saveCompress,File compress){
        this.compressType = compressType;
        if(rate!=null) {
            this.rate = rate;
        }
        if(width!=null){
            this.width = width;
        }
        if(height!=null){
            this.height = height;
        }
        this.saveCompress = saveCompress;
        this.compress = compress;
        return (T)this;
    }

    /*--------------------------------灰度标注----------------------------------*/
    public T dither(Double colorRatio,File dither){
        return dither(DotImage.Color,colorRatio,null,null,true,dither);
    }
    public T dither(Double colorRatio){
        return dither(DotImage.Color,colorRatio,null,null,false,null);
    }

    public T dither(DitherEnum ditherType,Integer ditherThreshold,File dither){
        return dither(DotImage.Dither,null,ditherType,ditherThreshold,true,dither);
    }
    public T dither(DitherEnum ditherType,Integer ditherThreshold){
        return dither(DotImage.Dither,null,ditherType,ditherThreshold,false,null);
    }


    /**
     * colorRatio, ditherType and ditherThreshold keep earlier values when passed null. Mode, save
     * flag and target file are always replaced.
     */
    private T dither(DotImage dotImage, Double colorRatio,DitherEnum ditherType,Integer ditherThreshold,boolean saveDither,File dither){
        this.dotImage = dotImage;

        if(Objects.nonNull(colorRatio)) {
            this.colorRatio = colorRatio;
        }
        if(Objects.nonNull(ditherType)) {
            this.ditherType = ditherType;
        }
        if(Objects.nonNull(ditherThreshold)) {
            this.ditherThreshold = ditherThreshold;
        }

        this.saveDither = saveDither;
        this.dither = dither;
        return (T)this;
    }

    /**
     * Does nothing when source is unset or not on disk.
     */
    public T preterate() throws JHAgreeException {
        if(source!=null&&source.exists()){
            // A step marked for saving but lacking a target gets the source's file name inside a
            // "rotate", "compress" or "dither" folder next to the source, created if absent.
            if(dir!=null&&dir!=Dir.ZERO&&saveRotate&&this.rotate==null){
                File rotate = new File(source.getParentFile(),"rotate");
                if(!rotate.exists()){
                    rotate.mkdirs();
                }
                this.rotate = new File(rotate,source.getName());
            }
            if(compressType!=null&&saveCompress&&this.compress==null){
                File compress = new File(source.getParentFile(),"compress");
                if(!compress.exists()){
                    compress.mkdirs();
                }
                this.compress = new File(compress,source.getName());
            }
            if(saveDither&&this.dither==null) {
                File dither = new File(source.getParentFile(), "dither");
                if (!dither.exists()) {
                    dither.mkdirs();
                }
                this.dither = new File(dither, source.getName());
            }
            // 旋转处理
            ImageBuffer src;
            // A null dir skips rotation and reads the file directly through the factory's image
            // process.
            if(dir!=null){
                ImageBuilder dirImageBuilder = null;
                switch (dir){
                    case ZERO:
                        dirImageBuilder = new ZeroRotateBuilder();
                        break;
                    case Ninety:
                        dirImageBuilder = new NinetyRotateBuilder();
                        break;
                    case One_Hundred_Eighty:
                        dirImageBuilder = new OnehundredandeightyRatateBuilder();
                        break;
                    case TWO_Hundred_Seventy:
                        dirImageBuilder = new TwohundredandseventyRatateBuilder();
                        break;
                    default:
                        dirImageBuilder = new ZeroRotateBuilder();
                        break;
                }
                src = dirImageBuilder.addSource(source)
                        .addImageProcess(PrintFactory.getInstance().getImageProcess())
                        .addTarget(this.rotate)
                        .build().getTargetBuffer();
            }else {
                src = PrintFactory.getInstance().getImageProcess().readImage(source);
            }
            // 压缩处理
            if(compressType!=null){
                ImageBuilder compressImageBuilder = null;
                switch (compressType){
                    case Proportion:
                        compressImageBuilder = new ProportionCompressBuilder()
                                .addRate(rate);
                        break;
                    case Width_Height:
                        compressImageBuilder = new FixedCompressBuilder()
                                .addWithdHeight(width,height);
                        break;
                    default:
                        compressImageBuilder = new ProportionCompressBuilder()
                                .addRate(rate);
                        break;
                }
                src = compressImageBuilder
                        .addSource(src)
                        .addImageProcess(PrintFactory.getInstance().getImageProcess())
                        .addTarget(this.compress)
                        .build().getTargetBuffer();
            }
            // 灰度处理
            DotplotBuilder dotplotBuilder = null;
            if(Objects.nonNull(dotImage)){
                switch (dotImage) {
                    case Color:
                        dotplotBuilder = new ColorRatioBuilder().addRatio(colorRatio);
                        break;
                    case Dither:
                        dotplotBuilder = new DitherBuilder().addDither(ditherType).addThreshold(ditherThreshold);
                        break;
                    default:
                        dotplotBuilder = new DitherBuilder();
                        break;
                }
            }
            // Covers an unset dotImage, so a dot matrix is always produced.
            if(dotplotBuilder==null){
                dotplotBuilder = new DitherBuilder();
            }
            ditherVal = ((DotplotBuilder) dotplotBuilder
                    .addSource(src)
                    .addImageProcess(PrintFactory.getInstance().getImageProcess())
                    .addTarget(this.dither)
                    .build()).getDitherVal();
        }
        return (T)this;
    }

    /**
     * 补过位图长度的问题 使其为8的倍数 也就是字节数至少为1  之后为2 3 4 5 。。。
     * @return
     */
    protected int[] append(){
        // Pads each row to whole bytes. Width 50 gives residue 2, lineLength 7 and six padding
        // pixels; width 48 gives lineLength 6 and no padding.
        int residue  = ditherVal.getWidth()%8;
        lineLength = (residue==0) ? (ditherVal.getWidth()/8) : (ditherVal.getWidth()/8 + 1);
        return residue==0 ? new int[0] : new int[8 - residue];
    }

    /**
     * Reads data row by row, width values per row, and adds the zero padding from append. Each
     * group of eight values is read as a binary number (1,0,1,1,0,0,0,0 is 176) and written
     * through int2Hex. Values must be 0 or 1, or parseInt throws. Output is height times
     * lineLength bytes.
     */
    protected StringBuffer copyOfRange(DitherVal ditherVal, int[] append){
        StringBuffer content = new StringBuffer();
        for(int i = 0;i<ditherVal.getHeight();i++){
            int [] val = ByteUtils.byteMerger(
                    Arrays.copyOfRange(ditherVal.getData(),i*ditherVal.getWidth(),(i+1)*ditherVal.getWidth()),
                    append);
            for(int j = 0;j<val.length/8;j++){
                int[] bits = Arrays.copyOfRange(val,j*8,(j+1)*8);
                String part= "";
                for(int bit : bits){
                    part+=bit;
                }
                content.append(ByteUtils.int2Hex(Integer.parseInt(part,2)));
            }
        }
        return content;
    }

    public File getSource() {
        return source;
    }

    public File getCompress() {
        return compress;
    }

    public File getDither() {
        return dither;
    }

    public DitherVal getDitherVal() {
        return ditherVal;
    }

    public int getLineLength() {
        return lineLength;
    }

}
