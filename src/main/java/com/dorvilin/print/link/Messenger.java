/*
 * Contract for the link to the printer, with two ways of getting replies. sendCmd pushes each
 * reply to a response object. send returns a logo that the caller polls with read and checks with
 * effectiveCommunicationTime.
 */
package com.dorvilin.print.link;

import com.dorvilin.exp.JHAgreeException;
import com.dorvilin.print.entity.PrintRequest;
import com.dorvilin.print.entity.PrintResponse;

/**
 * 消息载体：把十六进制帧写到打印机，并把应答交给响应对象
 */
public interface Messenger {

    /**
     * 发送一帧，之后收到的每段应答（十六进制文本）交给 response.callBack(hex, request)
     */
    void sendCmd(String cmd, PrintRequest request, PrintResponse response) throws JHAgreeException;

    /**
     * 发送一帧，应答由 read 取得
     */
    SendResult send(String content) throws JHAgreeException;

    /**
     * Gives the reply text collected for the logo that send returned.
     */
    ReadReuslt read(String communicationLogo);

    /**
     * logo 为最近一次通讯且未超过 PrintConstant.SIGNLE_COMMUNICATION_MAX_TIME 时为 true
     */
    boolean effectiveCommunicationTime(String communicationLogo);

    /**
     * Ends the link; in DefaultPrintSerialMessenger this closes the port, which a later send
     * reopens.
     */
    void close();
}
