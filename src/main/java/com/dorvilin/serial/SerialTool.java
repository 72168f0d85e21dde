/*
 * Static helpers over the gnu.io serial API. A typical sequence is findPort to list names,
 * openPort to open one, addListener to enable data events, sendToPort and readFromPort to move
 * bytes, and closePort. Checked gnu.io exceptions become SerialException with a SerialState code.
 * findPort and closePort throw none of their own. Each send or read fetches the port's stream
 * afresh and closes it afterwards.
 */
package com.dorvilin.serial;

import com.dorvilin.exp.SerialException;

import gnu.io.CommPortIdentifier;
import gnu.io.NoSuchPortException;
import gnu.io.PortInUseException;
import gnu.io.SerialPort;
import gnu.io.SerialPortEventListener;
import gnu.io.UnsupportedCommOperationException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TooManyListenersException;

/**
 * 串口工具：查找、打开、监听、收发、关闭串口，失败抛出带 SerialState 状态码的 SerialException
 */
public class SerialTool {

    /**
     * 查找所有可用串口名
     */
    public static List<String> findPort() {
        Enumeration<?> portList = CommPortIdentifier.getPortIdentifiers();
        List<String> portNames = new ArrayList<>();
        while (portList.hasMoreElements()) {
            CommPortIdentifier identifier = (CommPortIdentifier) portList.nextElement();
            // Only PORT_SERIAL identifiers are kept; other port types are skipped.
            if (identifier.getPortType() == CommPortIdentifier.PORT_SERIAL)
                portNames.add(identifier.getName());
        }
        // The list is empty when no serial port is present, and names follow the enumeration's
        // order.
        return portNames;
    }

    /**
     * 打开串口：8 位数据位，1 位停止位，无校验
     */
    public static SerialPort openPort(String portName, int baudrate) throws SerialException {
        try {
            CommPortIdentifier identifier = CommPortIdentifier.getPortIdentifier(portName);
            // The type is checked before open, so a name that is not a serial port fails with
            // NOT_SERIAL without the port being taken.
            if (identifier.getPortType() != CommPortIdentifier.PORT_SERIAL)
                throw new SerialException(SerialState.NOT_SERIAL, "端口不是串口");
            // The first argument is the owner name recorded for the port, here the port's own
            // name. 2000 is the wait in milliseconds for a port held elsewhere before
            // PortInUseException is thrown.
            SerialPort serialPort = identifier.open(portName, 2000);
            try {
                serialPort.setSerialPortParams(baudrate, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
            } catch (UnsupportedCommOperationException e) {
                // The port that was just opened is closed before throwing, so a rejected parameter
                // set does not leave it held.
                serialPort.close();
                throw new SerialException(SerialState.SERIAL_PARAM_ERROR, "串口参数异常");
            }
            return serialPort;
        } catch (NoSuchPortException e) {
            throw new SerialException(SerialState.SERIAL_DEVICE_NOT_FOUNT, "串口设备未发现");
        } catch (PortInUseException e) {
            throw new SerialException(SerialState.SERIAL_USING, "串口占用中");
        }
    }

    /**
     * 添加监听器，有数据到达时通知
     */
    public static void addListener(SerialPort port, SerialPortEventListener listener) throws SerialException {
        try {
            port.addEventListener(listener);
            // Registering the listener alone brings no DATA_AVAILABLE events;
            // notifyOnDataAvailable(true) enables them.
            port.notifyOnDataAvailable(true);
        } catch (TooManyListenersException e) {
            // gnu.io allows one listener per port, so a second addListener on the same port ends
            // here.
            throw new SerialException(SerialState.TOO_MANY_LISTENERS, "添加过多的监听器");
        }
    }

    /**
     * 向串口写出数据
     */
    public static void sendToPort(SerialPort serialPort, byte[] order) throws SerialException {
        OutputStream out = null;
        try {
            out = serialPort.getOutputStream();
            out.write(order);
            // flush pushes the whole frame out before the stream is closed below.
            out.flush();
        } catch (IOException e) {
            throw new SerialException(SerialState.SERIAL_SEND_ERROR, "串口写出数据异常");
        } finally {
            try {
                if (out != null) out.close();
            } catch (IOException e) {
                // An exception thrown from finally replaces any SERIAL_SEND_ERROR thrown above, so
                // the caller then sees only the close error.
                throw new SerialException(SerialState.SERIAL_OUT_INSTREAM_CLOSE_ERROR, "关闭串口写出流异常");
            }
        }
    }

    /**
     * 读取串口当前已到达的数据
     */
    public static byte[] readFromPort(SerialPort serialPort) throws SerialException {
        InputStream in = null;
        try {
            in = serialPort.getInputStream();
            // The buffer is sized by available(), so only bytes already received are read, and 0
            // available gives an empty array.
            byte[] bytes = new byte[in.available()];
            in.read(bytes);
            return bytes;
        } catch (IOException e) {
            throw new SerialException(SerialState.SERIAL_REDA_ERROR, "串口读取数据异常");
        } finally {
            try {
                // As in sendToPort, the stream is closed after each read, and an error on closing
                // replaces the read's own result.
                if (in != null) in.close();
            } catch (IOException e) {
                throw new SerialException(SerialState.SERIAL_IN_INSTREAM_CLOSE_ERROR, "输入关闭失败");
            }
        }
    }

    /**
     * 关闭串口
     */
    public static void closePort(SerialPort serialPort) {
        // A null port is ignored.
        if (serialPort != null) serialPort.close();
    }
}
