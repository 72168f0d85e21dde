/*
 * Accepts frames that pass the base check and whose first byte is 0x3D; the test matches Agree14,
 * but the base is given 9.
 */
package com.dorvilin.logistics;

public class Agree4 extends Agree {
    public Agree4() {
        super("协议4", 9);
    }

    public Agree4(byte[] bytes) {
        super("协议4", 9, bytes);
    }

    @Override
    public boolean check(byte[] bytes) {
        return super.check(bytes) && bytes[0] == 0x3D;
    }

}
