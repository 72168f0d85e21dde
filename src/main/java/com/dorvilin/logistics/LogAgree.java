/*
 * Builds a fresh list of the twenty scale protocols on each call. Arrays.asList makes the list
 * fixed-size, so add or remove throws UnsupportedOperationException while set still works.
 */
package com.dorvilin.logistics;

import java.util.Arrays;
import java.util.List;

/**
 * 所有物流秤协议
 */
public class LogAgree {

    /**
     * 协议1 到协议20，按序新建
     */
    public static List<Agree> findAllAgrees() {
        return Arrays.asList(new Agree1(), new Agree2(), new Agree3(), new Agree4(), new Agree5(),
                new Agree6(), new Agree7(), new Agree8(), new Agree9(), new Agree10(),
                new Agree11(), new Agree12(), new Agree13(), new Agree14(), new Agree15(),
                new Agree16(), new Agree17(), new Agree18(), new Agree19(), new Agree20());
    }
}
