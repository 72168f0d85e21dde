package com.dorvilin.exp;

/**
 * 串口异常：code 为 SerialState 中的状态码
 */
public class SerialException extends JHAgreeException {

    public SerialException(String code, String msg) {
        super(code, msg);
    }
}
