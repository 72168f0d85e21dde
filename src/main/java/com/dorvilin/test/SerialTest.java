/*
 * Opens serial port COM3 at 115200 baud, sends one hex command, and prints any replies as hex for
 * 10 seconds before closing the port. Replies are handled on the listener's event callback, not by
 * the main thread.
 */
package com.dorvilin.test;

import com.dorvilin.exp.SerialException;
import com.dorvilin.serial.SerialTool;
import com.dorvilin.utils.ByteUtils;

import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;

public class SerialTest {
    private static String portName = "COM3";
    private static int baudrate = 115200;
    public static void main(String[] args) throws SerialException {

        SerialPort serialPort = SerialTool.openPort(portName, baudrate);
        SerialTool.addListener(serialPort,new SerialListener(serialPort));
        SerialTool.sendToPort(serialPort, ByteUtils.fromHexString("024100"));
        try {
            // Keeps the port open long enough for the listener to receive replies; closing earlier
            // would cut them off.
            Thread.sleep(10000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        SerialTool.closePort(serialPort);

    }


    private static void findPort(){
        System.out.println(SerialTool.findPort());
    }



    /**
     * Handles only DATA_AVAILABLE events: it reads what the port has and prints it as hex ASCII.
     * All other event types are ignored.
     */
    public static class SerialListener implements SerialPortEventListener {
        private SerialPort serialPort;

        public SerialListener(SerialPort serialPort){
            this.serialPort = serialPort;
        }

        public void serialEvent(SerialPortEvent serialPortEvent) {

            switch (serialPortEvent.getEventType()){
                case SerialPortEvent.DATA_AVAILABLE:

                    try {
                        // A failed read only prints its stack trace, so the listener keeps running
                        // for later events.
                        byte[] data = SerialTool.readFromPort(serialPort);
                        String accept = ByteUtils.toHexAscii(data);
                        System.out.println("接受数据："+accept);
                    } catch (SerialException e) {
                        e.printStackTrace();
                    }
                   break;
                default:
                    break;
            }

        }
    }
}
