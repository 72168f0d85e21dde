/*
 * Frame payload kinds. The 4-character binary bitVal fills the low nibble of the mark byte that
 * PrintMark builds, and ofBitVal maps it back when a mark is parsed.
 */
package com.dorvilin.print.em;

/**
 * @Description 打印类型，bitVal 为标识字节低 4 位
 */
public enum PrintType {

    PRINT_DATA(1,"0001","打印数据"),
    REAL_BITMAP(2,"0010","实时位图"),
    BITMAP(3,"0011","位图升级"),
    FONT(4,"0100","字库升级"),
    UPGRADE(5,"0101","固件升级"),
    CMD(6,"0110","打印机指令");

    private Integer val;
    private String bitVal;
    private String description;

    private PrintType(Integer val,String bitVal, String description){
        this.val = val;
        this.bitVal = bitVal;
        this.description = description;
    }

    /**
     * 按 4 位二进制文本查找，未识别返回 null
     */
    public static PrintType ofBitVal(String bitVal){
        // Scans the six constants in order. A nibble that no constant uses, such as 0000 or 0111,
        // returns null, as does a null argument.
        for (PrintType type : values()) {
            if(type.bitVal.equals(bitVal)) return type;
        }
        return null;
    }

    public Integer getVal() {
        return val;
    }

    public String getBitVal() {
        return bitVal;
    }

    public String getDescription() {
        return description;
    }
}
