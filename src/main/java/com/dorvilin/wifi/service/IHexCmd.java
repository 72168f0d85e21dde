/*
 * Declares the contract for hex wifi command frames: assembling commands from JHObject values or
 * raw content, building responses to a parsed CommandRequest with or without an AES key, and
 * parsing hex strings or bytes into Content lists or a CommandRequest.
 */
package com.dorvilin.wifi.service;

import com.dorvilin.exp.AesParseException;
import com.dorvilin.wifi.entity.CMD;
import com.dorvilin.wifi.entity.CommandRequest;
import com.dorvilin.wifi.entity.JHObject;
import com.dorvilin.wifi.model.Content;

import java.util.List;

public interface IHexCmd {

    CMD assembler(String handler, JHObject... objects) ;

    String assembler(JHObject... objects) ;

    CMD assemblerContentCmd(String handler, String data);

    String cmdResponseAssembler(CommandRequest commandRequest, String aeskey) throws AesParseException;

    String cmdResponseAssembler(CommandRequest commandRequest);

    @Deprecated
    List<Content> parse(String hexStr, String divide, boolean needExtend);

    List<Content> contentParse(byte[] cmd, String key);

    List<Content> contentParse(String cmd, String key, boolean md5Check);

    List<Content> contentParse(String cmd, String key);

    /**
     * The overloads that take an aeskey declare AesParseException, so callers must handle a failed
     * key step.
     */
    CommandRequest cmdParse(byte[] cmd, String aeskey) throws AesParseException;

    CommandRequest cmdParse(String cmd, String aeskey) throws AesParseException;
}
