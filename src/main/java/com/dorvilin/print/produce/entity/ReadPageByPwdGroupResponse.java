/*
 * Extends PrintBackResponse with a card state and the page content read, kept as text. Nothing
 * here checks the content's length.
 */
package com.dorvilin.print.produce.entity;

import com.dorvilin.print.em.CardInfoState;

/**
 * 按密码组读页结果：卡状态、16 字节页内容
 */
public class ReadPageByPwdGroupResponse extends PrintBackResponse {

    private CardInfoState state;
    private String content;

    public CardInfoState getState() {
        return state;
    }

    public void setState(CardInfoState state) {
        this.state = state;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
