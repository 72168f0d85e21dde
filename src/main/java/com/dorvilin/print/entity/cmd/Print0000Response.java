/*
 * Reads the three version fields from a printer-info reply and formats them into the callback
 * message.
 */
package com.dorvilin.print.entity.cmd;

import com.dorvilin.print.entity.PrintRequest;
import com.dorvilin.print.produce.entity.PrintBackResponse;

/**
 * 打印机信息：固件、升级、字库版本各两个字节
 */
public class Print0000Response extends PrintCmdResponse<PrintBackResponse,PrintRequest> {

    private String firmwareVersion;
    private String upgradeVersion;
    private String fontVersion;

    @Override
    public void responseBody(PrintBackResponse body) {
        // If analysis has not run, String.format prints each field as null.
        body.setMsg(String.format("固件版本:%s,升级版本:%s,字库版本:%s", firmwareVersion, upgradeVersion, fontVersion));
    }

    @Override
    public void analysis() {
        super.analysis();
        // Three identical two-byte reads fill different fields, so the reply is consumed in order;
        // swapping these lines would swap the versions.
        firmwareVersion = parseBytes(2);
        upgradeVersion = parseBytes(2);
        fontVersion = parseBytes(2);
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getUpgradeVersion() {
        return upgradeVersion;
    }

    public String getFontVersion() {
        return fontVersion;
    }
}
