package com.dorvilin.print.temp;

import com.dorvilin.exp.JHAgreeException;

import java.io.Serializable;

/**
 * 打印模板
 */
public interface Temp extends Serializable {
    /**
     * 模板初始化
     */
    void tempInit() throws JHAgreeException;
}
