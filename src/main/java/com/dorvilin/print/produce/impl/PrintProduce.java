/*
 * Routes printer work to the shared PrintFactory singleton: messenger and logging setup, print
 * jobs, printer commands, file upgrades and templates. Most methods build a request object, attach
 * the caller's IPrintBack callback and pass it to sendData, upgrade or checkUpgrade. The only
 * state held here is paraCache. addParas fills it, getParas exposes it, and printSend(IPrintBack)
 * sends it as one PrintDataRequest and then empties it. Real-time bitmaps are refused by both
 * part-sending paths and go only through realBitmapSend. Many bitmap, font and version overloads
 * just build a request and delegate to the overload that takes the request.
 */
package com.dorvilin.print.produce.impl;

import com.dorvilin.exp.JHAgreeException;
import com.dorvilin.print.PrintFactory;
import com.dorvilin.print.PrintStateCode;
import com.dorvilin.print.data.PrintDataParse;
import com.dorvilin.print.data.PrintVal;
import com.dorvilin.print.em.PrintParamSave;
import com.dorvilin.print.em.PrintType;
import com.dorvilin.print.entity.PrintRequest;
import com.dorvilin.print.entity.bitmap.FileBitMap;
import com.dorvilin.print.entity.cmd.Print0000Request;
import com.dorvilin.print.entity.cmd.Print0100Request;
import com.dorvilin.print.entity.cmd.Print0300Request;
import com.dorvilin.print.entity.cmd.PrintCmdRequest;
import com.dorvilin.print.entity.data.PrintDataRequest;
import com.dorvilin.print.entity.data.PrintRealBitmapRequest;
import com.dorvilin.print.entity.file.PrintFileRequest;
import com.dorvilin.print.entity.file.bitmap.PrintBitMapRequest;
import com.dorvilin.print.entity.file.font.PrintFontRequest;
import com.dorvilin.print.entity.file.upgrade.PrintUpgradeRequest;
import com.dorvilin.print.entity.para.Para;
import com.dorvilin.print.entity.para.RealBitmapPara;
import com.dorvilin.print.image.ImageProcess;
import com.dorvilin.print.link.DefaultPrintSerialMessenger;
import com.dorvilin.print.link.IPrintBack;
import com.dorvilin.print.link.Messenger;
import com.dorvilin.print.produce.IPrintCmd;
import com.dorvilin.print.produce.IPrintData;
import com.dorvilin.print.produce.IPrintManager;
import com.dorvilin.print.produce.IPrintTemplate;
import com.dorvilin.print.produce.IPrintUpgrade;
import com.dorvilin.print.produce.entity.PrintSetRequest;
import com.dorvilin.print.produce.entity.RealBitmapPrintRequest;
import com.dorvilin.print.temp.Temp;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 打印功能生产者
 */
public class PrintProduce implements IPrintManager,IPrintData,IPrintCmd,IPrintUpgrade,IPrintTemplate {
    /**
     * Created by the first addParas call, so it stays null until then. In that state getParas
     * returns null and clearParas does nothing.
     */
    private List<Para> paraCache;
    /**
     * 消息载体设置
     * @param messenger
     */
    @Override
    public void setMessenger(Messenger messenger) {
        // The messenger is stored on the factory singleton, so it applies to every PrintProduce
        // instance, not just this one.
        PrintFactory.getInstance().setMessenger(messenger);
    }

    @Override
    public void close() {
        // Delegates to the factory's closeMessenger, the counterpart of setMessenger above.
        PrintFactory.getInstance().closeMessenger();
    }

    /**
     * 日志开关设置
     * @param logSwitch   开关
     * @param logLength  打印的字节数
     */
    @Override
    public void logSwitch(boolean logSwitch, Integer logLength) {
        // Both values are forwarded unchanged; no range or null check is made here.
        PrintFactory.getInstance().logSwitch(logSwitch,logLength);
    }

    /**
     * 图片处理设置
     * @param imageProcess
     */
    @Override
    public void setImageProcess(ImageProcess imageProcess) {
        PrintFactory.getInstance().setImageProcess(imageProcess);
    }

    /**
     * 设置字符集
     * @param charset
     */
    @Override
    public void setCharset(String charset) {
        PrintFactory.getInstance().setCharset(charset);
    }


