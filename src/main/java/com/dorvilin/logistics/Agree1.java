/*
 * Accepts frames that pass the base check and whose byte 0 is 0xFF; the cast is needed because
 * Java bytes are signed.
 */
package com.dorvilin.logistics;

public class Agree1 extends Agree {
    public Agree1() {
        super("协议1", 6);
    }

    public Agree1(byte[] bytes) {
        super("协议1", 6, bytes);
    }

    @Override
    public boolean check(byte[] bytes) {
        return super.check(bytes) && bytes[0] == (byte) 0xFF;
    }

}
