package com.dorvilin.serial;

/**
 * 串口状态
 */
public interface SerialState {
    /**
     * 0001 未连接串口
     */
    String NOT_SERIAL = "0001";
    /**
     * 0002 串口设备未发现
     */
    String SERIAL_DEVICE_NOT_FOUNT = "0002";
    /**
     * 0003 串口占用中
     */
    String SERIAL_USING = "0003";
    /**
     * 0004 串口参数异常
     */
    String SERIAL_PARAM_ERROR = "0004";
    /**
     *0005 串口写出数据异常
     */
    String SERIAL_SEND_ERROR = "0005";
    /**
     *0006 关闭串口写出流异常
     */
    String SERIAL_OUT_INSTREAM_CLOSE_ERROR = "0006";
    /**
     * 0007 串口读取数据异常
     */
    String SERIAL_REDA_ERROR = "0007";
    /**
     * 0008 输入关闭失败
     */
    String SERIAL_IN_INSTREAM_CLOSE_ERROR = "0008";
    /**
     * 0009 添加过多的监听器
     */
    String TOO_MANY_LISTENERS = "0009";
}
