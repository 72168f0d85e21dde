/*
 * Builds the set-parameter command: code 0100 followed by the item, save and val bytes.
 */
package com.dorvilin.print.entity.cmd;

import com.dorvilin.print.em.PrintParamSave;
import com.dorvilin.utils.ByteUtils;

/**
 * 设置参数：项、保存方式、值各一个字节
 */
public class Print0100Request extends PrintCmdRequest<Print0100Response> {

    private Integer item;
    private PrintParamSave save;
    private Integer val;

    public Print0100Request() {
        super("0100");
    }

    @Override
    public StringBuffer assembler() {
        // All three fields must be set before assembling. Item 5, Save and val 1 give 0100 05 01
        // 01 as one hex string.
        return super.assembler().append(ByteUtils.int2Hex(item)).append(save.getHexVal()).append(ByteUtils.int2Hex(val));
    }

    public void setItem(Integer item) {
        this.item = item;
    }

    public void setSave(PrintParamSave save) {
        this.save = save;
    }

    public void setVal(Integer val) {
        this.val = val;
    }
}
