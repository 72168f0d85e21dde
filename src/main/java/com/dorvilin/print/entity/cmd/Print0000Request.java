/*
 * Parameterless command 0000; its reply is read by Print0000Response.
 */
package com.dorvilin.print.entity.cmd;

/**
 * 获取打印机信息
 */
public class Print0000Request extends PrintCmdRequest<Print0000Response> {

    public Print0000Request() {
        super("0000");
    }
}
