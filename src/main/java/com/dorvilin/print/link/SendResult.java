/*
 * Carries the logo of one send, which the caller later passes to Messenger.read and
 * effectiveCommunicationTime.
 */
package com.dorvilin.print.link;

/**
 * 发送结果：通讯标识
 */
public class SendResult {

    private String communicationLogo;

    public SendResult(String communicationLogo) {
        this.communicationLogo = communicationLogo;
    }

    public String getCommunicationLogo() {
        return communicationLogo;
    }
}
