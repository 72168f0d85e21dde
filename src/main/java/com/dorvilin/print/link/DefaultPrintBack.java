/*
 * Fallback IPrintBack that serialises each callback's argument with fastjson's
 * JSONObject.toJSONString. It prints one line per call to standard output, with a label that marks
 * the line as a raw response, a result response or send progress.
 */
package com.dorvilin.print.link;

import com.alibaba.fastjson.JSONObject;
import com.dorvilin.print.entity.PrintResponse;
import com.dorvilin.print.entity.ScheduleState;
import com.dorvilin.print.produce.entity.PrintBackResponse;

/**
 * 默认回调：以 JSON 打印到控制台
 */
public class DefaultPrintBack implements IPrintBack {

    @Override
    public void responseBack(PrintResponse response) {
        System.out.println("原始响应：" + JSONObject.toJSONString(response));
    }

    @Override
    public void responseBack(PrintBackResponse response) {
        System.out.println("响应结果：" + JSONObject.toJSONString(response));
    }

    @Override
    public void schedule(ScheduleState state) {
        System.out.println("发送进度：" + JSONObject.toJSONString(state));
    }
}
