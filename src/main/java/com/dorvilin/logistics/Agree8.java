/*
 * Accepts frames that pass the base check and have CR LF (0x0D 0x0A) at bytes 8 and 9.
 */
package com.dorvilin.logistics;

public class Agree8 extends Agree {
    public Agree8() {
        super("协议8", 10);
    }

    public Agree8(byte[] bytes) {
        super("协议8", 10, bytes);
    }

    @Override
    public boolean check(byte[] bytes) {
        return super.check(bytes) && bytes[8] == 0x0D && bytes[9] == 0x0A;
    }

}
