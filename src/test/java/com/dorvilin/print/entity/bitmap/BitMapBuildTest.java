package com.dorvilin.print.entity.bitmap;

import com.dorvilin.PrinterStandIn;
import com.dorvilin.dither.DitherEnum;
import com.dorvilin.dither.ImageBuffer;
import com.dorvilin.exp.JHAgreeException;
import com.dorvilin.print.em.Dir;
import com.dorvilin.print.entity.para.PrintPara;
import com.dorvilin.print.image.DefaultImageProcess;
import com.dorvilin.print.produce.entity.RealBitmapPrintRequest;
import com.dorvilin.print.produce.impl.PrintProduce;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;

import static org.junit.jupiter.api.Assertions.*;

class BitMapBuildTest {

    /**
     * These are opaque ARGB colours: black, white, and a dark gray of level 64.
     */
    static final int K = 0xFF000000, W = 0xFFFFFFFF, G = 0xFF404040;

    /** 10x2: row 0 black at 0, 2, 8, 9; row 1 black at 7 */
    static File image(File dir) {
        int[] p = new int[20];
        java.util.Arrays.fill(p, W);
        // On the 10-pixel rows, index 17 is row 1, column 7.
        for (int i : new int[]{0, 2, 8, 9, 17}) p[i] = K;
        return write(dir, new ImageBuffer(10, 2, p));
    }

    static File write(File dir, ImageBuffer b) {
        File f = new File(dir, "s.png");
        assertTrue(new DefaultImageProcess().writeImage(b, f));
        return f;
    }

    /** 0.9 gives 9x2: rows 101000001 and 000000010, padded to 2 bytes */
    static final String ROWS = "A0800100";
    /**
     * The 16 header characters, 176 zeros and the rows make 200 hex characters, the 100 bytes that
     * getLength reports; width 9 and height 2 show as 0900 and 0200.
     */
    static final String FILE = "0200000009000200" + new String(new char[176]).replace('\0', '0') + ROWS;

    @Test
    void bitMapsPackPaddedRows(@TempDir File dir) throws JHAgreeException {
        File src = image(dir);
        FileBitMap file = new FileBitMap().addSource(src).compress(0.9, null).preterate().setNumber(2).bulid();
        assertTrue(new File(dir, "compress/s.png").exists());
        assertEquals(FILE, file.getContent());
        assertEquals(100, (int) file.getLength());
        assertEquals(1, (int) file.getSize());
        assertEquals(3, (int) file.nextNumber());
        assertArrayEquals(new Integer[]{2}, file.numbers());

        RealBitMap real = new RealBitMap().addSource(src).compress(0.9, null).preterate().bulid();
        // Nearest-pixel compression to 9 keeps columns 0 to 8. Row 0 becomes 101000001, padded to
        // 1010000010000000 = A080, and row 1 becomes 000000010, padded to 0100.
        assertEquals(ROWS, real.getContent());
        // The length is two rows of two bytes each, because 9 dots need 2 bytes per row.
        assertEquals(4, (int) real.getLength());
        assertEquals(2, real.getLineLength());
        assertEquals(9, real.getDitherVal().getWidth());
        assertEquals(2, real.getDitherVal().getHeight());
    }

    @Test
    void preterateRotatesCompressesAndDithers(@TempDir File dir) throws JHAgreeException {
        File src = write(dir, new ImageBuffer(4, 1, new int[]{K, G, W, K}));
        // 180: K W G K, at 0.5 -> K G; gray 64 is black under 0.3 x 255, white under 0.2 x 255
        RealBitMap real = new RealBitMap().addSource(src).rotate(Dir.One_Hundred_Eighty).compress(0.5).dither(0.3).preterate();
        assertArrayEquals(new int[]{1, 1}, real.getDitherVal().getData());
        assertArrayEquals(new int[]{1, 0}, real.dither(0.2).preterate().getDitherVal().getData());
        // Only the source file is present, so these forms without a trailing argument wrote no
        // stage images.
        assertArrayEquals(new String[]{"s.png"}, dir.list());

        // 90: a column K G W K, at 2x4 each row twice; gray 64 is white under threshold 50
        real = new RealBitMap().addSource(src).rotate(Dir.Ninety, null).compress(2, 4, null)
                .dither(DitherEnum.simpleThreshold, 50, null).preterate();
        assertArrayEquals(new int[]{1, 1, 0, 0, 0, 0, 1, 1}, real.getDitherVal().getData());
        DefaultImageProcess io = new DefaultImageProcess();
        assertEquals(1, io.readImage(new File(dir, "rotate/s.png")).getWidth());
        // Each stage file holds that stage's output: the compressed image is still gray at (1, 1),
        // while the dithered one is white.
        assertEquals(G, io.readImage(new File(dir, "compress/s.png")).getPixel(1, 1));
        assertEquals(W, io.readImage(new File(dir, "dither/s.png")).getPixel(1, 1));
    }

    @Test
    void realBitmapSendPrintsPackedRows(@TempDir File dir) throws Exception {
        PrinterStandIn printer = PrinterStandIn.start();
        // compress(1.0) keeps the 10x2 size, and with only black and white pixels, threshold 235
        // makes dots of the black ones.
        RealBitMap real = new RealBitMap().addSource(image(dir)).rotate(Dir.One_Hundred_Eighty).compress(1.0)
                .dither(DitherEnum.simpleThreshold, 235).preterate().bulid();
        PrinterStandIn.Back back = new PrinterStandIn.Back(), first = new PrinterStandIn.Back();
        RealBitmapPrintRequest request = new RealBitmapPrintRequest().setPrintBack(back)
                .setStartX(0).setStartY(0).setBitMap(real).setPrint(true).setPaper(true);
        PrintProduce produce = new PrintProduce();
        // a job still queued or in flight is kept when the bitmap follows at once
        produce.printSend(first, new PrintPara());
        produce.realBitmapSend(request);
        printer.assertPrinted("04", first);
        // 180: rows 0010000000 and 1100000101; x, y, 2 bytes a row, 2 rows, then print and paper
        printer.assertDone("REAL_BITMAP 15 15" + "00000000" + "02000200" + "2000C140" + "0405", back);
    }

    @Test
    void bitMapUpgradeSendsTheFileBitMap(@TempDir File dir) throws Exception {
        PrinterStandIn printer = PrinterStandIn.start();
        PrintProduce produce = new PrintProduce();
        File src = image(dir);
        PrinterStandIn.Back back = new PrinterStandIn.Back();
        // The three overloads take a rate of 0.9, an explicit 9x2 size, or a FileBitMap built
        // beforehand, each with number 2, and all give the same upgrade jobs.
        produce.bitMapUpgrade(back, src, 0.9, 2);
        upgraded(printer, back);
        produce.bitMapUpgrade(back, src, 9, 2, 2);
        upgraded(printer, back);
        produce.bitMapUpgrade(back, new FileBitMap().addSource(src).compress(0.9).preterate().setNumber(2).bulid());
        upgraded(printer, back);
    }

    static void upgraded(PrinterStandIn printer, PrinterStandIn.Back back) throws InterruptedException {
        // Each upgrade first sends a CMD job of 0200, then a bitmap job of 106 bytes: 6 for the
        // name and its 00, and 100 for the file bitmap.
        assertEquals("CMD 2 0200", printer.nextJob());
        // "s.png", 00, the bitmap
        printer.assertDone("BITMAP 106 732E706E6700" + FILE, back);
    }
}
