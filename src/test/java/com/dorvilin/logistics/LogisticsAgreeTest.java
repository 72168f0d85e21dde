/*
 * Checks the twenty logistics weighing protocols: the AgreeTest demo's console output, each
 * protocol's frame check against a frame built from its fixed bytes, the number read by parse, and
 * the request Agree3 assembles.
 */
package com.dorvilin.logistics;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorvilin.test.AgreeTest;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class LogisticsAgreeTest {

    @Test
    void agreeTestMainPrintsWeightAndAllProtocols() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Output is captured as UTF-8 so the Chinese names compare, and the finally block restores
        // the console even if main throws.
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            AgreeTest.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String[] lines = buf.toString("UTF-8").split("\\R");
        // The count is one weight line, the Agree3 JSON line, then one JSON line per protocol: 1 +
        // 1 + 20.
        assertEquals(22, lines.length);
        assertEquals("3.35", lines[0]);
        JSONObject agree3 = JSON.parseObject(lines[1]);
        assertEquals("协议3", agree3.getString("name"));
        assertEquals("德邦", agree3.getString("company"));
        assertTrue(agree3.getBooleanValue("customized"));
        for (int i = 1; i <= 20; i++) {
            assertEquals("协议" + i, JSON.parseObject(lines[i + 1]).getString("name"));
        }
    }

    /** Fixed bytes of Agree1..Agree20: pairs of index and byte. */
    private static final int[][] FIXED = {{0, 0xFF}, {8, 0x0D}, {16, 0x0D, 17, 0x0A}, {0, 0x3D}, {0, 0x02, 11, 0x03},
            {0, 0x0A, 1, 0x0D}, {0, 0x02, 8, 0x20}, {8, 0x0D, 9, 0x0A}, {}, {8, 0x20, 11, 0x0D, 12, 0x0A},
            {0, 0x77, 1, 0x6E, 12, 0x0D, 13, 0x0A}, {0, 0x3D}, {0, 0x02, 15, 0x00, 23, 0x03}, {0, 0x3D},
            {0, 0, 1, 0, 2, 0, 3, 0x75, 4, 0x16, 5, 0x10, 6, 0x75}, {0, 0x68, 1, 0, 2, 0, 3, 0, 4, 0x68, 5, 0x10, 6, 0x03},
            {0, 0x02, 10, 0x0D, 11, 0x0A}, {0, 0x02, 3, 0x02, 16, 0x0D}, {2, 0x2C, 5, 0x2C, 17, 0x0D, 18, 0x0A},
            {0, 0x02, 11, 0x03, 12, 0}};

    /**
     * Builds a frame of ASCII '1' bytes with the fixed bytes set. The loop stops at the first
     * index past the end, so for Agree3, {16, 0x0D, 17, 0x0A} at length 17 keeps only the 0x0D. An
     * empty entry, as for Agree9, leaves the whole frame as filler.
     */
    private static byte[] frame(int[] fixed, int length) {
        byte[] b = new byte[length];
        Arrays.fill(b, (byte) '1');
        for (int i = 0; i < fixed.length && fixed[i] < length; i += 2) {
            b[fixed[i]] = (byte) fixed[i + 1];
        }
        return b;
    }

    @Test
    void checkAcceptsFixedFrameAndRefusesOthers() {
        // FIXED[n] must describe all.get(n), so the list has to run from Agree1 to Agree20.
        List<Agree> all = LogAgree.findAllAgrees();
        assertEquals(20, all.size());
        for (int n = 0; n < 20; n++) {
            Agree agree = all.get(n);
            int[] fixed = FIXED[n];
            int len = agree.getLength();
            String id = agree.getName();
            assertTrue(agree.check(frame(fixed, len)), id);
            assertFalse(agree.check(null), id);
            assertFalse(agree.check(frame(fixed, len - 1)), id);
            assertFalse(agree.check(frame(fixed, len + 1)), id);
            for (int i = 0; i < fixed.length; i += 2) {
                byte[] b = frame(fixed, len);
                // Flipping the low bit of one fixed byte at a time, as 0xFF to 0xFE, shows that
                // every listed byte is checked on its own.
                b[fixed[i]] ^= 1;
                assertFalse(agree.check(b), id + " byte " + fixed[i]);
            }
        }
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    @Test
    void parseReadsFirstSignedNumberOfValidFrame() {
        // parse wants the frame's own ending. A trailing "\n\n" instead of CRLF gives null, and so
        // do dashes instead of digits. Agree9 takes 0012 as 12.0 even though 7.5 follows.
        assertEquals(3.35, new Agree3(ascii("ST,GS,    3.35kg\r\n")).parse());
        assertEquals(-0.5, new Agree3(ascii("ST,GS,-0000.50kg\r\n")).parse());
        assertEquals(12.0, new Agree9(ascii("W 0012 kg 7.5kg")).parse());
        assertNull(new Agree3(ascii("ST,GS,    3.35kg\n\n")).parse());
        assertNull(new Agree3(ascii("ST,GS,   ----kg\r\n")).parse());
    }

    @Test
    void agree3AssemblesIdRequest() {
        // Agree3 wraps the id in "ID" and CRLF, while Agree1 gives an empty text.
        assertEquals("ID42\r\n", new Agree3().assembler("42").toString());
        assertEquals("", new Agree1().assembler("42").toString());
    }
}
