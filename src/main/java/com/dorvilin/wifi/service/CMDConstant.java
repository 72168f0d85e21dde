/*
 * Fixed string codes for commands, as constants that implementing classes can use without
 * qualification.
 */
package com.dorvilin.wifi.service;

public interface CMDConstant {

    public static final String SEND = "11";

    public static final String DEL = "10";

    public static final String REQ = "01";

    public static final String RECOVER_DID = "999999";

}
