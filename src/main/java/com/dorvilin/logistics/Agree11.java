/*
 * Passes the base an extra label and a true flag, and accepts frames that start 0x77 0x6E and have
 * CR LF at bytes 12 and 13.
 */
package com.dorvilin.logistics;

public class Agree11 extends Agree {
    public Agree11() {
        super("协议11", 14, "顺丰", true);
    }

    public Agree11(byte[] bytes) {
        super("协议11", 14, "顺丰", true, bytes);
    }

    @Override
    public boolean check(byte[] bytes) {
        return super.check(bytes) && bytes[0] == 0x77 && bytes[1] == 0x6E && bytes[12] == 0x0D && bytes[13] == 0x0A;
    }

}
