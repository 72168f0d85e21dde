/*
 * Holds one shared print setup: a template is parsed into print parts, field mappings are put on
 * those parts, and values are assembled into print data with the chosen charset. Send methods
 * build a frame string from a start marker, a mark made from the request flags and print type, a
 * hex length and content, and queue it with its request. setMessenger starts a background thread
 * that takes one queued command at a time, hands it to the messenger and then waits until
 * sendSuccess or a failed dispatch clears sendStatus. Upgrade and version checks chain requests
 * through response callbacks.
 */
package com.dorvilin.print;

import com.alibaba.fastjson.JSONObject;
import com.dorvilin.exp.JHAgreeException;
import com.dorvilin.print.data.PrintDataAssemble;
import com.dorvilin.print.data.PrintDataParse;
import com.dorvilin.print.data.PrintVal;
import com.dorvilin.print.em.PrintType;
import com.dorvilin.print.entity.PrintCmdInfo;
import com.dorvilin.print.entity.PrintMark;
import com.dorvilin.print.entity.PrintRequest;
import com.dorvilin.print.entity.PrintResponse;
import com.dorvilin.print.entity.cmd.Print0000Request;
import com.dorvilin.print.entity.cmd.Print0000Response;
import com.dorvilin.print.entity.cmd.Print0200Request;
import com.dorvilin.print.entity.cmd.Print0200Response;
import com.dorvilin.print.entity.data.PrintDataRequest;
import com.dorvilin.print.entity.file.PrintFileRequest;
import com.dorvilin.print.entity.para.Para;
import com.dorvilin.print.image.ImageProcess;
import com.dorvilin.print.link.IPrintBack;
import com.dorvilin.print.link.Messenger;
import com.dorvilin.print.link.ReadReuslt;
import com.dorvilin.print.link.SendResult;
import com.dorvilin.print.produce.entity.PrintBackResponse;
import com.dorvilin.print.temp.Temp;
import com.dorvilin.print.temp.Temp1;

