/*
 * Declares print-data operations. A list of Para elements is managed by addParas, getParas and
 * clearParas. The printSend overloads take a full request, a callback, or a callback with
 * elements. There is also a send typed by PrintType and a real-time bitmap send.
 */
package com.dorvilin.print.produce;

import com.dorvilin.exp.JHAgreeException;
import com.dorvilin.print.em.PrintType;
import com.dorvilin.print.entity.PrintRequest;
import com.dorvilin.print.entity.data.PrintDataRequest;
import com.dorvilin.print.entity.para.Para;
import com.dorvilin.print.link.IPrintBack;
import com.dorvilin.print.produce.entity.RealBitmapPrintRequest;

import java.util.List;

/**
 * 打印数据
 */
public interface IPrintData {

    void send(PrintType printType, PrintRequest request) throws JHAgreeException;

    void printSend(PrintDataRequest request) throws JHAgreeException;

    void addParas(Para... paras) throws JHAgreeException;

    void clearParas();

    List<Para> getParas();

    void printSend(IPrintBack printBack) throws JHAgreeException;

    void printSend(IPrintBack printBack, Para... paras) throws JHAgreeException;

    void realBitmapSend(RealBitmapPrintRequest request) throws JHAgreeException;
}
