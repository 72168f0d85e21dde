/*
 * Checks end to end that a 100-byte print job sent through PrintProduce.printSend reaches
 * PrinterStandIn whole and that the answer arrives at the request's callback. The test starts
 * PrinterStandIn, builds the hex payload, sends it, blocks on back.result() for the outcome, and
 * only then reads the recorded job line.
 */
package com.dorvilin.print.link;

import com.dorvilin.PrinterStandIn;
import com.dorvilin.print.entity.data.PrintDataRequest;
import com.dorvilin.print.produce.entity.PrintBackResponse;
import com.dorvilin.print.produce.impl.PrintProduce;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DefaultPrintSerialMessengerTest {

    @Test
    void printJobCrossesTheSerialLineAndTheAnswerReachesTheCallback() throws Exception {
        PrinterStandIn standIn = PrinterStandIn.start();
        PrinterStandIn.Back back = new PrinterStandIn.Back();
        // 100 bytes: two chunks of the stand-in's 64-byte buffer, the second sent from the listener thread
        StringBuilder data = new StringBuilder();
        // Each i from 0 to 99 becomes two hex digits, for example 10 gives "0A", so the string
        // holds 200 hex characters, which is 100 bytes.
        for (int i = 0; i < 100; i++) data.append(String.format("%02X", i));
        PrintDataRequest request = new PrintDataRequest();
        request.setPrintBack(back);
        request.setData(data.toString());
        new PrintProduce().printSend(request);
        PrintBackResponse result = back.result();
        assertEquals("000", result.getCode());
        assertTrue(result.isLinkResult());
        // The job line carries the type, the byte count 100 and the full hex, so both chunks
        // arrived joined and in order.
        assertEquals("PRINT_DATA 100 " + data, standIn.nextJob());
    }
}
