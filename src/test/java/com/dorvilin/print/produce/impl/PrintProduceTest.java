/*
 * Drives PrintProduce's public operations (parameters, commands, chunked data, font and firmware
 * upgrades, close and log switching) against PrinterStandIn, which is started once for the whole
 * class. Each test makes a call, then checks the job line from printer.nextJob() and the outcome
 * delivered to the shared Back callback. The upgrade checks depend on the upgrades done just
 * before them in the same test, so their order within that test matters.
 */
package com.dorvilin.print.produce.impl;

import com.dorvilin.PrinterStandIn;
import com.dorvilin.exp.JHAgreeException;
import com.dorvilin.print.PrintFactory;
import com.dorvilin.print.em.CardInfoState;
import com.dorvilin.print.em.PrintParamSave;
import com.dorvilin.print.em.PrintType;
import com.dorvilin.print.entity.cmd.Print0000Response;
import com.dorvilin.print.entity.cmd.Print0600Response;
import com.dorvilin.print.entity.cmd.Print0B00Response;
import com.dorvilin.print.entity.cmd.PrintCmdRequest;
import com.dorvilin.print.entity.data.PrintDataRequest;
import com.dorvilin.print.entity.file.font.PrintFontRequest;
import com.dorvilin.print.link.DefaultPrintSerialMessenger;
import com.dorvilin.print.produce.entity.JKYCountupResponse;
import com.dorvilin.print.produce.entity.PrintBackResponse;
import com.dorvilin.print.produce.entity.PrintSetRequest;
import com.dorvilin.print.produce.entity.ReadPageByPwdGroupResponse;
import com.dorvilin.utils.ByteUtils;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The print jobs through PrintProduce, answered by the printer stand-in.
 */
class PrintProduceTest {

    private static PrinterStandIn printer;
    private final PrintProduce produce = new PrintProduce();
    /**
     * JUnit creates a new test instance for each test method, so every test gets a fresh
     * PrintProduce and Back.
     */
    private final PrinterStandIn.Back back = new PrinterStandIn.Back();

    @BeforeAll
    static void start() throws Exception {
        printer = PrinterStandIn.start();
    }

    /**
     * Each version check first sends command 0000, two bytes, to read the versions; the callback
     * code then reports the match: "000" when it matches, "01A" for a font mismatch and "01B" for
     * a firmware mismatch.
     */
    private void assertChecked(String code) throws InterruptedException {
        assertEquals("CMD 2 0000", printer.nextJob());
        assertEquals(code, back.result().getCode());
    }

    private PrintDataRequest data(String hex) {
        PrintDataRequest request = new PrintDataRequest();
        request.setPrintBack(back);
        request.setData(hex);
        return request;
    }

    @Test
    void getPrintInfo() throws Exception {
        // originalResponse(true) makes back.original() hold the raw Print0000Response. The finally
        // block resets it because PrintFactory.getInstance() is shared across tests.
        PrintFactory.getInstance().originalResponse(true);
        try {
            produce.getPrintInfo(back);
            assertEquals("CMD 2 0000", printer.nextJob());
            Print0000Response raw = (Print0000Response) back.original();
            PrintBackResponse result = back.result();
            assertEquals("000", result.getCode());
            assertEquals(String.format("固件版本:%s,升级版本:%s,字库版本:%s", raw.getFirmwareVersion(),
                    raw.getUpgradeVersion(), raw.getFontVersion()), result.getMsg());
        } finally {
            PrintFactory.getInstance().originalResponse(false);
        }
    }

    @Test
    void setParamGrayscaleAndOpenBox() throws Exception {
        // Command 0100 is followed by item, save flag and value, one byte each, so item 2, Save
        // and 9 give 0100020109. setPrintGrayscale then sends item 00, Not_Save as 00, and 03.
        produce.setPrintParam(back, new PrintSetRequest().setItem(2).setSave(PrintParamSave.Save).setVal(9));
        printer.assertDone("CMD 5 0100020109", back);
        produce.setPrintGrayscale(back, PrintParamSave.Not_Save, 3);
        printer.assertDone("CMD 5 0100000003", back);
        produce.openBox(back);
        printer.assertDone("CMD 2 0300", back);
    }

    @Test
    void cmdSendParsesCardAnswers() throws Exception {
        // The anonymous subclass sets the callback in an instance initializer. The generic type
        // selects the answer class, and back.result() arrives as a card response with state
        // NO_CARD.
        produce.cmdSend(new PrintCmdRequest<Print0600Response>("0600") {{ setPrintBack(back); }});
        assertEquals("CMD 2 0600", printer.nextJob());
        assertEquals(CardInfoState.NO_CARD, ((JKYCountupResponse) back.result()).getState());
        produce.cmdSend(new PrintCmdRequest<Print0B00Response>("0B0001") {{ setPrintBack(back); }});
        assertEquals("CMD 3 0B0001", printer.nextJob());
        assertEquals(CardInfoState.NO_CARD, ((ReadPageByPwdGroupResponse) back.result()).getState());
    }

