/*
 * Pairs an encoded frame string with the PrintRequest it belongs to. Both are set once at
 * construction and only read afterwards.
 */
package com.dorvilin.print.entity;

/**
 * 待发送指令：帧及其请求
 */
public class PrintCmdInfo {

    private String cmd;
    private PrintRequest request;

    public PrintCmdInfo(String cmd, PrintRequest request) {
        this.cmd = cmd;
        this.request = request;
    }

    public String getCmd() {
        return cmd;
    }

    public PrintRequest getRequest() {
        return request;
    }
}
