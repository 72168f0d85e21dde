/*
 * Bitmap-upgrade file request with type BITMAP. It keeps the base checkUpgradeFile, so any
 * non-blank file name passes and no name parameters are collected.
 */
package com.dorvilin.print.entity.file.bitmap;

import com.dorvilin.print.em.PrintType;
import com.dorvilin.print.entity.file.PrintFileRequest;

import java.io.File;
import java.io.InputStream;

/**
 * 位图升级：文件名不限
 */
public class PrintBitMapRequest extends PrintFileRequest<PrintBitMapResponse> {

	public PrintBitMapRequest(File file) {
		super(file);
	}

	public PrintBitMapRequest(String fileName, InputStream file) {
		super(fileName, file);
	}

	public PrintBitMapRequest(String fileName, String data) {
		super(fileName, data);
	}

	@Override
	public PrintType printType() {
		return PrintType.BITMAP;
	}
}
