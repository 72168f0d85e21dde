package com.dorvilin.print.link;

import com.dorvilin.print.entity.PrintResponse;
import com.dorvilin.print.entity.ScheduleState;
import com.dorvilin.print.produce.entity.PrintBackResponse;

/**
 * 打印回调
 */
public interface IPrintBack {

    /**
     * 原始响应：sdk 请求或 PrintFactory.originalResponse(true) 时回调
     */
    default void responseBack(PrintResponse response){}

    /**
     * 结果响应
     */
    default void responseBack(PrintBackResponse response){}

    /**
     * 发送进度
     */
    default void schedule(ScheduleState state){}
}
