/*
 * Accepts frames that pass the base check and have STX (0x02) at byte 0 and ETX (0x03) at byte 11.
 */
package com.dorvilin.logistics;

public class Agree5 extends Agree {
    public Agree5() {
        super("协议5", 12);
    }

    public Agree5(byte[] bytes) {
        super("协议5", 12, bytes);
    }

    @Override
    public boolean check(byte[] bytes) {
        return super.check(bytes) && bytes[0] == 0x02 && bytes[11] == 0x03;
    }

}
