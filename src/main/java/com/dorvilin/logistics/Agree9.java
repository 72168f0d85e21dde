/*
 * Defines a frame kind with count 15 that keeps the inherited check unchanged.
 */
package com.dorvilin.logistics;

public class Agree9 extends Agree {
    public Agree9() {
        super("协议9", 15);
    }

    public Agree9(byte[] bytes) {
        super("协议9", 15, bytes);
    }
}
