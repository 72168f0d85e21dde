/*
 * Drives a serial connection through BCPort: it builds a messenger with a default callback, runs
 * shake on it, and can then send a firmware file with upgrade. main runs upgrade, which sends the
 * scale firmware file. setModel only prints three encoded commands and opens no connection.
 */
package com.dorvilin.test;

import com.dorvilin.call.entity.Request;
import com.dorvilin.call.link.DefaultCallBack;
import com.dorvilin.call.link.DefaultSerialCallMenssenger;
import com.dorvilin.call.service.impl.BCPort;
import com.dorvilin.exp.JHAgreeException;
import com.dorvilin.exp.SerialException;

import java.io.File;

public class SerialBTTest {

    /**
     * Firmware file paths; upgrade only sends SCALE_UPGRADE.
     */
    private static final String BT_UPGRADE ="C:\\Users\\demo_user\\Desktop\\eupSerial\\E000006_200810.eup";
    private static final String BT_UPGRADE2 = "C:\\Users\\demo_user\\Desktop\\eupSerial\\E000006_210119.eup";
    private static final String BT_UPGRADE3 = "C:\\Users\\demo_user\\Desktop\\eupSerial\\E000045_210419.eup";
    private static final String BT_UPGRADE4 = "C:\\Users\\demo_user\\Desktop\\示例接口文件\\Post File\\JHSDK-arr-1.1.7\\称重\\E000045_210419.eup";


    private static final String SCALE_UPGRADE = "C:\\Users\\demo_user\\Desktop\\meter\\scale\\C000064_210408.eup";

    private static final byte[] bytes = new byte[]{0x55,0x55,0x55,0x55,0x55,0x55,0x55,0x55,0x55,0x55,0x55,0x55,0x55,0x55,0x55,0x55};

    private static final Integer MAX_LENGTH = 512;


    public static void main(String[] args) throws SerialException, InterruptedException, JHAgreeException {

        upgrade();

    }
    /**
     * Prints the encoded form of command A with values 00, 10 and 20, so they can be compared;
     * nothing is sent.
     */
    private static void setModel(){
        String cmd = new BCPort(new Request("A", "00")).assemble();
        System.out.println(cmd);
        cmd = new BCPort(new Request("A", "10")).assemble();
        System.out.println(cmd);
        cmd = new BCPort(new Request("A", "20")).assemble();
        System.out.println(cmd);
    }

    /**
     * Runs shake alone, with separate DefaultCallBack instances for the messenger and for the
     * call.
     */
    private static void shake() throws JHAgreeException {
        DefaultSerialCallMenssenger menssenger = new DefaultSerialCallMenssenger(new DefaultCallBack());
        BCPort bcPort = new BCPort();
        bcPort.shake(menssenger, new DefaultCallBack());
    }

    /**
     * shake is called on the same BCPort before upgrade, and then the thread waits 2000 ms. Only
     * after that is the firmware file passed in.
     */
    private static void upgrade() throws JHAgreeException, InterruptedException {
        DefaultSerialCallMenssenger menssenger = new DefaultSerialCallMenssenger(new DefaultCallBack());
        BCPort bcPort = new BCPort();
        bcPort.shake(menssenger, new DefaultCallBack());
        Thread.sleep(2000);
        bcPort.upgrade(new File(SCALE_UPGRADE), new DefaultCallBack());
    }
}
