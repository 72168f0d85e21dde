/*
 * Checks the frame rules on their own, with no printer. It covers the mark byte built from flags
 * and parsed back, the init frame, and splitting request content into chunks of the printer's
 * buffer size. It also covers mapping the printer's state byte to error codes, joining an answer
 * that arrives in two reads, and filling a command body from a 0600 answer.
 */
package com.dorvilin.print.entity;

import com.dorvilin.PrinterStandIn;
import com.dorvilin.exp.JHAgreeException;
import com.dorvilin.print.PrintFactory;
import com.dorvilin.print.em.CardInfoState;
import com.dorvilin.print.em.PrintType;
import com.dorvilin.print.entity.cmd.Print0600Response;
import com.dorvilin.print.entity.data.PrintDataRequest;
import com.dorvilin.print.entity.data.PrintDataResponse;
import com.dorvilin.print.produce.entity.JKYCountupResponse;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The frame rules the print jobs rest on, without the printer.
 */
class PrintProtocolTest {

    @Test
    void markAndInitFrame() {
        assertEquals("B6", new PrintMark(true, false, true, true, PrintType.CMD).bulidMark());
        PrintMark mark = new PrintMark("B6");
        assertTrue(mark.isResponse() && !mark.isCrc() && mark.isStart() && mark.isEnd());
        assertEquals(PrintType.CMD, mark.getPrintType());
        assertEquals("020100", PrintFactory.getInstance().init(PrintType.PRINT_DATA));
    }

    @Test
    void contentGoesInChunksOfTheBufferLength() {
        PrintDataRequest request = new PrintDataRequest();
        request.setContent("0102030405");
        // The length counts hex characters, so 4 means two bytes: "0102030405" goes out as "0102",
        // "0304", then "05".
        request.setSubContentLength(4);
        assertTrue(request.isStart());
        assertFalse(request.isEnd());
        assertEquals("0102", request.subContent());
        // This is the chunk's byte count as one hex byte: four characters give "02", and the last
        // single byte gives "01".
        assertEquals("02", request.subContentHexLength());
        assertEquals(4, request.subContentLength());
        assertFalse(request.isStart());
        assertEquals("0304", request.subContent());
        // isEnd turns true once the last chunk is next, while sendEnd waits until that chunk has
        // been taken; getEnd stays at the full hex length of 10.
        assertFalse(request.sendEnd());
        assertTrue(request.isEnd());
        assertEquals("05", request.subContent());
        assertEquals("01", request.subContentHexLength());
        assertEquals(10, request.getEnd());
        assertTrue(request.sendEnd());
    }

    @Test
    void parseCheckReadsThePrinterState() throws JHAgreeException {
        // Each state byte followed by "4002" is refused with its own code. State 00 followed by
        // "4000" passes, and 0x40 then reads as a buffer length of 64.
        String[][] cases = {{"00", "007"}, {"01", "002"}, {"02", "003"}, {"03", "004"}, {"04", "005"}, {"09", "006"}};
        PrintDataRequest request = new PrintDataRequest();
        for (String[] c : cases) {
            PrintDataResponse response = new PrintDataResponse();
            response.parse("028103" + c[0] + "4002");
            JHAgreeException e = assertThrows(JHAgreeException.class, () -> response.parseCheck(request));
            assertEquals(c[1], e.getCode());
        }
        PrintDataResponse response = new PrintDataResponse();
        response.parse("028103004000");
        assertTrue(response.parseCheck(request));
        assertEquals(64, response.bufferLength());
    }

    @Test
    void answerInTwoReadsIsJoined() throws Exception {
        PrintDataRequest request = new PrintDataRequest();
        request.setFirst(false);
        PrinterStandIn.Back back = new PrinterStandIn.Back();
        request.setPrintBack(back);
        PrintDataResponse response = new PrintDataResponse();
        // The first half alone triggers no schedule callback; once the second half arrives, the
        // joined answer yields result 000.
        response.callBack("028103", request);
        assertTrue(back.schedules.isEmpty());
        response.callBack("004000", request);
        assertEquals("000", back.result().getCode());
    }

    @Test
    void reflexResponseFillsTheCommandBody() throws JHAgreeException {
        Print0600Response response = new Print0600Response();
        // After the header and the 0600 command come "00", read as HAS_CARD, then "02010000", a
        // little-endian count 0x0102 = 258. Last come "414200" and "4300", the texts "AB" and "C",
        // each ended by 00.
        response.parse("02860F004000" + "0600" + "00" + "02010000" + "414200" + "4300");
        response.analysis();
        JKYCountupResponse body = response.reflexResponse();
        assertEquals(CardInfoState.HAS_CARD, body.getState());
        assertEquals("258", body.getCountUp());
        assertEquals("AB", body.getInnerId());
        assertEquals("C", body.getOuterId());
    }
}
