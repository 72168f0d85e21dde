package com.dorvilin.print.data;

import com.dorvilin.PrinterStandIn;
import com.dorvilin.exp.JHAgreeException;
import com.dorvilin.print.PrintFactory;
import com.dorvilin.print.produce.impl.PrintProduce;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.function.Executable;

import java.util.Collections;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PrintTemplateTest {
    static PrinterStandIn standIn;
    PrintProduce produce = new PrintProduce();
    PrintFactory factory = PrintFactory.getInstance();
    PrintVal val = new PrintVal();
    PrinterStandIn.Back back = new PrinterStandIn.Back();

    @BeforeAll
    static void start() throws Exception {
        standIn = PrinterStandIn.start();
    }

    static void assertCode(String code, Executable call) {
        assertEquals(code, assertThrows(JHAgreeException.class, call).getCode());
    }

    @Test
    @Order(1)
    void withoutPartsNothingAssemblesButTemp1Prints() throws Exception {
        // Before any template is set, both assembling and adding a mapping fail with 00C.
        assertCode("00C", () -> produce.printVal(val));
        assertCode("00C", () -> factory.putMapping(0, "a", "b"));
        val.put("shop", "S1");
        produce.printValTemp1(back, val);
        standIn.assertPrinted(produce.printVal(val), back);
        // printValTemp1 leaves its template in place, so printVal rebuilds the same data. Here
        // "5331" is "S1" in ASCII, then 00 ends the text and 04 is the print command.
        assertTrue(produce.printVal(val).startsWith("12000002000000000080010001" + "5331" + "0004"));
    }

    @Test
    void parseGivesOnePartPerLine() throws Exception {
        // A blank line still gives an empty part, and whitespace-only text fails with 00E.
        List<PrintDataParse.PrintPart> parts = produce.parseTemplate("a ${x}\n\nb");
        assertEquals(3, parts.size());
        assertEquals("a ${x}", parts.get(0).getContent());
        assertEquals("", parts.get(1).getContent());
        assertEquals("b", parts.get(2).getContent());
        assertCode("00E", () -> produce.parseTemplate(" "));
    }

    @Test
    void partsAreSet() throws Exception {
        produce.setPringPart("a\nb");
        assertEquals(2, factory.getUsingPrintParts().size());
        List<PrintDataParse.PrintPart> parts = produce.parseTemplate("c");
        produce.setPrintPart(parts);
        // setPrintPart keeps the very list it is given, whereas setPringPart parses text first.
        assertSame(parts, factory.getUsingPrintParts());
    }

    @Test
    void fieldsAreFilledThroughMappings() throws Exception {
        produce.setPringPart("A${a}${none}\n${b}");
        factory.putMapping(0, "a", "x").putMappings(1, Collections.singletonMap("b", "k"));
        val.put("a", "-");
        val.put("x", 1);
        val.put("k", "2");
        // "A1", Print, "2", Print
        assertEquals("12000002000000000080010001413100" + "04" + "120000020000000000800100013200" + "04", produce.printVal(val));
        assertCode("00D", () -> factory.putMapping(2, "a", "x"));
    }

    @Test
    void assembledDataPrints() throws Exception {
        produce.setPringPart("${a}");
        val.put("a", "v");
        produce.printVal(back, val);
        // printVal without a back only assembles, giving the hex that the job line must carry.
        standIn.assertPrinted(produce.printVal(val), back);
    }

    @Test
    void givenTempPrints() throws Exception {
        val.put("t", "w");
        // The template supplier runs before printing, and its parts stay in the factory
        // afterwards.
        produce.printValTemp(back, val, () -> factory.templateAnalysisAndSet("T${t}"));
        assertEquals("T${t}", factory.getUsingPrintParts().get(0).getContent());
        standIn.assertPrinted(produce.printVal(val), back);
    }
}
