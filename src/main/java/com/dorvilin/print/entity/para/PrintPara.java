/*
 * Part holding only the Print type code, with no parameters.
 */
package com.dorvilin.print.entity.para;

import com.dorvilin.print.em.ParaType;

/**
 * 打印
 */
public class PrintPara extends Para{

    public PrintPara(){
        super(ParaType.Print);
    }
}
