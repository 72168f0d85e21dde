/*
 * Implements IHexCmd by passing every call straight to the matching static WifiCmdUtils method,
 * keeping no state of its own, so any instance behaves the same. Only the keyless response builder
 * adds its own logic before delegating.
 */
package com.dorvilin.wifi.service.impl;

import com.dorvilin.exp.AesParseException;
import com.dorvilin.wifi.entity.CMD;
import com.dorvilin.wifi.entity.CommandRequest;
import com.dorvilin.wifi.entity.JHObject;
import com.dorvilin.wifi.model.Content;
import com.dorvilin.wifi.model.WifiCmdUtils;
import com.dorvilin.wifi.service.IHexCmd;

import java.util.List;

public class HexCmd implements IHexCmd {


    @Override
    public CMD assembler(String handler, JHObject... objects) {
        return WifiCmdUtils.assembler(handler, objects);
    }

    @Override
    public String assembler(JHObject... objects) {
        return WifiCmdUtils.assembler(objects);
    }


    @Override
    public CMD assemblerContentCmd(String handler, String data) {
        return WifiCmdUtils.assemblerByContent(handler, data);
    }

    @Override
    public String cmdResponseAssembler(CommandRequest commandRequest, String aeskey) throws AesParseException {
        return WifiCmdUtils.response(commandRequest, aeskey);
    }

    @Override
    public String cmdResponseAssembler(CommandRequest commandRequest) {
        // This changes the caller's CommandRequest in place, so its encrypt flag stays false after
        // the call returns; the response is then built with a null key.
        commandRequest.getPackageMark().setEncrypt(false);
        try {
            return WifiCmdUtils.response(commandRequest, null);
        } catch (AesParseException e) {
            // An AesParseException becomes a null result here, so callers of this overload check
            // for null rather than catch.
            return null;
        }
    }

    @Override
    public List<Content> parse(String hexStr, String divide, boolean needExtend) {
        return WifiCmdUtils.parse(hexStr, divide, needExtend);
    }

    @Override
    public List<Content> contentParse(byte[] content, String divide) {
        return WifiCmdUtils.contentParse(content, divide);
    }

    @Override
    public List<Content> contentParse(String hexStr, String divide, boolean needExtend) {
        return WifiCmdUtils.contentParse(hexStr, divide, needExtend);
    }

    @Override
    public List<Content> contentParse(String content, String divide) {
        return WifiCmdUtils.contentParse(content, divide);
    }

    @Override
    public CommandRequest cmdParse(byte[] cmd, String aeskey) throws AesParseException {
        return WifiCmdUtils.cmdParse(cmd, aeskey);
    }

    @Override
    public CommandRequest cmdParse(String cmd, String aeskey) throws AesParseException {
        return WifiCmdUtils.cmdParse(cmd, aeskey);
    }
}
