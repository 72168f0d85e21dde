/*
 * Base for printer commands. Every instance reports type CMD, and the command code given at
 * construction leads the assembled content, with subclasses appending their parameters after
 * super.assembler().
 */
package com.dorvilin.print.entity.cmd;

import com.dorvilin.print.em.PrintType;
import com.dorvilin.print.entity.PrintRequest;

/**
 * 打印机指令：内容为指令码及其参数，如 new PrintCmdRequest&lt;Print0600Response&gt;("0600"){}
 */
public abstract class PrintCmdRequest<T extends PrintCmdResponse> extends PrintRequest<T> {

    private String cmd;

    public PrintCmdRequest(String cmd) {
        this.cmd = cmd;
    }

    @Override
    public PrintType printType() {
        return PrintType.CMD;
    }

    @Override
    public StringBuffer assembler() {
        return super.assembler().append(cmd);
    }
}
