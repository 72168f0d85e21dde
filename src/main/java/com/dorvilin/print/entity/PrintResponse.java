/*
 * Parses the printer's hex replies to a send made in parts and drives the next step. callBack
 * checks and parses each reply, then either sends the next part of the request or, once everything
 * is sent, reports the result. A reply split across reads is kept in cache and joined with the
 * next chunk. Header fields and payload stay on the instance. parseLength, parseBytes and
 * parseText read the payload by advancing a shared cursor, subContent, for responseBody to fill a
 * typed result.
 */
package com.dorvilin.print.entity;

import com.dorvilin.exp.JHAgreeException;
import com.dorvilin.print.PrintConstant;
import com.dorvilin.print.PrintFactory;
import com.dorvilin.print.PrintStateCode;
import com.dorvilin.print.entity._interface.IPrintResponse;
import com.dorvilin.print.produce.entity.PrintBackResponse;
import com.dorvilin.utils.ByteUtils;

import java.lang.reflect.ParameterizedType;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * 打印响应
 */
public class PrintResponse<T extends PrintBackResponse,U extends PrintRequest> implements IPrintResponse<T,U> {

    private PrintMark mark;
    /**
     * contentLength, bufferLength and receiveLength hold counts of hex characters, twice the byte
     * counts read from the packet.
     */
    private int contentLength;
    private String content;
    /**
     * Cursor over the payload that the parse helpers consume from the front; content keeps the
     * whole payload.
     */
    private String subContent;
    private String crc;
    private String state;
    private Integer bufferLength;
    private Integer receiveLength;

    /**
     * 缓存上一次未读完数据
     */
    private String cache = null;

    public PrintResponse(){
        // Starting from "" keeps parse from prepending the text "null" to the first chunk.
        cache = "";
    }

    public PrintMark getMark() {
        return mark;
    }

    public void setMark(PrintMark mark) {
        this.mark = mark;
    }

    public int getContentLength() {
        return contentLength;
    }

