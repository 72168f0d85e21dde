/*
 * Accepts frames only when the base check passes and bytes 0 to 6 match the fixed prefix 68 00 00
 * 00 68 10 03.
 */
package com.dorvilin.logistics;

public class Agree16 extends Agree {
    public Agree16() {
        super("协议16", 12);
    }

    public Agree16(byte[] bytes) {
        super("协议16", 12, bytes);
    }

    @Override
    public boolean check(byte[] bytes) {
        return super.check(bytes) && bytes[0] == 0x68 && bytes[1] == 0x00 && bytes[2] == 0x00 && bytes[3] == 0x00
                && bytes[4] == 0x68 && bytes[5] == 0x10 && bytes[6] == 0x03;
    }
}
