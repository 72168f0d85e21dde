/*
 * Loads the native library JNI_TEST when the class is first used, then passes ten ints to the
 * native source method and prints the int it returns.
 */
package com.dorvilin.test;

public class JNITest {

    static {
        System.loadLibrary("JNI_TEST");
    }

    public static void main(String[] args) {
        int[] source = new int[]{1,2,3,4,5,6,7,8,9,10};

        System.out.println("这是通过调用c++代码 转换的出来的字节流："+new JNITest().source(source));
    }

    private native int source(int[] source);
}
