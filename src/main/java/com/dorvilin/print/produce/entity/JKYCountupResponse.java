/*
 * A PrintBackResponse that also carries a CardInfoState and three text fields, for the count and
 * two identifiers. All of them are set and read through plain accessors with no checks.
 */
package com.dorvilin.print.produce.entity;

import com.dorvilin.print.em.CardInfoState;

/**
 * 计数读取结果：卡状态、计数、内部编号、外部编号
 */
public class JKYCountupResponse extends PrintBackResponse {

    /**
     * state is an enum, while the count and both ids are kept as text, so no numeric range is
     * imposed here.
     */
    private CardInfoState state;
    private String countUp;
    private String innerId;
    private String outerId;

    public CardInfoState getState() {
        return state;
    }

    public void setState(CardInfoState state) {
        this.state = state;
    }

    public String getCountUp() {
        return countUp;
    }

    public void setCountUp(String countUp) {
        this.countUp = countUp;
    }

    public String getInnerId() {
        return innerId;
    }

    public void setInnerId(String innerId) {
        this.innerId = innerId;
    }

    public String getOuterId() {
        return outerId;
    }

    public void setOuterId(String outerId) {
        this.outerId = outerId;
    }
}
