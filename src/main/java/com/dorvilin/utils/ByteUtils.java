/*
 * Converts between byte arrays and uppercase hex text, two characters per byte, and builds
 * fixed-width little-endian hex for numbers. The other helpers route through toHexString and
 * fromHexString, so their output follows the same format.
 */
package com.dorvilin.utils;

import com.dorvilin.print.PrintConstant;

/**
 * 字节与十六进制文本转换，十六进制文本为大写，多字节数值为小端序
 */
public class ByteUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * 字节数组转十六进制文本
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // The mask after the shift undoes sign extension: (byte) 0xB0 is -80, -80 >> 4 is -5,
            // and -5 & 0x0F is 11, which gives 'B'.
            builder.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return builder.toString();
    }

    /**
     * 十六进制文本转字节数组，大小写均可
     */
    public static byte[] fromHexString(String hex) {
        // Halving rounds down, so an odd-length text loses its last character; a non-hex pair
        // throws NumberFormatException from parseInt.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static String toHexAscii(byte[] bytes) {
        return toHexString(bytes);
    }

    public static byte[] fromHexAscii(String hex) {
        return fromHexString(hex);
    }

    /**
     * 一个字节的十六进制文本，如 176 -> "B0"
     */
    public static String int2Hex(int val) {
        // Only the low 8 bits survive the cast, so 256 gives "00".
        return toHexString(new byte[]{(byte) val});
    }

    /**
     * 数值按小端序写成 length 个字节，null 视为 0，如 (258,2) -> "0201"
     */
    public static String completeBytes(Integer val, int length) {
        long v = val == null ? 0 : val;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            // Byte i takes bits 8i to 8i+7, least significant first: 258 is 0x0102, so byte 0 is
            // 0x02 and byte 1 is 0x01. A negative value fills the upper bytes with FF because the
            // long keeps the sign.
            bytes[i] = (byte) (v >> (8 * i));
        }
        return toHexString(bytes);
    }

    /**
     * 反转字节顺序，如 "0201" -> "0102"
     */
    public static String convert(String hex) {
        StringBuilder builder = new StringBuilder();
        for (int i = hex.length(); i >= 2; i -= 2) {
            builder.append(hex, i - 2, i);
        }
        return builder.toString();
    }

    /**
     * 一个字节的十六进制文本转 8 位二进制文本，如 "81" -> "10000001"
     */
    public static String formatMark(String hex) {
        int val = Integer.parseInt(hex, 16);
        char[] bits = new char[8];
        for (int i = 0; i < 8; i++) {
            bits[i] = ((val >> (7 - i)) & 1) == 1 ? PrintConstant.ONE : PrintConstant.ZERO;
        }
        return new String(bits);
    }

    /**
     * 合并两个数组
     */
    public static int[] byteMerger(int[] first, int[] second) {
        int[] result = new int[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
