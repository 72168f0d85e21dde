/*
 * Supplies a fixed receipt template with placeholders for shop, order number, goods, amount and
 * time. tempInit hands it to templateAnalysisAndSet on the PrintFactory instance.
 */
package com.dorvilin.print.temp;

import com.dorvilin.exp.JHAgreeException;
import com.dorvilin.print.PrintFactory;

/**
 * 内置小票模板
 */
public class Temp1 implements Temp {

    private static final String TEMPLATE = "${shop}\n"
            + "单号：${orderNo}\n"
            + "商品：${goods}\n"
            + "金额：${amount}\n"
            + "时间：${time}";

    @Override
    public void tempInit() throws JHAgreeException {
        PrintFactory.getInstance().templateAnalysisAndSet(TEMPLATE);
    }
}
