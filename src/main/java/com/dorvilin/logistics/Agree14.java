/*
 * Accepts frames that pass the base check and whose first byte is 0x3D; the base is given 8.
 */
package com.dorvilin.logistics;

public class Agree14 extends Agree {
    public Agree14() {
        super("协议14", 8);
    }

    public Agree14(byte[] bytes) {
        super("协议14", 8, bytes);
    }

    @Override
    public boolean check(byte[] bytes) {
        return super.check(bytes) && bytes[0] == 0x3D;
    }

}
