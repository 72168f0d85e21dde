/*
 * Maps each two-digit card-read status code to a label. Codes 03 and 04 share the same
 * reader-error text, and only 00 marks a successful read.
 */
package com.dorvilin.print.em;

/**
 * @Description 读卡状态
 */
public enum CardInfoState {

    HAS_CARD("00","读卡成功"),
    NO_CARD("01","无卡"),
    PWD_ERROR_OR_NO_CARD("02","读卡失败(验证密码错误/无卡)"),
    CARD_READER_ERROR1("03","读卡器错误"),
    CARD_READER_ERROR2("04","读卡器错误"),
    JKY_ATTRIBUTES_ERROR("05","参数无效"),
    CMD_ERROR("06","命令执行失败");

    private String state;
    private String description;

    private CardInfoState(String state, String description){
        this.state = state;
        this.description = description;
    }

    public String getState() {
        return state;
    }

    public String getDescription() {
        return description;
    }
}
