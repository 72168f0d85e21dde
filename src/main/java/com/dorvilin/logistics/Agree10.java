/*
 * Accepts frames that pass the base check, have a space at byte 8 and end bytes 11 and 12 with CR
 * LF.
 */
package com.dorvilin.logistics;

public class Agree10 extends Agree {
    public Agree10() {
        super("协议10", 13);
    }

    public Agree10(byte[] bytes) {
        super("协议10", 13, bytes);
    }

    @Override
    public boolean check(byte[] bytes) {
        return super.check(bytes) && bytes[8] == 0x20 && bytes[11] == 0x0D && bytes[12] == 0x0A;
    }

}
