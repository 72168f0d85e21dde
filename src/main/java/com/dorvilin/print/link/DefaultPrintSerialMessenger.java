/*
 * Sends hex frames to the printer over the first serial port found and routes the replies back.
 * The port opens lazily in port(), with a listener that calls receive whenever data arrives.
 * receive hands the hex to the pending PrintResponse when sendCmd has set a request; otherwise it
 * appends the hex to answer for read. Each send or sendCmd starts a new communication, marked by a
 * logo and a start time that read and effectiveCommunicationTime compare against. The state fields
 * are volatile so the listener thread sees what the sending threads write.
 */
package com.dorvilin.print.link;

import com.dorvilin.exp.JHAgreeException;
import com.dorvilin.exp.SerialException;
import com.dorvilin.print.PrintConstant;
import com.dorvilin.print.entity.PrintRequest;
import com.dorvilin.print.entity.PrintResponse;
import com.dorvilin.serial.SerialState;
import com.dorvilin.serial.SerialTool;
import com.dorvilin.utils.ByteUtils;

import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;

import java.util.List;

/**
 * 默认串口消息载体：首次使用时打开 SerialTool.findPort() 列出的第一个串口，115200 8N1
 */
public class DefaultPrintSerialMessenger implements Messenger {

    /**
     * Guarded by the object lock in port() and close(). null means not yet opened or already
     * closed, and the next send reopens the port.
     */
    private SerialPort serialPort;
    /**
     * sendCmd 等待应答的请求与响应，send 时清空
     */
    private volatile PrintRequest request;
    private volatile PrintResponse response;
    private volatile String communicationLogo;
    /**
     * Millisecond time at the start of the current communication, compared against
     * PrintConstant.SIGNLE_COMMUNICATION_MAX_TIME.
     */
    private volatile long communicationTime;
    /**
     * 最近一次 send 的应答
     */
    private final StringBuffer answer = new StringBuffer();

    @Override
    public void sendCmd(String cmd, PrintRequest request, PrintResponse response) throws JHAgreeException {
        SerialPort port = port();
        // response is written before request, so once receive sees this request, the matching
        // response is visible to it as well.
        this.response = response;
        this.request = request;
        // Starting a new communication here also makes the logo of any earlier send stale, so read
        // for that logo returns no reply.
        newCommunication();
        SerialTool.sendToPort(port, ByteUtils.fromHexString(cmd));
    }

    @Override
    public SendResult send(String content) throws JHAgreeException {
        SerialPort port = port();
        // Clearing request makes receive keep replies in answer instead of passing them to an
        // earlier sendCmd response.
        this.request = null;
        // The new logo and the emptied answer are in place before the frame is written, so a reply
        // that arrives at once is kept under this logo.
        String logo = newCommunication();
        SerialTool.sendToPort(port, ByteUtils.fromHexString(content));
        return new SendResult(logo);
    }

    @Override
    public ReadReuslt read(String communicationLogo) {
        // The result holds null when the logo is not the latest or nothing has arrived yet. A
        // reply may come in several chunks, so answer can grow between two reads.
        return new ReadReuslt(communicationLogo.equals(this.communicationLogo) && answer.length() > 0 ? answer.toString() : null);
    }

    @Override
    public boolean effectiveCommunicationTime(String communicationLogo) {
        // Both conditions must hold: a newer send or sendCmd makes an older logo false at once,
        // however little time has passed.
        return communicationLogo.equals(this.communicationLogo)
                && System.currentTimeMillis() - communicationTime < PrintConstant.SIGNLE_COMMUNICATION_MAX_TIME;
    }

    @Override
    public synchronized void close() {
        if (serialPort != null) {
            // Clearing the field lets a later call reopen the port through port().
            SerialTool.closePort(serialPort);
            serialPort = null;
        }
    }

    /**
     * 首次使用时打开串口并添加监听
     */
    private synchronized SerialPort port() throws SerialException {
        if (serialPort == null) {
            List<String> ports = SerialTool.findPort();
            // Only the first name from findPort is tried. If opening it fails, SerialTool's
            // SerialException propagates and serialPort stays null, so the next call tries again.
            if (ports.isEmpty())
                throw new SerialException(SerialState.SERIAL_DEVICE_NOT_FOUNT, "串口设备未发现");
            SerialPort port = SerialTool.openPort(ports.get(0), 115200);
            // The lambda captures the local port, so receive reads from the port the listener was
            // added to.
            SerialTool.addListener(port, event -> {
                if (event.getEventType() == SerialPortEvent.DATA_AVAILABLE) receive(port);
            });
            serialPort = port;
        }
        return serialPort;
    }

    private String newCommunication() {
        answer.setLength(0);
        communicationTime = System.currentTimeMillis();
        // Example: a nanoTime of 123456789 gives the logo "123456789"; read and
        // effectiveCommunicationTime match logos by string equality.
        return communicationLogo = String.valueOf(System.nanoTime());
    }

    /**
     * 应答交给等待中的响应，无则记入 send 的应答
     */
    private void receive(SerialPort port) {
        try {
            String hex = ByteUtils.toHexString(SerialTool.readFromPort(port));
            // available() can be 0 when an event fires, which gives an empty hex string; that
            // string is dropped here.
            if (hex.isEmpty()) return;
            // The volatile field is read once into a local, so the null check and callBack use the
            // same request even if a send clears the field meanwhile.
            PrintRequest request = this.request;
            if (request != null) response.callBack(hex, request);
            else answer.append(hex);
        } catch (SerialException e) {
            // Read errors are only printed; the listener returns normally, and the waiting side
            // sees no reply for that chunk.
            e.printStackTrace();
        }
    }
}
