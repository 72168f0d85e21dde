/*
 * Font upload request that reports PrintType.FONT and tightens the inherited file-name check.
 */
package com.dorvilin.print.entity.file.font;

import com.dorvilin.exp.JHAgreeException;
import com.dorvilin.print.PrintStateCode;
import com.dorvilin.print.em.PrintType;
import com.dorvilin.print.entity.file.PrintFileRequest;

import java.io.File;
import java.io.InputStream;

public class PrintFontRequest extends PrintFileRequest<PrintFontResponse>{

	public PrintFontRequest() {
	}

	public PrintFontRequest(File file) {
		super(file);
	}

	public PrintFontRequest(String fileName, InputStream file) {
		super(fileName, file);
	}

	public PrintFontRequest(String fileName, String data) {
		super(fileName, data);
	}

	@Override
	public PrintType printType() {
		return PrintType.FONT;
	}

	/**
	 * Accepts only names ending in .bin whose second underscore-separated part is an integer, and
	 * that integer is added to the name parameters. For example, "font_24.bin" becomes "font_24",
	 * splits into ["font","24"], and adds 24. Any other shape throws UPGRADE_FILE_NAME_INVALID.
	 */
	@Override
	public void checkUpgradeFile(String downloadFileName) throws JHAgreeException {
		super.checkUpgradeFile(downloadFileName);
		if(!downloadFileName.endsWith(".bin")) {
			throw new JHAgreeException(PrintStateCode.UPGRADE_FILE_NAME_INVALID,"字库文件名"+downloadFileName+"无效");
		}
		String fileName = downloadFileName.replace(".bin", "");
		String[] name = fileName.split("_");
		// split never returns null; a name with no underscore gives one element and is rejected
		// here.
		if(name == null || name.length < 2) {
			throw new JHAgreeException(PrintStateCode.UPGRADE_FILE_NAME_INVALID,"字库文件名"+downloadFileName+"无效");
		}
		try {
			super.getNameParams().add(Integer.parseInt(name[1]));
		} catch (NumberFormatException e) {
			throw new JHAgreeException(PrintStateCode.UPGRADE_FILE_NAME_INVALID,"字库文件名"+downloadFileName+"无效");
		}
	}

}