    /**
     * 打印发送
     * @param printType
     * @param request
     * @throws JHAgreeException
     */
    @Override
    public void send(PrintType printType, PrintRequest request) throws JHAgreeException {
        // The PrintType together with the generic request decides the handling inside the factory;
        // this method adds no callback or validation of its own.
        PrintFactory.getInstance().sendData(printType,request);
    }

    /**
     * 打印数据发送
     * @param request
     * @throws JHAgreeException
     */
    @Override
    public void printSend(PrintDataRequest request) throws JHAgreeException {
        PrintFactory.getInstance().sendData(request);
    }
    /**
     * 配置打印部件
     * @param paras
     * @throws JHAgreeException
     */
    @Override
    public void addParas(Para... paras) throws JHAgreeException {
        // debug receives the parts before any validation, so it also sees null or empty input that
        // the checks below then reject.
        PrintFactory.getInstance().debug(paras);
        // The list is created before the null/empty check, so a first call that throws still
        // leaves an empty list rather than null.
        if (paraCache == null) paraCache = new ArrayList<Para>();
        // A null array or zero-length varargs call is rejected with PARAS_NULL.
        if (paras == null || paras.length == 0) throw new JHAgreeException(PrintStateCode.PARAS_NULL, "\u6253\u5370\u90e8\u4ef6\u4e0d\u80fd\u4e3a\u7a7a");
        // The whole array is scanned before anything is added. If any part is a RealBitmapPara,
        // REAL_BIT_MAP_VIP is thrown and none are cached. For example, with three parts and the
        // bitmap third, the cache gains nothing.
        for (Para para : paras) {
            if (para instanceof RealBitmapPara) {
                throw new JHAgreeException(PrintStateCode.REAL_BIT_MAP_VIP, "\u5b9e\u65f6\u4f4d\u56fe\u4f7f\u7528\u4e13\u7528\u63a5\u53e3");
            }
        }
        // Parts are appended in call order after any already cached; duplicates are kept.
        paraCache.addAll(Arrays.asList(paras));
    }

    /**
     * 清空打印部件
     * */
    @Override
    public void clearParas() {
        // Guards the case where addParas has never been called and the list does not exist yet.
        if (paraCache != null) {
            paraCache.clear();
        }
    }

    /**
     * 获取打印部件
     * @return
     */
    @Override
    public List<Para> getParas() {
        // Returns the live list, not a copy, so a caller's edits change what printSend(IPrintBack)
        // will send. Returns null before the first addParas.
        return paraCache;
    }
    /**
     * 打印部件发送
     * @param printBack
     * @throws JHAgreeException
     */
    @Override
    public void printSend(IPrintBack printBack) throws JHAgreeException {
        // A cache that is null or empty fails with PARAS_CACHE_NULL before any request is built.
        if (paraCache == null || paraCache.isEmpty()) throw new JHAgreeException(PrintStateCode.PARAS_CACHE_NULL, "\u6253\u5370\u90e8\u4ef6\u7f13\u51b2\u533a\u4e3a\u7a7a");
        PrintDataRequest request = new PrintDataRequest();
        request.setPrintBack(printBack);
        // The request holds the cache list itself, the same object that clearParas empties below,
        // so anything still holding it after sendData returns sees it empty.
        request.setParas(paraCache);
        PrintFactory.getInstance().sendData(request);
        // Clearing happens only if sendData returns normally; if it throws, the cached parts
        // remain and can be sent again.
        clearParas();
    }
    /**
     * 打印部件发送
     * @param printBack
     * @param paras
     * @throws JHAgreeException
     */
    @Override
    public void printSend(IPrintBack printBack, Para... paras) throws JHAgreeException {
        // Applies the same checks as addParas, but the parts go straight into a request and the
        // cache is neither read nor changed.
        if (paras == null || paras.length == 0) throw new JHAgreeException(PrintStateCode.PARAS_NULL, "\u6253\u5370\u90e8\u4ef6\u4e0d\u80fd\u4e3a\u7a7a");
        for (Para para : paras) {
            if (para instanceof RealBitmapPara) {
                throw new JHAgreeException(PrintStateCode.REAL_BIT_MAP_VIP, "\u5b9e\u65f6\u4f4d\u56fe\u4f7f\u7528\u4e13\u7528\u63a5\u53e3");
            }
        }
        PrintDataRequest request = new PrintDataRequest();
        request.setPrintBack(printBack);
        // Arrays.asList gives a fixed-size list backed by the varargs array.
        request.setParas(Arrays.asList(paras));
        PrintFactory.getInstance().sendData(request);
    }
    /**
     * 实时位图打印
     * @param request
     * @throws JHAgreeException
     */
    @Override
    public void realBitmapSend(RealBitmapPrintRequest request) throws JHAgreeException {
        // Copies the start coordinates and bitmap into a RealBitmapPara. The print and paper flags
        // go to the PrintRealBitmapRequest constructor instead. A null request fails here with a
        // NullPointerException.
        RealBitmapPara para = new RealBitmapPara().setStartX(request.getStart_x()).setStartY(request.getStart_y()).setBitMap(request.getBitMap());
        PrintRealBitmapRequest realBitmapRequest = new PrintRealBitmapRequest(para,request.isPrint(),request.isPaper());
        realBitmapRequest.setPrintBack(request.getPrintBack());
        // A new DefaultPrintSerialMessenger is handed to setMessenger on every call, which keeps a
        // messenger and a running queue already set; the real-time send is made through the object
        // that setMessenger returns.
        PrintFactory.getInstance().setMessenger(new DefaultPrintSerialMessenger()).sendRealData(realBitmapRequest);
    }

