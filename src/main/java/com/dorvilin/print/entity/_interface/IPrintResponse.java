/*
 * Contract for a reply handler that can vary by printer model. callBack drives checkResponse,
 * parse and parseCheck. responseBody, analysis and analysisCheck are default hooks that do nothing
 * or accept, so implementations can override them.
 */
package com.dorvilin.print.entity._interface;

import com.dorvilin.exp.JHAgreeException;
import com.dorvilin.print.entity.PrintRequest;
import com.dorvilin.print.produce.entity.PrintBackResponse;

import java.io.Serializable;

/**
 * 可针对不同的型号进行扩展
 */
public interface IPrintResponse<T extends PrintBackResponse,U extends PrintRequest> extends Serializable {
    /**
     * 打印机回调
     */
    public void callBack(String response,U request);

    /**
     * 具体item解析
     */
    default void responseBody(T response){};

    /**
     * 校验返回结果字符串 是否规范
     * @param response
     * @return
     * */
    public boolean checkResponse(String response) throws JHAgreeException;

    /**
     * 解析返回数据 形成 PrintResponse对象
     * @return
     * */
    public String parse(String response) throws JHAgreeException;

    /**
     * 打印小票 本次打印是否发送成功
     * @return
     * */
    public boolean parseCheck(U request) throws JHAgreeException ;

    /**
     * 根据指令集进行后需解析分析
     */
    default void analysis(){};

    /**
     * Accepts every response by default. PrintResponse.callBack ignores the returned value, so
     * rejecting a response needs a JHAgreeException.
     */
    default boolean analysisCheck(PrintRequest request) throws JHAgreeException {
        return true;
    };
}
