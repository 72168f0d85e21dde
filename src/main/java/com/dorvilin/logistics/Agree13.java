/*
 * Accepts frames that pass the base check and have STX (0x02) at byte 0, a zero at byte 15 and ETX
 * (0x03) at byte 23.
 */
package com.dorvilin.logistics;

public class Agree13 extends Agree {
    public Agree13() {
        super("协议13", 24);
    }

    public Agree13(byte[] bytes) {
        super("协议13", 24, bytes);
    }

    @Override
    public boolean check(byte[] bytes) {
        return super.check(bytes) && bytes[0] == 0x02 && bytes[15] == 0x00 && bytes[23] == 0x03;
    }

}
