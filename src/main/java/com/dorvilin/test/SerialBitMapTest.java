/*
 * Tries ways of turning an image into a real-time bitmap and printing it over serial, plus
 * uploading a stored bitmap and printing a template that refers to it. The PrintProduce variants
 * take a messenger, an optional image processor and a RealBitmapPrintRequest built with setters.
 * The PrintFactory variants wrap a RealBitmapPara in a PrintRealBitmapRequest instead. The images
 * are prepared differently in each: by colour ratio, threshold dither, raw read, or the RealBitMap
 * chain. main runs only RealTimeBitmapPara.
 */
package com.dorvilin.test;

import com.dorvilin.dither.DitherEnum;
import com.dorvilin.dither.DitherVal;
import com.dorvilin.exp.JHAgreeException;
import com.dorvilin.print.PrintFactory;
import com.dorvilin.print.em.Dir;
import com.dorvilin.print.em.Grid;
import com.dorvilin.print.entity.PrintResponse;
import com.dorvilin.print.entity.bitmap.FileBitMap;
import com.dorvilin.print.entity.bitmap.RealBitMap;
import com.dorvilin.print.entity.data.PrintRealBitmapRequest;
import com.dorvilin.print.entity.file.bitmap.PrintBitMapRequest;
import com.dorvilin.print.entity.para.RealBitmapPara;
import com.dorvilin.print.entity.para.TempBitmapPara;
import com.dorvilin.print.image.ColorRatioBuilder;
import com.dorvilin.print.image.DefaultImageProcess;
import com.dorvilin.print.image.DitherBuilder;
import com.dorvilin.print.link.DefaultPrintBack;
import com.dorvilin.print.link.DefaultPrintSerialMessenger;
import com.dorvilin.print.link.IPrintBack;
import com.dorvilin.print.produce.entity.RealBitmapPrintRequest;
import com.dorvilin.print.produce.impl.PrintProduce;

import java.io.File;

public class SerialBitMapTest {
    public static void main(String[] args) throws JHAgreeException {

        RealTimeBitmapPara();

    }

    /**
     * The image is first processed by ColorRatioBuilder with ratio 0.1 and saved under a "color"
     * folder. Its DitherVal, not the file, is then the RealBitMap source, so RealBitMap does no
     * further processing before bulid.
     */
    private static void RealTimeBitmapPara34() throws JHAgreeException{
        File source = new File("F:\\TEST\\dither\\ys2.jpg");
        File color = new File(source.getParent(), "color");
        PrintProduce instance = new PrintProduce();
        instance.setMessenger(new DefaultPrintSerialMessenger());
        instance.setImageProcess(new DefaultImageProcess());
        RealBitmapPrintRequest realBitmapPrintRequest = new RealBitmapPrintRequest()
                .setPrintBack(new DefaultPrintBack())
                .setStartX(0)
                .setStartY(0)
                .setBitMap(new RealBitMap().addSource(new ColorRatioBuilder().addRatio(0.1).addSource(source).addImageProcess(new DefaultImageProcess()).addTarget(new File(color, "ys2.jpg")).build().getDitherVal()).bulid())
                .setPrint(true)
                .setPaper(true);
        instance.realBitmapSend(realBitmapPrintRequest);
    }

    /**
     * Same flow as the colour-ratio case, but the image is prepared with simpleThreshold dithering
     * at 220 and written under a "dither" folder. Here no image processor is given to the builder
     * itself.
     */
    private static void RealTimeBitmapPara33() throws JHAgreeException{
        File source = new File("F:\\TEST\\dither\\ys2.jpg");
        File dither = new File(source.getParent(), "dither");
        PrintProduce instance = new PrintProduce();
        instance.setMessenger(new DefaultPrintSerialMessenger());

        instance.setImageProcess(new DefaultImageProcess());

        RealBitmapPrintRequest realBitmapPrintRequest = new RealBitmapPrintRequest()
                .setPrintBack(new DefaultPrintBack())
                .setStartX(0)
                .setStartY(0)
                .setBitMap(new RealBitMap().addSource(new DitherBuilder().addDither(DitherEnum.simpleThreshold).addThreshold(220).addSource(source).addTarget(new File(dither, "ys2.jpg")).build().getDitherVal()).bulid())
                .setPrint(true)
                .setPaper(true);
        instance.realBitmapSend(realBitmapPrintRequest);
    }

    /**
     * No preprocessing at all: the image as read by DefaultImageProcess is wrapped in a DitherVal
     * and used directly. No image processor is set on PrintProduce either.
     */
    private static void RealTimeBitmapPara32() throws JHAgreeException {
        File source = new File("F:\\TEST\\dither\\ys2.jpg");
        PrintProduce instance = new PrintProduce();
        instance.setMessenger(new DefaultPrintSerialMessenger());
        RealBitmapPrintRequest realBitmapPrintRequest = new RealBitmapPrintRequest()
                .setPrintBack(new DefaultPrintBack())
                .setStartX(0)
                .setStartY(0)
                .setBitMap(new RealBitMap().addSource(new DitherVal(new DefaultImageProcess().readImage(source))).bulid())
                .setPrint(true)
                .setPaper(true);

        instance.realBitmapSend(realBitmapPrintRequest);
    }

