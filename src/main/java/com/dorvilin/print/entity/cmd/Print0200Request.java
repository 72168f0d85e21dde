/*
 * Parameterless command 0200; its one-byte result is read by Print0200Response.
 */
package com.dorvilin.print.entity.cmd;

/**
 * 打印升级保护
 */
public class Print0200Request extends PrintCmdRequest<Print0200Response> {

    public Print0200Request() {
        super("0200");
    }
}
