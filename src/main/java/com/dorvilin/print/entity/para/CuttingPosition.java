/*
 * Part holding only the Cutting_Position type code, with no parameters.
 */
package com.dorvilin.print.entity.para;

import com.dorvilin.print.em.ParaType;

/**
 * 走纸到切割位
 */
public class CuttingPosition extends Para{

    public CuttingPosition(){
        super(ParaType.Cutting_Position);
    }
}
