/*
 * Accepts frames that pass the base check and begin with a line feed followed by a carriage
 * return, 0x0A then 0x0D.
 */
package com.dorvilin.logistics;

public class Agree6 extends Agree {
    public Agree6() {
        super("协议6", 9);
    }

    public Agree6(byte[] bytes) {
        super("协议6", 9, bytes);
    }

    @Override
    public boolean check(byte[] bytes) {
        return super.check(bytes) && bytes[0] == 0x0A && bytes[1] == 0x0D;
    }

}
