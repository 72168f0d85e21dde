/*
 * Wraps a reply text. hasResponse uses StringUtils.isNotBlank, so null, empty or whitespace-only
 * text all count as no reply.
 */
package com.dorvilin.print.link;

import org.apache.commons.lang3.StringUtils;

/**
 * 读取结果：尚无应答时 response 为空
 */
public class ReadReuslt {

    private String response;

    public ReadReuslt(String response) {
        this.response = response;
    }

    public boolean hasResponse() {
        return StringUtils.isNotBlank(response);
    }

    public String getResponse() {
        return response;
    }
}
