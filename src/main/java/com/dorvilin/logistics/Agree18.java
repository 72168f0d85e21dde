/*
 * Accepts frames that pass the base check and have 0x02 at bytes 0 and 3 and a carriage return at
 * byte 16.
 */
package com.dorvilin.logistics;

public class Agree18 extends Agree {
    public Agree18() {
        super("协议18", 18);
    }

    public Agree18(byte[] bytes) {
        super("协议18", 18, bytes);
    }

    @Override
    public boolean check(byte[] bytes) {
        return super.check(bytes) && bytes[0] == 0x02 && bytes[3] == 0x02 && bytes[16] == 0x0D;
    }

}
