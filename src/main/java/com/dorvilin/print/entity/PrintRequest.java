/*
 * Base for every printer request. Subclasses supply the type and assemble the content, which is
 * hex text, and the sender walks that content in segments. The caller sets the segment limit with
 * setSubContentLength, checks isStart and isEnd for the next segment, takes it with subContent,
 * and reads its byte count from subContentHexLength; sendEnd reports when all content has been
 * taken. end is the only cursor, so these calls must keep that order.
 */
package com.dorvilin.print.entity;

import com.dorvilin.print.em.PrintType;
import com.dorvilin.print.link.IPrintBack;
import com.dorvilin.utils.ByteUtils;

/**
 * 打印请求：内容为十六进制文本，按打印机缓冲长度分段发送
 * @param <T> 响应类型，PrintFactory 按此泛型参数反射创建响应
 */
public abstract class PrintRequest<T extends PrintResponse> {

    private String content = "";
    private IPrintBack printBack;
    private boolean sdk = false;
    /**
     * 初始帧尚未应答
     */
    private boolean first = true;
    /**
     * 下一段的最大十六进制长度
     */
    private Integer subLength = 0;
    /**
     * 上一段的十六进制长度
     */
    private Integer subContentLength = 0;
    /**
     * 上一段的结束位置
     */
    private int end = 0;

    public abstract PrintType printType();

    /**
     * 组装内容，子类追加
     */
    public StringBuffer assembler() {
        return new StringBuffer();
    }

    public boolean hasCrc() {
        return false;
    }

    /**
     * 下一段是否为内容开头
     */
    public boolean isStart() {
        return end == 0;
    }

    /**
     * 下一段是否为内容结尾
     */
    public boolean isEnd() {
        // Looks ahead using subLength. With content length 10 and subLength 4, this is false at
        // end 0 and at end 4, and true at end 8.
        return end + subLength >= content.length();
    }

    /**
     * 取上一段之后的下一段
     */
    public String subContent() {
        int start = end;
        // Clamped to the content length. With subLength still 0 this returns an empty string and
        // end does not move, so the limit must be set first.
        end = Math.min(start + subLength, content.length());
        subContentLength = end - start;
        return content.substring(start, end);
    }

    /**
     * 上一段的字节数，一个字节的十六进制
     */
    public String subContentHexLength() {
        // Two hex characters make one byte, so an 8-character segment reports 4.
        return ByteUtils.int2Hex(subContentLength / 2);
    }

    public Integer subContentLength() {
        return subContentLength;
    }

    public void setSubContentLength(Integer subLength) {
        // Sets subLength, the limit for the next segment, not subContentLength.
        this.subLength = subLength;
    }

    public boolean sendEnd() {
        return end >= content.length();
    }

    public int getEnd() {
        return end;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public IPrintBack getPrintBack() {
        return printBack;
    }

    public void setPrintBack(IPrintBack printBack) {
        this.printBack = printBack;
    }

    public boolean isSdk() {
        return sdk;
    }

    public void setSdk(boolean sdk) {
        this.sdk = sdk;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }
}
