/*
 * Firmware-upgrade file request with type UPGRADE. Its file name must carry two numeric versions,
 * which checkUpgradeFile parses into nameParams.
 */
package com.dorvilin.print.entity.file.upgrade;

import com.dorvilin.exp.JHAgreeException;
import com.dorvilin.print.PrintStateCode;
import com.dorvilin.print.em.PrintType;
import com.dorvilin.print.entity.file.PrintFileRequest;

import java.io.File;
import java.io.InputStream;

/**
 * 固件升级：文件名为 x_固件版本_升级版本.bin
 */
public class PrintUpgradeRequest extends PrintFileRequest<PrintUpgradeResponse> {

	public PrintUpgradeRequest() {
	}

	public PrintUpgradeRequest(File file) {
		super(file);
	}

	public PrintUpgradeRequest(String fileName, InputStream file) {
		super(fileName, file);
	}

	@Override
	public PrintType printType() {
		return PrintType.UPGRADE;
	}

	@Override
	public void checkUpgradeFile(String downloadFileName) throws JHAgreeException {
		super.checkUpgradeFile(downloadFileName);
		// firmware_3_7.bin 依次加入固件版本 3、升级版本 7
		String[] name = downloadFileName.replace(".bin", "").split("_");
		// Needs a .bin ending and at least three underscore-separated parts. fw_3.bin is rejected,
		// while fw_3_7_x.bin passes, with only 3 and 7 used.
		if(!downloadFileName.endsWith(".bin") || name.length < 3) {
			throw new JHAgreeException(PrintStateCode.UPGRADE_FILE_NAME_INVALID,"升级文件名"+downloadFileName+"无效");
		}
		try {
			// Each call appends, so checking twice leaves four entries. Non-numeric parts, as in
			// fw_a_7.bin, become a JHAgreeException.
			super.getNameParams().add(Integer.parseInt(name[1]));
			super.getNameParams().add(Integer.parseInt(name[2]));
		} catch (NumberFormatException e) {
			throw new JHAgreeException(PrintStateCode.UPGRADE_FILE_NAME_INVALID,"升级文件名"+downloadFileName+"无效");
		}
	}
}
