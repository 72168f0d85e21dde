/*
 * Converts between the frame's mark byte and its parts: four flags and a PrintType. bulidMark
 * writes the flags as bits 7 to 4 and the type's bitVal as bits 3 to 0, then turns the 8-bit
 * binary text into hex. The String constructor reads the bits back in the same order.
 */
package com.dorvilin.print.entity;

import com.dorvilin.print.PrintConstant;
import com.dorvilin.print.em.PrintType;
import com.dorvilin.utils.ByteUtils;

/**
 * 标识字节，高位到低位：应答、CRC、开始、结束、4 位打印类型
 */
public class PrintMark {

    private boolean response;
    private boolean crc;
    private boolean start;
    private boolean end;
    private PrintType printType;

    public PrintMark(boolean response, boolean crc, boolean start, boolean end, PrintType printType) {
        this.response = response;
        this.crc = crc;
        this.start = start;
        this.end = end;
        this.printType = printType;
    }

    /**
     * 由两位十六进制文本解析
     */
    public PrintMark(String mark) {
        String bits = ByteUtils.formatMark(mark);
        this.response = bits.charAt(0) == PrintConstant.ONE;
        this.crc = bits.charAt(1) == PrintConstant.ONE;
        this.start = bits.charAt(2) == PrintConstant.ONE;
        this.end = bits.charAt(3) == PrintConstant.ONE;
        // An unrecognized low nibble leaves printType null.
        this.printType = PrintType.ofBitVal(bits.substring(4));
    }

    public String bulidMark() {
        // Example: response, start and end set, crc clear and type CMD give 1011 + 0110 = binary
        // 10110110 = 182, before hex formatting.
        String bits = new StringBuilder().append(bit(response)).append(bit(crc)).append(bit(start)).append(bit(end))
                .append(printType.getBitVal()).toString();
        return ByteUtils.int2Hex(Integer.parseInt(bits, 2));
    }

    private char bit(boolean val) {
        return val ? PrintConstant.ONE : PrintConstant.ZERO;
    }

    public boolean isResponse() {
        return response;
    }

    public boolean isCrc() {
        return crc;
    }

    public boolean isStart() {
        return start;
    }

    public boolean isEnd() {
        return end;
    }

    public PrintType getPrintType() {
        return printType;
    }
}
