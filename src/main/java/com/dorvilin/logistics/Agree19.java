/*
 * Passes the base an extra label and a true flag, and accepts frames with commas at bytes 2 and 5
 * and CR LF at bytes 17 and 18.
 */
package com.dorvilin.logistics;

public class Agree19 extends Agree {
    public Agree19() {
        super("协议19", 19, "特殊", true);
    }

    public Agree19(byte[] bytes) {
        super("协议19", 19, "特殊", true, bytes);
    }

    @Override
    public boolean check(byte[] bytes) {
        return super.check(bytes) && bytes[2] == 0x2C && bytes[5] == 0x2C
                && bytes[17] ==  0x0D && bytes[18] == 0x0A;
    }

}
