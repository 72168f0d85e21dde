/*
 * Builds both bitmap kinds from image files and prints their properties. Both go through the same
 * builder chain: a source file, compress, preterate, then bulid. FileBitMap also gets a number and
 * reports its disk count and numbering. RealBitMap reports the width and height of its dither
 * result.
 */
package com.dorvilin.test;

import com.alibaba.fastjson.JSON;
import com.dorvilin.exp.JHAgreeException;
import com.dorvilin.print.entity.bitmap.FileBitMap;
import com.dorvilin.print.entity.bitmap.RealBitMap;

import java.io.File;

public class BitMapTest {
    public static void main(String[] args) throws JHAgreeException {

        // setNumber(2) comes before bulid, so nextNumber and numbers printed below are based on
        // the starting number 2.
        FileBitMap fileBitMap = new FileBitMap().addSource(new File("C:\\Users\\demo_user\\Desktop\\dither\\test2.jpg")).compress(0.9, null).preterate().setNumber(2).bulid();

        System.out.println(fileBitMap.getContent());
        System.out.println( String.format("位图字节长度：%s",fileBitMap.getLength()));

        System.out.println(String.format("位图占用磁盘数量：%s",fileBitMap.getSize()));

        System.out.println( String.format("下次位图序号：%s",fileBitMap.nextNumber()));

        System.out.println(String.format("位图占用的磁盘序列号：%s",JSON.toJSON(fileBitMap.numbers())));




        // No setNumber here: the real-time bitmap is only measured through getLength and its
        // DitherVal size.
        RealBitMap realBitMap = new RealBitMap().addSource(new File("C:\\Users\\demo_user\\Desktop\\dither\\test1.jpg")).compress(0.9, null).preterate().bulid();
        System.out.println(realBitMap.getContent());
        System.out.println(String.format("位图字节长度：%s",realBitMap.getLength()));

        System.out.println(String.format("位图宽：%s",realBitMap.getDitherVal().getWidth()));

        System.out.println(String.format("位图高：%s",realBitMap.getDitherVal().getHeight()));
    }
}
