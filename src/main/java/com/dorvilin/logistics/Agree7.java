/*
 * Accepts frames that pass the base check and have STX (0x02) at byte 0 and a space (0x20) at byte
 * 8.
 */
package com.dorvilin.logistics;

public class Agree7 extends Agree {
    public Agree7() {
        super("协议7", 11);
    }

    public Agree7(byte[] bytes) {
        super("协议7", 11, bytes);
    }

    @Override
    public boolean check(byte[] bytes) {
        return super.check(bytes) && bytes[0] == 0x02 && bytes[8] == 0x20;
    }

}
