/*
 * Immutable pair fixed at construction. For example, end 40 with length 100 means 40 percent of
 * the hex content has been sent.
 */
package com.dorvilin.print.entity;

/**
 * 发送进度：已发送的十六进制长度 / 内容总长度
 */
public class ScheduleState {

    private int end;
    private int length;

    public ScheduleState(int end, int length) {
        this.end = end;
        this.length = length;
    }

    public int getEnd() {
        return end;
    }

    public int getLength() {
        return length;
    }
}