    /**
     * 打印机指令发送
     * @param request
     * @throws JHAgreeException
     */
    @Override
    public void cmdSend(PrintCmdRequest request) throws JHAgreeException {
        // Forwards any PrintCmdRequest as given; getPrintInfo, setPrintParam, setPrintGrayscale
        // and openBox below build specific command requests themselves.
        PrintFactory.getInstance().sendData(request);
    }
    /**
     * 获取打印机信息
     * @throws JHAgreeException
     */
    @Override
    public void getPrintInfo(IPrintBack back) throws JHAgreeException {
        // The info command carries only the callback and no parameters.
        Print0000Request request = new Print0000Request();
        request.setPrintBack(back);
        PrintFactory.getInstance().sendData(request);
    }
    /**
     * 设置参数
     * @param back
     * @param request
     * @throws JHAgreeException
     */
    @Override
    public void setPrintParam(IPrintBack back, PrintSetRequest request) throws JHAgreeException {
        // Item, save and val are copied field by field from PrintSetRequest; none are validated
        // here.
        Print0100Request print0100Request = new Print0100Request();
        print0100Request.setPrintBack(back);
        print0100Request.setItem(request.getItem());
        print0100Request.setSave(request.getSave());
        print0100Request.setVal(request.getVal());
        PrintFactory.getInstance().sendData(print0100Request);
    }
    /**
     * 设置灰度
     * @param back
     * @param save
     * @param val
     * @throws JHAgreeException
     */
    @Override
    public void setPrintGrayscale(IPrintBack back, PrintParamSave save, Integer val) throws JHAgreeException {
        Print0100Request request = new Print0100Request();
        request.setPrintBack(back);
        // Item is fixed at 0, so this call equals setPrintParam with item 0 and the caller's save
        // and val.
        request.setItem(0);
        request.setSave(save);
        request.setVal(val);
        PrintFactory.getInstance().sendData(request);
    }
    /**
     * 开钱箱
     * @param back
     * @throws JHAgreeException
     */
    @Override
    public void openBox(IPrintBack back) throws JHAgreeException {
        // Like the info command, this request carries only the callback.
        Print0300Request request = new Print0300Request();
        request.setPrintBack(back);
        PrintFactory.getInstance().sendData(request);
    }

    /**
     * 打印机文件升级
     * @param request
     * @throws JHAgreeException
     */
    @Override
    public void fileUpgrade(PrintFileRequest request) throws JHAgreeException {
        // File, bitmap, font and version upgrades all end in the same factory upgrade call; the
        // overloads below only differ in how they build the request.
        PrintFactory.getInstance().upgrade(request);
    }

    /**
     * 打印机位图升级
     * @param request
     * @throws JHAgreeException
     */
    @Override
    public void bitMapUpgrade(PrintBitMapRequest request) throws JHAgreeException {
        PrintFactory.getInstance().upgrade(request);
    }

