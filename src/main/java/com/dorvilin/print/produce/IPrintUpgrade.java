/*
 * Declares upgrades sent to the printer: a generic file upgrade, plus bitmap, font and version
 * upgrades. Each of the last three has a form taking a full request object, and callback forms
 * taking either a File or a path with an InputStream. Font and version also have Check methods,
 * taking either a File or a file name. Bitmap uploads can further be given as a prepared
 * FileBitMap, as a File with a scale rate, or as a File with a width and height; the rate and
 * width-and-height forms also take a number.
 */
package com.dorvilin.print.produce;

import com.dorvilin.exp.JHAgreeException;
import com.dorvilin.print.entity.bitmap.FileBitMap;
import com.dorvilin.print.entity.file.PrintFileRequest;
import com.dorvilin.print.entity.file.bitmap.PrintBitMapRequest;
import com.dorvilin.print.entity.file.font.PrintFontRequest;
import com.dorvilin.print.entity.file.upgrade.PrintUpgradeRequest;
import com.dorvilin.print.link.IPrintBack;

import java.io.File;
import java.io.InputStream;

/**
 * 打印机升级
 */
public interface IPrintUpgrade {

    void fileUpgrade(PrintFileRequest request) throws JHAgreeException;

    void bitMapUpgrade(PrintBitMapRequest request) throws JHAgreeException;

    void bitMapUpgrade(IPrintBack back, File source) throws JHAgreeException;

    /**
     * path gives the file's name and stream supplies its content, for input not held in a File.
     */
    void bitMapUpgrade(IPrintBack back, String path, InputStream stream) throws JHAgreeException;

    void bitMapUpgrade(IPrintBack back, FileBitMap fileBitMap) throws JHAgreeException;

    void bitMapUpgrade(IPrintBack back, File source, Double rate, Integer number) throws JHAgreeException;

    void bitMapUpgrade(IPrintBack back, File source, Integer width, Integer height, Integer number) throws JHAgreeException;

    void fontUpgrade(PrintFontRequest request) throws JHAgreeException;

    void fontUpgrade(IPrintBack back, File source) throws JHAgreeException;

    void fontUpgradeCheck(IPrintBack back, File source) throws JHAgreeException;

    void fontUpgrade(IPrintBack back, String path, InputStream stream) throws JHAgreeException;

    void fontUpgradeCheck(IPrintBack back, String fileName) throws JHAgreeException;

    void versionUpgrade(PrintUpgradeRequest request) throws JHAgreeException;

    void versionUpgrade(IPrintBack back, File source) throws JHAgreeException;

    void versionUpgradeCheck(IPrintBack back, File source) throws JHAgreeException;

    void versionUpgrade(IPrintBack back, String path, InputStream stream) throws JHAgreeException;

    void versionUpgradeCheck(IPrintBack back, String fileName) throws JHAgreeException;
}
