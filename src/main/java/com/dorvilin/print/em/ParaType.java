/*
 * Names the command types of the print protocol. Each type has a decimal code, the same code as
 * two-digit uppercase hex (18 is "12", 10 is "0A") and a Chinese label.
 */
package com.dorvilin.print.em;

/**
 * @Description 参数类型
 */
public enum ParaType {

    String(18,"12",   "字符串"),
    Bar_Code(20,"14"  ,"条码"),
    Real_Time_Bitmap(21,"15"  ,"即时位图"),
    Temp_Bitmap(22,"16"  ,"暂存位图"),

    Set_Draw_Site(16,"10"  ,"设置绘制位置"),
    Frame(10,"0A"  ,"边框"),
    Print(4,"04"  ,"打印"),
    Paper(5,"05"  ,"走纸"),
    Cutting_Position(7,"07" ,"走纸切割位"),

    /**
     * Shares code 16 and hex "10" with Set_Draw_Site, so the two constants differ only by name and
     * label.
     */
    Change_Bit_Line(16,"10"  ,"修改绘图标线"),
    Print_Line(23,"17"  ,"指定函数打印");

    private Integer val;
    private String hexVal;
    private String description;

    private ParaType(Integer val,String hexVal, String description){
        this.val = val;
        this.hexVal = hexVal;
        this.description = description;
    }


    public Integer getVal() {
        return val;
    }

    public String getHexVal() {
        return hexVal;
    }

    public String getDescription() {
        return description;
    }
}
