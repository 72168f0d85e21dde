/*
 * Shared print constants: a UTF-8 default charset, a 5000 cap on single-communication time,
 * two-digit status code strings, '0' and '1' characters, and a newline separator.
 */
package com.dorvilin.print;

public interface PrintConstant {

    String DEFUALT_CHARSET = "UTF-8";
    Long SIGNLE_COMMUNICATION_MAX_TIME = 5000L;
    String PRINT_START_TOP = "02";
    String SUCCESS = "00";

    //缓冲区超限异常
    String BUFFER_LIMIT_EXCEEDED = "01";
    //crc错误异常
    String CRC_ERROR = "02";
    //缓冲区超限&&crc错误异常
    String BUFFER_LIMIT_EXCEEDED_AND_CRC_ERROR = "03";
    // 启动错误
    String STRAT_ERROR = "04";

    char ZERO = '0';
    char ONE = '1';
    
    String SPLIT = "\n";
}
