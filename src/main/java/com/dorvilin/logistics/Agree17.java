/*
 * Accepts frames that pass the base check and have STX (0x02) at byte 0 and CR LF at bytes 10 and
 * 11.
 */
package com.dorvilin.logistics;

public class Agree17 extends Agree {
    public Agree17() {
        super("协议17", 12);
    }

    public Agree17(byte[] bytes) {
        super("协议17", 12, bytes);
    }

    @Override
    public boolean check(byte[] bytes) {
        return super.check(bytes) && bytes[0] == 0x02 && bytes[10] == 0x0D && bytes[11] == 0x0A;
    }

}
