/*
 * Declares template printing. Template text can be parsed into PrintPart lists, or parts can be
 * set directly from a list or from text. PrintVal values are then printed: one printVal overload
 * returns a String, another reports through a callback, and printValTemp also takes a Temp.
 */
package com.dorvilin.print.produce;

import com.dorvilin.exp.JHAgreeException;
import com.dorvilin.print.data.PrintDataParse;
import com.dorvilin.print.data.PrintVal;
import com.dorvilin.print.temp.Temp;
import com.dorvilin.print.link.IPrintBack;

import java.util.List;

/**
 * 打印模板
 */
public interface IPrintTemplate {

    void setPrintPart(List<PrintDataParse.PrintPart> printParts) throws JHAgreeException;

    /**
     * Takes template text, whereas setPrintPart takes parts that have already been parsed.
     */
    void setPringPart(String template) throws JHAgreeException;

    List<PrintDataParse.PrintPart> parseTemplate(String template) throws JHAgreeException;

    String printVal(PrintVal printVal) throws JHAgreeException;

    void printVal(IPrintBack back, PrintVal printVal) throws JHAgreeException;

    /**
     * Marked deprecated; printValTemp takes a Temp argument.
     */
    @Deprecated
    void printValTemp1(IPrintBack back, PrintVal printVal) throws JHAgreeException;

    void printValTemp(IPrintBack back, PrintVal printVal, Temp temp) throws JHAgreeException;
}
