/*
 * Checks how print parts become frame hex and reach the printer. Parts added with addParas wait in
 * a cache that printSend(back) sends in order and then empties. Parts handed to printSend directly
 * go out alone and leave the cache as it is. Each refusal is checked by the JHAgreeException code
 * it carries.
 */
package com.dorvilin.print.entity.para;

import com.dorvilin.PrinterStandIn;
import com.dorvilin.dither.DitherVal;
import com.dorvilin.dither.ImageBuffer;
import com.dorvilin.exp.JHAgreeException;
import com.dorvilin.print.PrintFactory;
import com.dorvilin.print.em.Grid;
import com.dorvilin.print.entity.bitmap.RealBitMap;
import com.dorvilin.print.produce.impl.PrintProduce;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import java.util.Collections;

import static org.junit.jupiter.api.Assertions.*;

class PrintParaTest {
    // "A\nB" as StringAutoLinePara: line A, Print, line B
    static final String TEXT = "120000020000000000800100014100" + "04" + "120000020000000000800100014200";
    /**
     * The barcode's four numbers 1 to 4 appear little-endian as 0100 to 0400, and its text "12"
     * appears as 3132 ended by 00.
     */
    static final String BAR = "14000000000100020003000400" + "0100000000000000" + "313200";
    static final String TEMP = "160000000001000000000000000200";
    static PrinterStandIn standIn;
    PrintProduce produce = new PrintProduce();
    PrinterStandIn.Back back = new PrinterStandIn.Back();

    @BeforeAll
    static void start() throws Exception {
        standIn = PrinterStandIn.start();
    }

    static void assertCode(String code, Executable call) {
        assertEquals(code, assertThrows(JHAgreeException.class, call).getCode());
    }

    @Test
    void cachedPartsPrintInOrderAndEmptyTheCache() throws Exception {
        produce.addParas(new StringAutoLinePara().set_Content("A\nB"), new BarCodePara("12", 1, 2, 3, 4));
        produce.addParas(new TempBitmapPara().setStartX(1).set_InnerBitmapNumber(2), new PrintPara(), new CuttingPosition());
        produce.printSend(back);
        // The parts go out in cache order, with PrintPara adding 04 and CuttingPosition adding 07.
        standIn.assertPrinted(TEXT + BAR + TEMP + "04" + "07", back);
        assertTrue(produce.getParas().isEmpty());
    }

    @Test
    void givenPartsPrintAndTheCacheStays() throws Exception {
        produce.printSend(back, new CuttingPosition());
        standIn.assertPrinted("07", back);
        PrintPara cached = new PrintPara();
        produce.addParas(cached);
        // An empty set of parts is refused with 016 even while the cache holds one.
        assertCode("016", () -> produce.printSend(back, new Para[0]));
        produce.printSend(back, new CuttingPosition(), new PrintPara());
        standIn.assertPrinted("0704", back);
        assertEquals(Collections.singletonList(cached), produce.getParas());
        produce.clearParas();
        assertTrue(produce.getParas().isEmpty());
    }

    @Test
    void cacheRefusals() throws Exception {
        RealBitmapPara real = new RealBitmapPara().setStartX(1).setStartY(2)
                .setBitMap(new RealBitMap().addSource(new DitherVal(new ImageBuffer(9, 1, new int[]{0xFF000000, 0, 0, 0, 0, 0, 0, 0, 0}))).bulid());
        // The frame holds start 1 and 2, then 2 bytes per row for 9 dots, 1 row, and 8000 for the
        // single black first pixel; the transparent pixels give no dots.
        assertEquals("15" + "0100" + "0200" + "0200" + "0100" + "8000", real.complie(PrintFactory.getInstance().charset()).toString());
        assertCode("016", () -> produce.addParas());
        // A real bitmap cannot be cached (01C), and the 017 on the next line shows that the
        // refused call left the PrintPara out of the cache as well.
        assertCode("01C", () -> produce.addParas(new PrintPara(), real));
        assertCode("017", () -> produce.printSend(new PrinterStandIn.Back()));
        assertEquals("", PrintFactory.getInstance().complie());
    }

    @Test
    void partRefusals() {
        StringAutoLinePara text = new StringAutoLinePara();
        // Auto-line text takes no position or grid and refuses each with 01D; the barcode setter
        // below refuses its text with 013.
        assertCode("01D", () -> text.setStartX(1));
        assertCode("01D", () -> text.setStart_y(1));
        assertCode("01D", () -> text.set_Grid(Grid.Defaul_Grid));
        assertCode("013", () -> new BarCodePara().set_BarCode("010000000000000"));
    }
}
