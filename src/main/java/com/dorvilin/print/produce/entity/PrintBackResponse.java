/*
 * Outcome handed to IPrintBack. It holds a code, a message, and whether the printer link
 * succeeded; success and fail build the two common shapes.
 */
package com.dorvilin.print.produce.entity;

import com.dorvilin.print.PrintStateCode;

/**
 * 打印结果响应
 */
public class PrintBackResponse {

    private String code;
    private String msg;
    /**
     * 打印机应答状态为 00
     */
    private boolean linkResult;

    /**
     * Sets code to SUCCESS and linkResult to true, and leaves msg null.
     */
    public static PrintBackResponse success() {
        PrintBackResponse response = new PrintBackResponse();
        response.setCode(PrintStateCode.SUCCESS);
        response.setLinkResult(true);
        return response;
    }

    /**
     * linkResult keeps its default of false, so a fail result reports no good link.
     */
    public static PrintBackResponse fail(String code, String msg) {
        PrintBackResponse response = new PrintBackResponse();
        response.setCode(code);
        response.setMsg(msg);
        return response;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isLinkResult() {
        return linkResult;
    }

    public void setLinkResult(boolean linkResult) {
        this.linkResult = linkResult;
    }
}
