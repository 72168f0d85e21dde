/*
 * Takes the one-byte result of command 0300 once the base parsing is done and turns it into a
 * success or failure message.
 */
package com.dorvilin.print.entity.cmd;

import com.dorvilin.print.entity.PrintRequest;
import com.dorvilin.print.produce.entity.PrintBackResponse;

/**
 * 执行结果一个字节，00 为成功
 */
public class Print0300Response extends PrintCmdResponse<PrintBackResponse,PrintRequest> {

    private String result;

    @Override
    public void responseBody(PrintBackResponse body) {
        // result is set only in analysis, which therefore has to come first.
        body.setMsg(isResult() ? "执行成功" : "执行失败");
    }

    @Override
    public void analysis() {
        super.analysis();
        result = parseLength(1);
    }

    public boolean isResult() {
        return checkResult(result);
    }
}
