package com.dorvilin.print.data;

import java.util.HashMap;

/**
 * 打印数据值源：模板字段映射的键到值
 */
public class PrintVal extends HashMap<String, Object> {
}