import java.lang.reflect.ParameterizedType;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class PrintFactory {

    private String charset="UTF-8";
    private List<PrintDataParse.PrintPart> printParts;
    private Messenger messenger;
    private ImageProcess imageProcess;
    /**
     * Read only by communication, where it is compared with a System.currentTimeMillis difference,
     * so it is in milliseconds.
     */
    private Long communicationMaxTime=PrintConstant.SIGNLE_COMMUNICATION_MAX_TIME;
    /**
     * Only stored and returned through the two originalResponse accessors in this class.
     */
    private boolean originalResponse=false;

    private boolean logSwitch=false;
    /**
     * Stays null until logSwitch runs, and debug prints nothing while it is null.
     */
    private Integer logLength;
    //待发送指令队列
    private List<PrintCmdInfo> printCmdInfos;


    private PrintFactory(){
    }

    private static class SinglePrintFactory{
        /**
         * Created once, when the first getInstance call loads this holder class, so every caller
         * shares the same factory state.
         */
        private static PrintFactory INSTANCE = new PrintFactory();
    }
    public static PrintFactory getInstance() {
        return PrintFactory.SinglePrintFactory.INSTANCE;
    }


    @Deprecated
    public PrintFactory bulid(String charset, List<PrintDataParse.PrintPart> printParts, Messenger messenger, Long communicationMaxTime) throws JHAgreeException{
        // The setters run left to right, so if setPrintParts throws, the messenger is not set and
        // no sender thread starts.
        return setCharset(charset).setPrintParts(printParts).setMessenger(messenger).setCommunicationMaxTime(communicationMaxTime);
    }

    public PrintFactory bulid(String charset, List<PrintDataParse.PrintPart> printParts, Messenger messenger) throws JHAgreeException{
        return setCharset(charset).setPrintParts(printParts).setMessenger(messenger);
    }

    public PrintFactory bulid(List<PrintDataParse.PrintPart> printParts, Messenger messenger) throws JHAgreeException{
        return setPrintParts(printParts).setMessenger(messenger);
    }

    public PrintFactory bulid(Messenger messenger) {
        return setMessenger(messenger);
    }

    public PrintFactory bulid(ImageProcess imageProcess) {
        return setImageProcess(imageProcess);
    }

    /**
     * Resolved again on every call from the stored name, so an unknown name set through setCharset
     * only fails here, when data is assembled or compiled.
     */
    public Charset charset(){
        return Charset.forName(this.charset);
    }

    public PrintFactory setCharset(String charset){
        this.charset = charset;
        return this;
    }

    public String getCharset(){
        return this.charset;
    }

    public PrintFactory originalResponse(boolean originalResponse){
        this.originalResponse=originalResponse;
        return this;
    }

    public boolean originalResponse(){
        return this.originalResponse;
    }

    public PrintFactory logSwitch(boolean logSwitch,Integer logLength){
        this.logSwitch=logSwitch;
        // A null or zero length falls back to 2048 characters per debug line; any other value is
        // kept as given.
        this.logLength=Objects.isNull(logLength)||logLength==0?2048:logLength;
        return this;
    }

    /**
     * Serialises the object to JSON and prints it in numbered chunks of at most logLength
     * characters, all stamped with the same time.
     */
    public void debug(Object obj){
        long time=System.currentTimeMillis();
        int count=1;
        try {
            if(logSwitch&&Objects.nonNull(logLength)){
                String log=JSONObject.toJSONString(obj);
                // Example with logLength 2048 and a 5000-character log: chunk 1 has 2048
                // characters, chunk 2 has 2048 and chunk 3 has the last 904, after which log is
                // null and the loop ends.
                while (StringUtils.isNotBlank(log)){
                    if(log.length()<=logLength) {
                        System.out.println(String.format("DEBUG --{ %s }[%s]--- %s ", time, count, log));
                        log=null;
                    }else {
                        System.out.println(String.format("DEBUG --{ %s }[%s]--- %s ", time, count, log.substring(0,logLength)));
                        log= log.substring(logLength);
                    }
                    count++;
                }
            }
        }catch (Exception e){
            // Any error while serialising or printing goes to stderr with the number of the chunk
            // being printed, and the caller is not interrupted.
            System.err.println(String.format("DEBUG Log ERROR---{ %s }[%s]---- %s", time, count, e.getMessage()));
            e.printStackTrace();
        }
    }


    /**
     * 获取模板解析对象
     * @param template
     * @return
     */
    public PrintDataParse templateAnalysisPrintData(String template)throws JHAgreeException{
        if(StringUtils.isBlank(template))
            throw new JHAgreeException(PrintStateCode.TEMPLATE_NOT_INVALID,"解析模板无效");
        return new PrintDataParse(template);
    }

    /**
     *获取模板解析集合
     * @param template
     * @return
     */
    public List<PrintDataParse.PrintPart> templateAnalysis(String template)throws JHAgreeException{
        return templateAnalysisPrintData(template).getPrintParts();
    }

    /**
     *对象初始化
     * @param template
     * @return
     * @throws JHAgreeException
     */
    public PrintFactory templateAnalysisAndSet(String template)throws JHAgreeException{
        return setPrintParts(templateAnalysis(template));
    }

    public PrintFactory setPrintParts(List<PrintDataParse.PrintPart> printParts) throws JHAgreeException {
        // Null and empty lists are both rejected, so once set, printParts always holds at least
        // one part.
        if(printParts==null||printParts.isEmpty())
            throw new JHAgreeException(PrintStateCode.TEMPLATE_DATA_NOT_INVALIE,"模板片段无效");
        this.printParts = printParts;
        return this;
    }

    public List<PrintDataParse.PrintPart> getUsingPrintParts(){
        return printParts;
    }

    /**
     *模板字段匹配配置
     * @param index
     * @param field
     * @param mapping
     * @return
     * @throws JHAgreeException
     */
    public PrintFactory putMapping(Integer index,String field,String mapping)throws JHAgreeException{
        if(printParts==null)
            throw new JHAgreeException(PrintStateCode.TEMPLATE_NOT_INIT,"打印模板数据未设置");
        // The index is checked against the part count before the part is looked up.
        if(index>=printParts.size())
            throw new JHAgreeException(PrintStateCode.TEMPLATE_PART_NOT_EXIST,"模板片段不存在");
        getUsingPrintParts().get(index).putMapping(field,mapping);
        return this;
    }

    /**
     *模板字段匹配配置
     * @param index
     * @param mappings
     * @return
     * @throws JHAgreeException
     */
    public PrintFactory putMappings(Integer index,Map<String,String> mappings)throws JHAgreeException{
        if(printParts==null)
            throw new JHAgreeException(PrintStateCode.TEMPLATE_NOT_INIT,"打印模板数据未设置");
        if(index>=printParts.size())
            throw new JHAgreeException(PrintStateCode.TEMPLATE_PART_NOT_EXIST,"模板片段不存在");
        getUsingPrintParts().get(index).setMappings(mappings);
        return this;
    }

    /**
     *模板数据匹配
     * @param printVal
     * @return
     * @throws JHAgreeException
     */
    public String assemblePrintData(PrintVal printVal)throws JHAgreeException{
        if(printParts==null)
            throw new JHAgreeException(PrintStateCode.TEMPLATE_NOT_INIT,"打印模板数据未设置");
        // A new assembler is built on each call from the current charset and parts, so mapping
        // changes made through putMapping take effect on the next call.
        return new PrintDataAssemble(charset(),printParts,printVal).assemble();
    }

    /**
     *模板指令编译
     * @param paras
     * @return
     */
    public String complie(Para... paras){
        return complie(Arrays.asList(paras));
    }

    public String complie(List<Para> paras){
        // Each Para compiles itself with the factory charset and the results are joined in list
        // order; a null or empty list gives an empty string.
        StringBuffer buffer = new StringBuffer();
        if(paras!=null&&!paras.isEmpty())
            for (Para para : paras)
                buffer.append(para.complie(charset()));
        return buffer.toString();
    }

    public PrintFactory setImageProcess(ImageProcess imageProcess){
        // Only the first image processor is kept; later calls are ignored unless none was set yet.
        if(this.imageProcess==null) this.imageProcess=imageProcess;
        return this;
    }

    public ImageProcess getImageProcess(){
        return this.imageProcess;
    }

    @Deprecated
    public PrintFactory setCommunicationMaxTime(Long communicationMaxTime){
        this.communicationMaxTime=communicationMaxTime;
        return this;
    }

    /**
     * Keeps the first messenger; when the factory is not running, empties the pending queue, marks
     * the factory as running and stops any old sender thread and starts a new one; every send method
     * requires threadStatus to be true.
     */
    public PrintFactory setMessenger(Messenger messenger){
        if(this.messenger==null) this.messenger=messenger;
        // Already running: the queue and the command in flight go on.
        if(threadStatus) return this;
        // The queue is created once as a synchronized list because callers add to it while the
        // sender thread removes from it.
        if( printCmdInfos == null)
            printCmdInfos = Collections.synchronizedList(new ArrayList<PrintCmdInfo>());
        printCmdInfos.clear();
        threadStatus = true;
        // Cleared so the new sender thread can dispatch the first queued command at once.
        sendStatus = false;
        // Interrupting the old thread makes its isInterrupted check fail, so it leaves its loop.
        if( thread != null )
            thread.interrupt();
        thread = new SendPrintThread();
        thread.start();
        return this;
    }

    /**
     * Gates every send method and keeps the sender loop running; volatile so the sender thread
     * sees closeMessenger setting it to false.
     */
    private volatile boolean threadStatus = false ;
    /**
     * True while a command is with the messenger; the sender thread takes no further command until
     * it is false again.
     */
    private volatile boolean sendStatus = false ;
    private class SendPrintThread extends  Thread{
        @Override
        public void run() {
            while ( PrintFactory.this.threadStatus && !isInterrupted()){
                if ( !sendStatus && PrintFactory.this.printCmdInfos!= null && !PrintFactory.this.printCmdInfos.isEmpty() ){
                    PrintCmdInfo printCmdInfo = null ;
                    try {
                        // Commands go out in the order they were queued. The removal is guarded
                        // because closeMessenger can clear or drop the list between the isEmpty
                        // check and this call, and printCmdInfo then stays null.
                        printCmdInfo =  PrintFactory.this.printCmdInfos.remove(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if( printCmdInfo != null ){
                        try {
                            // Set before dispatch so the loop does not take the next command;
                            // after a successful dispatch only sendSuccess clears it.
                            PrintFactory.this.sendStatus = true ;
                            PrintFactory.this.sendCmd(printCmdInfo.getCmd(),printCmdInfo.getRequest());
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failed dispatch clears the flag so the queue moves on, and the
                            // request's callback, if any, gets a fail response with code "101".
                            PrintFactory.this.sendStatus = false ;
                            IPrintBack printBack = printCmdInfo.getRequest().getPrintBack();
                            if( printBack != null ){
                                printBack.responseBack(PrintBackResponse.fail("101","系统异常:" + e.getMessage()));
                            }

                        }
                    }
                }
            }
        }
    }

    private SendPrintThread thread;

    /**
     * The messenger is closed and dropped, and threadStatus false ends the sender loop. Pending
     * commands are discarded without callbacks. A later setMessenger then keeps the new messenger
     * and starts a fresh thread.
     */
    public void closeMessenger() {
        if (this.messenger!=null){
            this.messenger.close();
            this.messenger=null;
        }
        threadStatus = false ;
        sendStatus = false ;
        if( printCmdInfos != null ){
            printCmdInfos.clear();
            printCmdInfos = null ;
        }
    }

    public void sendSuccess(){
        sendStatus = false ;
    }

    @Deprecated
    public String communication(String content)throws JHAgreeException{
        if(this.messenger!=null && threadStatus){
            long start =System.currentTimeMillis();
            SendResult sendResult=this.messenger.send(content);
            // Polls every 100 ms for as long as the messenger reports that this send's
            // communication logo is still active. It returns the first response read, and throws a
            // timeout once communicationMaxTime has passed or the logo is no longer active.
            while (this.messenger.effectiveCommunicationTime(sendResult.getCommunicationLogo())){
                if(System.currentTimeMillis()-start>communicationMaxTime)
                    throw new JHAgreeException(PrintStateCode.COMMUNICATION_TIME_OUT,"通讯超时");
                ReadReuslt readReuslt = this.messenger.read(sendResult.getCommunicationLogo());
                if(readReuslt.hasResponse())
                    return readReuslt.getResponse();
                // The interrupt flag is restored before the failure is raised so that callers up
                // the stack can still see it.
                try { Thread.sleep(100); } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new JHAgreeException(PrintStateCode.COMMUNICATION_TIME_OUT,"系统异常:"+e.getMessage());
                }
            }
            throw new JHAgreeException(PrintStateCode.COMMUNICATION_TIME_OUT,"通讯超时");
        }
        throw new JHAgreeException(PrintStateCode.MESSENGER_NOT_INTI,"通讯组件未初始化");
    }


    public void sendCmd(PrintRequest request)throws JHAgreeException{
        if(this.messenger!=null &&threadStatus) {
            // The request decides the crc, start and end bits and the print type; the first flag
            // is always false here.
            PrintMark mark=new PrintMark(false,request.hasCrc(),request.isStart(),request.isEnd(),request.printType());
            String content = request.subContent();
            String contentHexLength= request.subContentHexLength();
            // Frame layout: PRINT_START_TOP, then the mark, then the hex length of the
            // sub-content, then the sub-content itself.
            String cmd= new StringBuffer(PrintConstant.PRINT_START_TOP).append(mark.bulidMark()).append(contentHexLength).append(content).toString();
            addSendCmd(cmd,request);
            return;
        }
        throw new JHAgreeException(PrintStateCode.MESSENGER_NOT_INTI,"通讯组件未初始化");
    }

    /**
     * Builds the same frame as sendCmd(PrintRequest) but dispatches it on the calling thread,
     * without queueing and without touching sendStatus.
     */
    public void sendCmdAgin(PrintRequest request)throws JHAgreeException{
        if(this.messenger!=null &&threadStatus) {
            PrintMark mark=new PrintMark(false,request.hasCrc(),request.isStart(),request.isEnd(),request.printType());
            String content = request.subContent();
            debug(String.format("Content: [ %s ]，SubContent: [ %s ]",request.getContent(),content));
            String contentHexLength= request.subContentHexLength();
            String cmd= new StringBuffer(PrintConstant.PRINT_START_TOP).append(mark.bulidMark()).append(contentHexLength).append(content).toString();
            sendCmd(cmd,request);
            return;
        }
        throw new JHAgreeException(PrintStateCode.MESSENGER_NOT_INTI,"通讯组件未初始化");
    }

    private void addSendCmd(String cmd,PrintRequest request){
        printCmdInfos.add(new PrintCmdInfo(cmd,request));
    }

    private void sendCmd(String cmd,PrintRequest request)throws JHAgreeException{
        try {
            //按请求类的泛型参数创建对应的响应对象
            Class responseClazz =(Class) ((ParameterizedType) request.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            messenger.sendCmd(cmd, request, (PrintResponse) responseClazz.newInstance());
            return;
        } catch (Exception e) {
            e.printStackTrace();
            throw new JHAgreeException("101","系统异常:"+e.getMessage());
        }
    }

    public void sendRealData(PrintRequest request)throws JHAgreeException{
        if(this.messenger!=null &&threadStatus) {
            // Queues only a header frame for the request's print type; the request itself is
            // passed on unchanged.
            addSendCmd(init(request.printType()),request);
            return;
        }
        throw new JHAgreeException(PrintStateCode.MESSENGER_NOT_INTI,"通讯组件未初始化");
    }

    public void sendData(PrintRequest request)throws JHAgreeException{
        sendData(request.printType(),request);
    }


    public void sendData(PrintType printType,PrintRequest request)throws JHAgreeException{
        if(this.messenger!=null &&threadStatus) {
            // The assembled content replaces the request content only when it is not blank;
            // otherwise the content already set on the request is kept.
            String content = request.assembler().toString();
            if(StringUtils.isNotBlank(content))
                request.setContent(content);
            debug(String.format("PrintType [ %s ] Content[ %s ]",printType.getBitVal(),request.getContent()));
            // The queued command is just the header from init; the content travels on the request
            // object.
            addSendCmd(init(printType),request);
            return;
        }
        throw new JHAgreeException(PrintStateCode.MESSENGER_NOT_INTI,"通讯组件未初始化");
    }


    public String init(PrintType printType){
        PrintMark mark = new PrintMark(false,false,false,false,printType);
        // Header frame: start marker and a mark with all flags false, followed by "00" in the
        // place where sendCmd puts the hex length, and no content after it.
        return new StringBuffer(PrintConstant.PRINT_START_TOP).append(mark.bulidMark()).append("00").toString();
    }

    @Deprecated
    public void printTemp(IPrintBack printBack,PrintVal printVal)throws JHAgreeException{
        if(this.messenger!=null &&threadStatus) {
            if(printParts==null) {
                Temp temp = new Temp1();
                temp.tempInit();
            }
            String data = assemblePrintData(printVal);
            PrintDataRequest request=new PrintDataRequest();
            request.setPrintBack(printBack);
            request.setData(data);
            sendData(request);
            return;
        }
        throw new JHAgreeException(PrintStateCode.MESSENGER_NOT_INTI,"通讯组件未初始化");
    }

    public void printTemp(IPrintBack printBack,PrintVal printVal,Temp temp)throws JHAgreeException{
        if(this.messenger!=null &&threadStatus) {
            // A given template is initialised first; Temp1 is used only when none is given and no
            // print parts are set yet.
            if(temp!=null)
                temp.tempInit();
            else if(printParts==null) {
                temp = new Temp1();
                temp.tempInit();
            }
            String data = assemblePrintData(printVal);
            PrintDataRequest request=new PrintDataRequest();
            request.setPrintBack(printBack);
            request.setData(data);
            sendData(request);
            return;
        }
        throw new JHAgreeException(PrintStateCode.MESSENGER_NOT_INTI,"通讯组件未初始化");
    }


    /**
     *获取升级包参数
     * @param request
     * @return
     * @throws JHAgreeException
     */
    public List<Integer> getUpgradeFileParam(PrintFileRequest request)throws JHAgreeException{
        // The file name is checked first, so the name parameters are only returned for a name that
        // passes checkUpgradeFile.
        request.checkUpgradeFile(request.getUpgradeFileName());
        return request.getNameParams();
    }

    /**
     *先开启打印升级保护，成功后发送升级文件
     * @param request
     * @throws JHAgreeException
     */
    public void upgrade(PrintFileRequest request)throws JHAgreeException{
        // Upgrade runs in two steps: this protection request goes first, and the file request is
        // only sent from its callback once the printer reports success.
        Print0200Request print0200Request=new Print0200Request();
        print0200Request.setSdk(true);
        print0200Request.setPrintBack(new IPrintBack() {
            @Override
            public void responseBack(PrintResponse response) {
                try {
                    if(!((Print0200Response)response).isResult())
                        throw new JHAgreeException(PrintStateCode.PRINT_CLOSE_FOR_UPGRADE_ERROR,"打印升级保护失败");
                    // The file request goes through the same shared factory and queue as this
                    // call; an exception from it is reported to the file request's callback.
                    getInstance().sendData(request);
                } catch (JHAgreeException e) {
                    e.printStackTrace();
                    if(Objects.nonNull(request.getPrintBack())) {
                        request.getPrintBack().responseBack(PrintBackResponse.fail(e.getCode(),e.getMsg()));
                    }
                }
            }
        });
        sendData(print0200Request);
    }

    /**
     *检查升级后的版本是否与升级包参数一致
     * @param nameParas
     * @param printBack
     * @throws JHAgreeException
     */
    public void checkUpgrade(List<Integer> nameParas,IPrintBack printBack)throws JHAgreeException{
        // Null or more than two entries is rejected. One entry is compared with the font version,
        // and two entries with the firmware and upgrade versions in that order; an empty list
        // reaches the last branch and reports success.
        if(nameParas==null||nameParas.size()>2)
            throw new JHAgreeException(PrintStateCode.CHECKE_UPGRADE_INVALID,"无效升级文件检查");
        Print0000Request request=new Print0000Request();
        request.setSdk(true);
        request.setPrintBack(new IPrintBack() {
            @Override
            public void responseBack(PrintResponse printResponse) {
                // Without a callback the response is not checked at all.
                if(Objects.nonNull(printBack)) {
                    Print0000Response response = (Print0000Response) printResponse;
                    try {
                        if (nameParas.size() == 1) {
                            if (!(response.getFontVersion().equals(nameParas.get(0).toString())))
                                throw new JHAgreeException(PrintStateCode.FONT_UPGRADE_ERROR, "字库未升级成功");
                            printBack.responseBack(PrintBackResponse.success());
                        } else if (nameParas.size() == 2) {
                            if (!(response.getFirmwareVersion().equals(nameParas.get(0).toString())) || !(response.getUpgradeVersion().equals(nameParas.get(1).toString())))
                                throw new JHAgreeException(PrintStateCode.VERSION_UPGRADE_ERROR, "版本未升级成功");
                            printBack.responseBack(PrintBackResponse.success());
                        } else {
                            printBack.responseBack(PrintBackResponse.success());
                        }
                    } catch (JHAgreeException e) {
                        e.printStackTrace();
                        printBack.responseBack(PrintBackResponse.fail(e.getCode(), e.getMsg()));
                    }
                }
            }

            // Responses of the PrintBackResponse type are ignored by this callback.
            @Override
            public void responseBack(PrintBackResponse response) {
            }
        });
        sendData(request);
    }
}
