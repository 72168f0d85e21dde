/*
 * Accepts frames that pass the base check and have STX at byte 0, ETX at byte 11 and a zero byte
 * at index 12.
 */
package com.dorvilin.logistics;

public class Agree20 extends Agree {
    public Agree20() {
        super("协议20", 13);
    }

    public Agree20(byte[] bytes) {
        super("协议20", 13, bytes);
    }

    @Override
    public boolean check(byte[] bytes) {
        return super.check(bytes) && bytes[0] == 0x02 && bytes[11] == 0x03 && bytes[12] == 0;
    }

}
