/*
 * Uses the same byte test as Agree14 (byte 0 is 0x3D) and the same count, 8, but also passes the
 * base an extra label and a true flag.
 */
package com.dorvilin.logistics;

public class Agree12 extends Agree {
    public Agree12() {
        super("协议12", 8, "中通", true);
    }

    public Agree12(byte[] bytes) {
        super("协议12", 8, "中通", true, bytes);
    }

    @Override
    public boolean check(byte[] bytes) {
        return super.check(bytes) && bytes[0] == 0x3D;
    }

}
