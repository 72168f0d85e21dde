/*
 * Accepts frames with CR LF at bytes 16 and 17, and builds outgoing text by appending "ID", the
 * content and CR LF to the base assembler's output.
 */
package com.dorvilin.logistics;

public class Agree3 extends Agree {
    public Agree3() {
        super("协议3", 18, "德邦", true);
    }

    public Agree3(byte[] bytes) {
        super("协议3", 18, "德邦", true, bytes);
    }

    @Override
    public boolean check(byte[] bytes) {
        return super.check(bytes) && bytes[16] == 0x0D && bytes[17] == 0x0A;
    }

    @Override
    public StringBuffer assembler(String content) {
        return super.assembler(content).append("ID").append(content).append("\r\n");
    }
}
