/*
 * Checked exception that carries a status code and a message separately, while the superclass
 * message joins them as [code]msg; code 01 with msg x gives [01]x.
 */
package com.dorvilin.exp;

/**
 * 协议异常：code 为 PrintStateCode / SerialState 中的状态码
 */
public class JHAgreeException extends Exception {

    private String code;
    private String msg;

    public JHAgreeException(String code, String msg) {
        super("[" + code + "]" + msg);
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
