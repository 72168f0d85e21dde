/*
 * Base for fixed-length logistics-scale frames. A subclass is built with a name, a length, an
 * optional company and the received bytes, and parse turns those bytes into a weight. parse first
 * runs check, which subclasses may tighten, then reads the bytes as ASCII and takes the first
 * signed decimal number in them. assembler gives the text to send to the scale and is empty unless
 * overridden.
 */
package com.dorvilin.logistics;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 物流秤协议：帧长度固定，子类在 check 中再比对固定字节。
 */
public abstract class Agree {

    /** 帧中第一个带符号的十进制数 */
    private static final Pattern WEIGHT = Pattern.compile("[-+]?\\d+(\\.\\d+)?");

    private String name;
    private int length;
    private String company;
    /** 是否为某公司定制的协议 */
    private boolean customized;
    /**
     * Received frame. It stays null when a constructor without bytes is used, and parse then
     * returns null.
     */
    private byte[] bytes;

    public Agree(String name, int length) {
        this.name = name;
        this.length = length;
    }

    public Agree(String name, int length, byte[] bytes) {
        this(name, length);
        this.bytes = bytes;
    }

    public Agree(String name, int length, String company, boolean customized) {
        this(name, length);
        this.company = company;
        this.customized = customized;
    }

    public Agree(String name, int length, String company, boolean customized, byte[] bytes) {
        this(name, length, company, customized);
        this.bytes = bytes;
    }

    /**
     * 帧不为空且长度与协议一致
     */
    public boolean check(byte[] bytes) {
        return bytes != null && bytes.length == length;
    }

    /**
     * 帧通过 check 时按 ASCII 读出的重量，否则 null
     */
    public Double parse() {
        // Goes through the overridable check, so a subclass's stricter frame check also guards
        // parsing.
        if (!check(bytes)) {
            return null;
        }
        // ASCII text " +12.50kg" yields 12.5 and "-0.3" yields -0.3. "12." yields 12, because
        // digits must follow a dot. Text with no digits yields null.
        Matcher matcher = WEIGHT.matcher(new String(bytes, StandardCharsets.US_ASCII));
        return matcher.find() ? Double.valueOf(matcher.group()) : null;
    }

    /**
     * 组装发给秤的内容，默认为空
     */
    public StringBuffer assembler(String content) {
        return new StringBuffer();
    }

    public String getName() {
        return name;
    }

    public int getLength() {
        return length;
    }

    public String getCompany() {
        return company;
    }

    public boolean isCustomized() {
        return customized;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