    /**
     * The colour-ratio result is printed with its bytes per line before sending. It goes through
     * the PrintFactory singleton, with a fresh serial messenger, rather than through PrintProduce.
     */
    private static void RealTimeBitmapPara31() throws JHAgreeException {
        File file = new File("F:\\TEST\\dither\\ys1.png");
        RealBitMap realBitMap = new RealBitMap().addSource(new ColorRatioBuilder().addRatio(0.1).addSource(file).build().getDitherVal()).bulid();
        System.out.println(String.format("位图 每行字节数： %s 全部信息：%s", realBitMap.getLineLength(),realBitMap.getContent()));
        RealBitmapPara bitmapPara = new RealBitmapPara()
                .setStartX(0)
                .setStartY(0)
                .setBitMap(realBitMap);
        PrintRealBitmapRequest request = new PrintRealBitmapRequest(bitmapPara, true, true);
        request.setPrintBack(new DefaultPrintBack());
        PrintFactory.getInstance().setMessenger(new DefaultPrintSerialMessenger()).sendRealData(request);
    }

    /**
     * The RealBitMap chain does all processing itself, in order: rotate 180 degrees, compress at
     * 1.0, dither with simpleThreshold at 235, then preterate. The image processor is set on
     * PrintProduce before sending.
     */
    private static void RealTimeBitmapPara() throws JHAgreeException {
        PrintProduce instance =new  PrintProduce();
        instance.setMessenger(new DefaultPrintSerialMessenger());

        instance.setImageProcess(new DefaultImageProcess());
        RealBitmapPrintRequest realBitmapPrintRequest = new RealBitmapPrintRequest()
                .setPrintBack(new DefaultPrintBack())
                .setStartX(0)
                .setStartY(0)
                .setBitMap(new RealBitMap().addSource(new File("F:\\TEST\\dither\\ys1.png")).rotate(Dir.One_Hundred_Eighty).compress(1.0).dither(DitherEnum.simpleThreshold,235).preterate().bulid())
                .setPrint(true)
                .setPaper(true);
        instance.realBitmapSend(realBitmapPrintRequest);
    }



    /**
     * The factory is given both the messenger and the image processor before the bitmap is built.
     * The chain rotates by zero, compresses at 1.0 and calls dither(0.1, null), then prints the
     * line length and content.
     */
    private static void RealTimeBitmapPara3() throws JHAgreeException {

        PrintFactory factory = PrintFactory.getInstance().setMessenger(new DefaultPrintSerialMessenger()).setImageProcess(new DefaultImageProcess());

        RealBitMap realBitMap = new RealBitMap().addSource(new File("F:\\TEST\\dither\\ys1.png")).rotate(Dir.ZERO, null).compress(1.0, null).dither(0.1, null).preterate().bulid();
        System.out.println(String.format("位图 每行字节数： %s 全部信息：%s", realBitMap.getLineLength(),realBitMap.getContent()));
        RealBitmapPara bitmapPara = new RealBitmapPara()
                .setStartX(0)
                .setStartY(0)
                .setBitMap(realBitMap);
        PrintRealBitmapRequest request = new PrintRealBitmapRequest(bitmapPara, true, true);
        request.setPrintBack(new DefaultPrintBack());
        factory.sendRealData(request);

    }

    /**
     * Uploads a compressed FileBitMap numbered 2, then prints a template that places inner bitmap
     * number 2 once the upload's response arrives.
     */
    private static void bitMapUpdateDither() throws JHAgreeException {
        File file = new File("C:\\Users\\demo_user\\Desktop\\dither\\test2.jpg");
        FileBitMap bitMap = new FileBitMap().addSource(file).compress(0.2).preterate().setNumber(2).bulid();


        // The request carries the source file's name and the bitmap content, and setSdk(true) is
        // set on it before it is sent.
        PrintBitMapRequest request = new PrintBitMapRequest(bitMap.getSource().getName(), bitMap.getContent());
        request.setSdk(true);
        request.setPrintBack(new IPrintBack() {
            @Override
            public void responseBack(PrintResponse response) {

                // The template print waits 1 s after the upload response, inside the callback,
                // before sending.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // 基准打印
                TempBitmapPara bitmapPara = new TempBitmapPara()
                        .set_Dir(Dir.ZERO)
                        .set_Grid(Grid.Defaul_Grid)
                        .setStartX(0)
                        .setStartY(0)
                        .setOffsetX(200)
                        .setOffsetY(200)
                        .set_InnerBitmapNumber(2);
                try {
                    new PrintProduce().printSend(new DefaultPrintBack(), bitmapPara);
                } catch (JHAgreeException e) {
                    e.printStackTrace();
                }
            }
        });
        // The upload is sent through a factory built with a serial messenger; the template print
        // above runs only when that request's callback fires.
        PrintFactory.getInstance().bulid(new DefaultPrintSerialMessenger()).upgrade(request);

    }
}