    /**
     * 打印机位图升级
     * @param back
     * @param source
     * @throws JHAgreeException
     */
    @Override
    public void bitMapUpgrade(IPrintBack back, File source) throws JHAgreeException {
        // Wraps the file in a request, attaches the callback and reuses the request overload.
        PrintBitMapRequest  request = new PrintBitMapRequest(source);
        request.setPrintBack(back);
        this.bitMapUpgrade(request );
    }

    @Override
    public void bitMapUpgrade(IPrintBack back, String path, InputStream stream) throws JHAgreeException {
        // Same as the File overload, but the content comes from the stream under the given path
        // name.
        PrintBitMapRequest  request = new PrintBitMapRequest(path,stream);
        request.setPrintBack(back);
        this.bitMapUpgrade(request);
    }

    @Override
    public void bitMapUpgrade(IPrintBack back, FileBitMap fileBitMap) throws JHAgreeException {
        // The name comes from the original source file, while the content comes from the bitmap's
        // processed getContent.
        PrintBitMapRequest  request = new PrintBitMapRequest(fileBitMap.getSource().getName(),fileBitMap.getContent());
        request.setPrintBack(back);
        this.bitMapUpgrade(request );
    }

    @Override
    public void bitMapUpgrade(IPrintBack back, File source, Double rate, Integer number ) throws JHAgreeException {
        // Builds a FileBitMap from the file, compressed by rate, then preterate and the number,
        // and sends it through the FileBitMap overload.
        FileBitMap fileBitMap = new FileBitMap().addSource(source).compress(rate).preterate().setNumber(number).bulid();
        this.bitMapUpgrade(back,fileBitMap);
    }

    @Override
    public void bitMapUpgrade(IPrintBack back, File source, Integer width, Integer height, Integer number ) throws JHAgreeException {
        // Same chain as the rate overload, except compression targets the given width and height.
        FileBitMap fileBitMap = new FileBitMap().addSource(source).compress(width,height).preterate().setNumber(number).bulid();
        this.bitMapUpgrade(back,fileBitMap);
    }

    /**
     * 打印机字库升级
     * @param request
     * @throws JHAgreeException
     */

    @Override
    public void fontUpgrade(PrintFontRequest request) throws JHAgreeException {
        // Font requests share the generic factory upgrade path.
        PrintFactory.getInstance().upgrade(request);
    }

    /**
     * 打印机字库升级
     * @param back
     * @param source
     * @throws JHAgreeException
     */
    @Override
    public void fontUpgrade(IPrintBack back, File source) throws JHAgreeException {
        // Wraps the file in a font request, attaches the callback and reuses the request overload.
        PrintFontRequest request = new PrintFontRequest(source);
        request.setPrintBack(back);
        this.fontUpgrade(request);
    }

    @Override
    public void fontUpgradeCheck(IPrintBack back, File source) throws JHAgreeException {
        // The callback is not set on the request. It goes to checkUpgrade separately, along with
        // the parameters getUpgradeFileParam derives from the request, and nothing is sent through
        // upgrade.
        PrintFontRequest request = new PrintFontRequest(source);
        PrintFactory factory = PrintFactory.getInstance();
        factory.checkUpgrade(factory.getUpgradeFileParam(request ),back);
    }

    /**
     * 打印机字库升级
     * @param back
     * @param path
     * @param stream
     * @throws JHAgreeException
     */
    @Override
    public void fontUpgrade(IPrintBack back, String path, InputStream stream) throws JHAgreeException {
        // Stream variant of the file overload, named by path.
        PrintFontRequest request = new PrintFontRequest(path,stream);
        request.setPrintBack(back);
        this.fontUpgrade(request);
    }

    @Override
    public void fontUpgradeCheck(IPrintBack back, String fileName) throws JHAgreeException {
        // This request carries only a name, with no file or stream, for a check that works from
        // the file name alone.
        PrintFontRequest request = new PrintFontRequest();
        request.setName(fileName);
        PrintFactory factory = PrintFactory.getInstance();
        factory.checkUpgrade(factory.getUpgradeFileParam(request ),back);
    }

