/*
 * Base for requests that send a file. The content is the file name encoded with the PrintFactory
 * charset, a 00 byte, then the file bytes, all as hex. The bytes come from preset hex data, a File
 * or an InputStream, depending on which constructor was used, and are read only when assembler
 * runs. checkUpgradeFile validates a name before sending, and subclasses store numbers parsed from
 * the name in nameParams.
 */
package com.dorvilin.print.entity.file;

import com.dorvilin.exp.JHAgreeException;
import com.dorvilin.print.PrintFactory;
import com.dorvilin.print.PrintStateCode;
import com.dorvilin.print.entity.PrintRequest;
import com.dorvilin.print.entity.PrintResponse;
import com.dorvilin.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 文件请求：内容为文件名（字符集编码）、00、文件数据，文件及流在组装时读取
 */
public abstract class PrintFileRequest<T extends PrintResponse> extends PrintRequest<T> {

    private String name;
    private File file;
    private InputStream stream;
    /**
     * 十六进制文件数据
     */
    private String data;
    /**
     * 文件名中的版本参数
     */
    private List<Integer> nameParams = new ArrayList<Integer>();

    public PrintFileRequest() {
    }

    public PrintFileRequest(File file) {
        this.file = file;
        this.name = file.getName();
    }

    public PrintFileRequest(String fileName, InputStream file) {
        this.name = fileName;
        this.stream = file;
    }

    public PrintFileRequest(String fileName, String data) {
        this.name = fileName;
        this.data = data;
    }

    @Override
    public StringBuffer assembler() {
        StringBuffer buffer = super.assembler()
                .append(ByteUtils.toHexString(name.getBytes(PrintFactory.getInstance().charset())))
                .append("00");
        // Preset hex data is appended as it is, and no file or stream is opened.
        if (data != null) {
            return buffer.append(data);
        }
        // try-with-resources also closes a stream passed in by the caller, so a stream-based
        // request can be assembled only once.
        try (InputStream in = file != null ? new FileInputStream(file) : stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] bytes = new byte[4096];
            for (int length; (length = in.read(bytes)) != -1; ) {
                out.write(bytes, 0, length);
            }
            return buffer.append(ByteUtils.toHexString(out.toByteArray()));
        } catch (IOException e) {
            // assembler declares no checked exceptions, so read failures surface as
            // UncheckedIOException.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * 文件名校验，子类从文件名中取版本参数
     */
    public void checkUpgradeFile(String downloadFileName) throws JHAgreeException {
        if (StringUtils.isBlank(downloadFileName)) {
            throw new JHAgreeException(PrintStateCode.UPGRADE_FILE_NAME_INVALID, "升级文件名无效");
        }
    }

    public String getUpgradeFileName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Integer> getNameParams() {
        return nameParams;
    }
}
