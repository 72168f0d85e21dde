/*
 * Parameterless command 0300, answered by Print0300Response with a one-byte result.
 */
package com.dorvilin.print.entity.cmd;

/**
 * 开钱箱
 */
public class Print0300Request extends PrintCmdRequest<Print0300Response> {

    public Print0300Request() {
        super("0300");
    }
}