    @Test
    void dataLongerThanOneBufferGoesInChunks() throws Exception {
        // 150 zero bytes give 300 '0' characters, and every run of three is replaced from the
        // left, so "1A2" repeats 100 times. The string stays 300 characters long, which is 150
        // bytes.
        String hex = ByteUtils.toHexString(new byte[150]).replace("000", "1A2");
        produce.send(PrintType.PRINT_DATA, data(hex));
        printer.assertDone("PRINT_DATA 150 " + hex, back);
        // The data is reported as four schedule entries, and the fourth ends at 300, the length of
        // the hex string.
        assertEquals(4, back.schedules.size());
        assertEquals(300, back.schedules.get(3).getEnd());
    }

    @Test
    void upgradesFromFileAndStreamThenCheckVersions(@TempDir Path dir) throws Exception {
        File font = dir.resolve("font_24.bin").toFile();
        Files.write(font.toPath(), new byte[]{1, 2});
        String fontName = ByteUtils.toHexString("font_24.bin".getBytes());
        // A font upgrade first sends command 0200. The file job then holds the name (11 bytes), a
        // 00 byte and the data 01 02, which makes 14 bytes.
        produce.fontUpgrade(back, font);
        assertEquals("CMD 2 0200", printer.nextJob());
        printer.assertDone("FONT 14 " + fontName + "000102", back);
        produce.fontUpgradeCheck(back, font);
        assertChecked("000");
        // A name whose number differs from the font just installed yields "01A".
        produce.fontUpgradeCheck(back, "font_25.bin");
        assertChecked("01A");
        // A name with no version number is refused with a JHAgreeException whose code is "018",
        // rather than a callback result.
        assertEquals("018", assertThrows(JHAgreeException.class, () -> produce.fontUpgradeCheck(back, "font.bin")).getCode());

        produce.versionUpgrade(back, "fw_3_7.bin", new ByteArrayInputStream(new byte[]{5}));
        assertEquals("CMD 2 0200", printer.nextJob());
        // The 10-byte name plus 00 plus the single data byte 05 gives 12 bytes.
        printer.assertDone("UPGRADE 12 " + ByteUtils.toHexString("fw_3_7.bin".getBytes()) + "0005", back);
        produce.versionUpgradeCheck(back, "fw_3_7.bin");
        assertChecked("000");
        produce.versionUpgradeCheck(back, "fw_3_8.bin");
        assertChecked("01B");
        assertEquals("018", assertThrows(JHAgreeException.class, () -> produce.versionUpgradeCheck(back, "fw_3.bin")).getCode());

        PrintFontRequest request = new PrintFontRequest("font_24.bin", new ByteArrayInputStream(new byte[]{7}));
        request.setPrintBack(back);
        produce.fileUpgrade(request);
        assertEquals("CMD 2 0200", printer.nextJob());
        // From a stream, the 11-byte name plus 00 plus 07 gives 13 bytes.
        printer.assertDone("FONT 13 " + fontName + "0007", back);
    }

    @Test
    void closeThenSetMessengerAgain() throws Exception {
        produce.close();
        // After close, sending fails with code "103". Installing a new DefaultPrintSerialMessenger
        // makes sending work again.
        assertEquals("103", assertThrows(JHAgreeException.class, () -> produce.printSend(data("01"))).getCode());
        produce.setMessenger(new DefaultPrintSerialMessenger());
        produce.printSend(data("01"));
        printer.assertDone("PRINT_DATA 1 01", back);
    }

    @Test
    void logSwitchPrintsDebugLines() throws Exception {
        // System.out is swapped for a buffer to capture the debug lines. The finally block turns
        // logging off and restores the stream so that later tests are unaffected.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            produce.logSwitch(true, 10);
            produce.printSend(data("0C"));
            printer.assertDone("PRINT_DATA 1 0C", back);
        } finally {
            produce.logSwitch(false, null);
            System.setOut(out);
        }
        // The captured log is also passed as the failure message, which shows what was actually
        // printed.
        assertTrue(log.toString().contains("}[2]--- "), log.toString());
    }

    @Test
    @SuppressWarnings("deprecation")
    void communicationReturnsTheAnswer() throws JHAgreeException {
        // init builds a PRINT_DATA frame, and communication sends it and returns the answer as a
        // hex string.
        assertEquals("028103004000", PrintFactory.getInstance().communication(PrintFactory.getInstance().init(PrintType.PRINT_DATA)));
    }
}
