/*
 * Declares the set-up of printing: the Messenger that carries frames, logging on or off with a
 * length, the ImageProcess for images, the text charset, and closing.
 */
package com.dorvilin.print.produce;

import com.dorvilin.print.image.ImageProcess;
import com.dorvilin.print.link.Messenger;

/**
 * 打印管理
 */
public interface IPrintManager {

    void setMessenger(Messenger messenger);

    void close();

    void logSwitch(boolean logSwitch, Integer logLength);

    void setImageProcess(ImageProcess imageProcess);

    void setCharset(String charset);
}
