/*
 * Declares printer commands: a raw command request, reading printer info, setting a parameter,
 * setting grayscale with a save mode and value, and opening the box.
 */
package com.dorvilin.print.produce;

import com.dorvilin.exp.JHAgreeException;
import com.dorvilin.print.em.PrintParamSave;
import com.dorvilin.print.entity.cmd.PrintCmdRequest;
import com.dorvilin.print.link.IPrintBack;
import com.dorvilin.print.produce.entity.PrintSetRequest;

/**
 * 打印机指令
 */
public interface IPrintCmd {

    /**
     * This method takes a whole PrintCmdRequest; the other four take an IPrintBack plus separate
     * arguments.
     */
    void cmdSend(PrintCmdRequest request) throws JHAgreeException;

    void getPrintInfo(IPrintBack back) throws JHAgreeException;

    void setPrintParam(IPrintBack back, PrintSetRequest request) throws JHAgreeException;

    void setPrintGrayscale(IPrintBack back, PrintParamSave save, Integer val) throws JHAgreeException;

    void openBox(IPrintBack back) throws JHAgreeException;
}
