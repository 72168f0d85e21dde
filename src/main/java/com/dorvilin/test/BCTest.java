/*
 * Prints round trips through the BC port protocol: hex frames are decoded with paese, a run of
 * joined frames is cut apart with split, and Request objects with a letter code and value are
 * encoded with assemble. Each sample frame starts with 9C and ends with 8B. The encode method runs
 * the same kind of decoding through the Agreement class instead.
 */
package com.dorvilin.test;

import com.dorvilin.call.agreement.Agreement;
import com.dorvilin.call.entity.Request;
import com.dorvilin.call.service.impl.BCPort;

import java.util.List;

public class BCTest {

    public static void main(String[] args) {
        // The frame passed to the constructor is what paese decodes; the no-argument constructor
        // is used where only split or assemble are needed.
        String paese = new BCPort("9C4D576B817DB4EADAB58B").paese();
        System.out.println(paese);

        List<String> CMDS = new BCPort().split("9C9C569F1CEA8B9C4D1E0D31967F25B0658B");
        System.out.println(CMDS);
        paese = new BCPort("9C7DF6008ED07D2B28DDF28B").paese();
        System.out.println(paese);
        paese = new BCPort("9C9C1AA5D16C8B").paese();
        System.out.println(paese);
        paese = new BCPort("9C9C569F1CEA8B").paese();
        System.out.println(paese);
        paese = new BCPort("9C4D1E0D31967F25B0658B").paese();
        System.out.println(paese);

        String cmd = new BCPort(new Request("A", "00")).assemble();
        System.out.println(cmd);
        cmd = new BCPort(new Request("B", "")).assemble();
        System.out.println(cmd);
        cmd = new BCPort(new Request("C", "")).assemble();
        System.out.println(cmd);
        cmd = new BCPort(new Request("E", "")).assemble();
        System.out.println(cmd);
        cmd = new BCPort(new Request("F", "")).assemble();
        System.out.println(cmd);
        cmd = new BCPort(new Request("G", "")).assemble();
        System.out.println(cmd);
        cmd = new BCPort(new Request("H", "")).assemble();
        // Only this result is upper-cased before printing, so its hex case can differ from the
        // other assembled commands.
        System.out.println(cmd.toUpperCase());

        cmd = new BCPort(new Request("I", "4.5")).assemble();
        System.out.println(cmd);

        cmd = new BCPort(new Request("Z", "45")).assemble();
        System.out.println(cmd);

        paese = new BCPort("9C9CDF71920E8B").paese();
        System.out.println(paese);

        paese = new BCPort("9C7DA748E212EB26389F008B").paese();
        System.out.println(paese);

        paese = new BCPort("9C9C68FA84E98B").paese();
        System.out.println(paese);

        paese = new BCPort("9C9CFC1E069C8B").paese();
        System.out.println(paese);

        paese = new BCPort("9C9CA207AD888B").paese();
        System.out.println(paese);

        paese = new BCPort("9C4DA0656BE0AD9932A78B").paese();
        System.out.println(paese);

    }

    /**
     * Decodes five more frames through Agreement.paese rather than BCPort, printing each result.
     */
    private static void encode() {
        String paese = new Agreement("9C7D24D8B12EA3CBD119358B").paese();
        System.out.println(paese);
        paese = new Agreement("9C9CD90D37608B").paese();
        System.out.println(paese);

        paese = new Agreement("9C9C4AAF04D78B").paese();
        System.out.println(paese);

        paese = new Agreement("9C8BE395CDC7BC8B").paese();
        System.out.println(paese);

        paese = new Agreement("9C9CCA613AD48B").paese();
        System.out.println(paese);
    }


}