    public void setContentLength(int contentLength) {
        this.contentLength = contentLength;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCrc() {
        return crc;
    }

    public void setCrc(String crc) {
        this.crc = crc;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Integer getBufferLength() {
        return bufferLength;
    }

    /**
     * Halves the stored hex-character count back to bytes, so a stored 40 gives 20.
     */
    public Integer bufferLength(){
        return this.bufferLength / 2;
    }

    public void setBufferLength(Integer bufferLength) {
        this.bufferLength = bufferLength;
    }

    public Integer getReceiveLength() {
        return receiveLength;
    }

    public void setReceiveLength(Integer receiveLength) {
        this.receiveLength = receiveLength;
    }

    /**
     * Handles one chunk of reply. Any JHAgreeException from checking, parsing or building the
     * result ends the send through sendSuccess and hands a fail result to the request's PrintBack.
     */
    @Override
    public void callBack(String response,U request){
        try {
            //条件校验
            checkResponse(response);
            response = response.replace(" ","");
            //解析部分
            response = parse(response);
            // A null from parse means the packet was short and is now cached, so nothing more
            // happens until the next chunk arrives.
            if(StringUtils.isBlank(response)){
                return;
            }
            //校验完整性：CRC校验及结束标识校验
            parseCheck(request);
            //解析完成后 数据是否为空
            if(StringUtils.isNotBlank(this.content)){
                //解析指令用于后续业务处理[子类实现] 比如打印指令需要知道上一次的光标打印到人哪里
                analysis();
                //分析校验
                analysisCheck(request);
            }
            //进程通知
            if(Objects.nonNull(request.getPrintBack())){
                try {
                    // Progress errors are printed and swallowed so they cannot stop the send.
                    request.getPrintBack().schedule(new ScheduleState(request.getEnd(),request.getContent().length()));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // The first reply never completes a send. Once sendEnd reports all parts sent, the
            // typed result goes out, and the raw response goes out too for SDK requests or when
            // the factory asks for original responses.
            if(!request.isFirst()&&request.sendEnd()){
                //全部发送完成
                PrintFactory.getInstance().sendSuccess();
                //结果回调
                if(Objects.nonNull(request.getPrintBack())){
                    if(request.isSdk() || PrintFactory.getInstance().originalResponse()){
                        request.getPrintBack().responseBack(this);
                    }
                    request.getPrintBack().responseBack(reflexResponse());
                }
            }else {
                //直接发送
                request.setFirst(false);
                // The next part is sized by the device's reported buffer, passed as the doubled
                // hex-character count.
                request.setSubContentLength(getBufferLength());
                PrintFactory.getInstance().sendCmdAgin(request);
            }
        } catch (JHAgreeException e){
            e.printStackTrace();
            PrintFactory.getInstance().sendSuccess();
            if(Objects.nonNull(request.getPrintBack())){
                request.getPrintBack().responseBack(PrintBackResponse.fail(e.getCode(),e.getMsg()));
            }
        }
    }

    /**
     * Reads the first type argument of the runtime class's generic superclass. It therefore needs
     * a subclass that binds T to a class with a no-argument constructor; otherwise the cast or
     * creation fails and SYS_ERROR is thrown. linkResult is true only when state equals SUCCESS,
     * and responseBody runs only then.
     */
    public T reflexResponse() throws JHAgreeException {
        try {
            Class<T> clazz = (Class<T>) ((ParameterizedType)this.getClass().getGenericSuperclass()).
                    getActualTypeArguments()[0];
            T response = clazz.newInstance();
            response.setCode(PrintStateCode.SUCCESS);
            response.setLinkResult(PrintConstant.SUCCESS.equals(state));
            //解析结果
            if(response.isLinkResult()){
                responseBody(response);
            }
            return response;
        }catch (Exception e){
            e.printStackTrace();
            throw new JHAgreeException(PrintStateCode.SYS_ERROR,"响应对象反射异常");
        }
    }

    /**
     * 检查响应
     * @param response
     * @return
     */
    @Override
    public boolean checkResponse(String response) throws JHAgreeException {
        // Blank input throws RESPONSE_NOT_EXIST. An odd count of hex digits, after spaces are
        // removed, throws RESPONSE_INVALID, since each byte takes two digits.
        System.out.println("check_response_string --- >:"+response);
        if(StringUtils.isBlank(response)){
            throw new JHAgreeException(PrintStateCode.RESPONSE_NOT_EXIST,"响应体不存在");
        }
        response = response.replace(" ","");
        if(response.length() % 2 != 0){
            throw new JHAgreeException(PrintStateCode.RESPONSE_INVALID,"响应体无效");
        }
        return true;
    }

    /**
     * The second byte is the mark and the third is the payload length, followed by the payload,
     * with the CRC as the rest. The payload's first three bytes are state, buffer length and
     * received length; the data follows. For a length byte "05", contentLength is 10, the payload
     * is characters 6 to 16 and the CRC starts at 16.
     */
    @Override
    public String parse(String response) throws JHAgreeException {
        // A chunk without the start marker is taken as the tail of the cached packet. A chunk that
        // has the marker replaces whatever was cached.
        if(!response.startsWith(PrintConstant.PRINT_START_TOP)){
            response = cache + response;
        }
        if(!response.startsWith(PrintConstant.PRINT_START_TOP)){
            throw new JHAgreeException(PrintStateCode.START_ERROR,"起始结束标志无效");
        }
        try {
            this.mark = new PrintMark(response.substring(2,4));
            this.contentLength =  Integer.parseInt(response.substring(4,6),16) * 2;
            this.crc = response.substring(6+contentLength);
            String content = response.substring(6,6+contentLength);
            this.state = content.substring(0,2);
            this.bufferLength = Integer.parseInt(content.substring(2,4),16) * 2;
            this.receiveLength = Integer.parseInt(content.substring(4,6),16) * 2;

            this.content = content.substring(6);
            this.subContent = content.substring(6);

            this.cache = "";
        }catch (Exception e){
            // Any index or hex error counts as a short packet: the joined text is kept for the
            // next call and null is returned.
            System.err.println("数据包["+response+"]不完整缓存等待下次");
            this.cache = response;
            return null;
        }
        return response;
    }

    /**
     * Only SUCCESS passes, and only if the request's sub-content length equals receiveLength. Each
     * other known state throws its own code, and unknown states throw UNKNOW_STATE.
     */
    @Override
    public boolean parseCheck(U request) throws JHAgreeException {

        switch (getState()){
            case PrintConstant.SUCCESS:
                if(!request.subContentLength().equals(getReceiveLength())){
                    throw new JHAgreeException(PrintStateCode.SEND_RECEIVE_LENGTH_DIFF,"收发长度不相同");
                }
                break;
            case PrintConstant.BUFFER_LIMIT_EXCEEDED:
                throw new JHAgreeException(PrintStateCode.BUFFER_LIMIT_EXCEEDED,"超出缓冲极限");
            case PrintConstant.CRC_ERROR:
                throw new JHAgreeException(PrintStateCode.CRC_ERROR,"CRC校验失败");
            case PrintConstant.BUFFER_LIMIT_EXCEEDED_AND_CRC_ERROR:
                throw new JHAgreeException(PrintStateCode.BUFFER_LIMIT_EXCEEDED_AND_CRC_ERROR,"超出缓冲极限同时CRC校验失败");
            case PrintConstant.STRAT_ERROR:
                throw new JHAgreeException(PrintStateCode.START_ERROR,"起始结束标志无效");
            default:
                throw new JHAgreeException(PrintStateCode.UNKNOW_STATE,"未识别的状态码:["+getState()+"]");
        }
        return true;
    }

    /**
     * 获取指定长度的bytes
     * @param length
     * @return
     */
    public String parseBytes(Integer length){
        // Takes length bytes from the cursor, passes them through ByteUtils.convert and returns
        // that hex as a decimal string.
        return String.valueOf(Integer.parseInt(ByteUtils.convert(parseLength(length)),16));
    }

    /**
     * 获取布尔值
     * @return
     */
    public String toBitval(){
        return  ByteUtils.formatMark(parseLength(1));
    }

    /**
     * 截取指定字节数
     * @param length
     * @return
     */
    public String parseLength(Integer length){
        // An empty cursor gives "" without advancing. Otherwise the first 2*length characters are
        // cut off: cursor "0102FF" with length 2 returns "0102" and leaves "FF".
        if(StringUtils.isBlank(subContent)){
            return "";
        }
        String res = subContent.substring(0,2*length);
        subContent = subContent.substring(length*2);
        return res;
    }

    /**
     * 截取字符串
     * @return
     */
    public String parseText(){
        // Reads bytes up to the first zero byte, decodes them with the factory charset and moves
        // past the zero. Cursor "414200FF" decodes "4142" and leaves "FF", so a zero byte is
        // expected in what remains.
        if(StringUtils.isBlank(subContent)){
            return "";
        }
        int index = index(subContent,"00");
        String res = subContent.substring(0,index);
        subContent = subContent.substring(index+2);
        return new String(ByteUtils.fromHexString(res), PrintFactory.getInstance().charset());
    }

    /**
     * Steps two characters at a time so only whole bytes match, returning the character offset of
     * the first match or -1.
     */
    private int index(String content,String target){
        int length = target.length();
        for(int i = 0;i<content.length()/length;i++){
            String sub = content.substring(i*2,(i+1)*2);
            if(sub.equals(target)){
                return i*2;
            }
        }
        return -1;
    }

}