    /**
     * 打印机版本升级
     * @param request
     * @throws JHAgreeException
     */
    @Override
    public void versionUpgrade(PrintUpgradeRequest request) throws JHAgreeException {
        // Version requests share the generic factory upgrade path.
        PrintFactory.getInstance().upgrade(request);
    }
    /**
     * 打印机版本升级
     * @param back
     * @param source
     * @throws JHAgreeException
     */
    @Override
    public void versionUpgrade(IPrintBack back, File source) throws JHAgreeException {
        // Wraps the file in a version request, attaches the callback and reuses the request
        // overload.
        PrintUpgradeRequest request = new PrintUpgradeRequest(source);
        request.setPrintBack(back);
        this.versionUpgrade(request );
    }

    /**
     * 打印机版本升级检查
     * @param back
     * @param source
     * @throws JHAgreeException
     */
    @Override
    public void versionUpgradeCheck(IPrintBack back, File source) throws JHAgreeException {
        PrintUpgradeRequest request = new PrintUpgradeRequest(source);
        // As with the font check, the parameters are derived from the request and checked, with
        // the callback passed separately.
        PrintFactory factory = PrintFactory.getInstance();
        factory.checkUpgrade(factory.getUpgradeFileParam(request ),back);
    }

    /**
     * 打印机版本升级
     * @param back
     * @param path
     * @param stream
     * @throws JHAgreeException
     */
    @Override
    public void versionUpgrade(IPrintBack back, String path, InputStream stream) throws JHAgreeException {
        // Stream variant of the file overload, named by path.
        PrintUpgradeRequest request = new PrintUpgradeRequest(path,stream);
        request.setPrintBack(back);
        this.versionUpgrade(request);
    }

    @Override
    public void versionUpgradeCheck(IPrintBack back, String fileName) throws JHAgreeException {
        // Name-only version request; the check is based on the name alone.
        PrintUpgradeRequest request = new PrintUpgradeRequest();
        request.setName(fileName);
        PrintFactory factory = PrintFactory.getInstance();
        factory.checkUpgrade(factory.getUpgradeFileParam(request ),back);
    }

    /**
     * 打印部件设置
     * @param printParts
     * @throws JHAgreeException
     */
    @Override
    public void setPrintPart(List<PrintDataParse.PrintPart> printParts) throws JHAgreeException {
        // The parts are stored on the factory singleton, so they are shared by every caller of the
        // factory.
        PrintFactory.getInstance().setPrintParts(printParts);
    }

    /**
     * 打印模板设置
     * @param template
     * @throws JHAgreeException
     */
    @Override
    public void setPringPart(String template) throws JHAgreeException {
        // Parses the template and stores the result in the factory, unlike parseTemplate below,
        // which only returns it.
        PrintFactory.getInstance().templateAnalysisAndSet(template);
    }

    /**
     * 打印模板解析
     * @param template
     * @return
     * @throws JHAgreeException
     */
    @Override
    public List<PrintDataParse.PrintPart> parseTemplate(String template) throws JHAgreeException {
        // Returns the parsed parts without changing factory state.
        return PrintFactory.getInstance().templateAnalysis(template);
    }

    /**
     * 打印数据值源配置打印
     * @param printVal
     * @return
     * @throws JHAgreeException
     */
    @Override
    public String printVal(PrintVal printVal) throws JHAgreeException {
        // Returns the assembled print data as a string and sends nothing.
        return  PrintFactory.getInstance().assemblePrintData(printVal);
    }

    /**
     * 打印数据值源配置打印
     * @param back
     * @param printVal
     * @throws JHAgreeException
     */
    @Override
    public void printVal(IPrintBack back, PrintVal printVal) throws JHAgreeException {
        PrintDataRequest request = new PrintDataRequest();
        request.setPrintBack(back);
        // Reuses the one-argument printVal to assemble the string, then sends it as the request's
        // data rather than as parts.
        request.setData(printVal(printVal));
        PrintFactory.getInstance().sendData(request);
    }


    /**
     * 打印模板数据源配置打印
     * @param back
     * @param printVal
     * @throws JHAgreeException
     */
    @Override
    @Deprecated
    public void printValTemp1(IPrintBack back, PrintVal printVal) throws JHAgreeException {
        // Uses the two-argument factory printTemp, with no Temp supplied.
        PrintFactory.getInstance().printTemp(back,printVal);
    }

    @Override
    public void printValTemp(IPrintBack back, PrintVal printVal, Temp temp) throws JHAgreeException {
        // Passes the caller's Temp to the three-argument factory printTemp.
        PrintFactory.getInstance().printTemp(back,printVal,temp);
    }



}
