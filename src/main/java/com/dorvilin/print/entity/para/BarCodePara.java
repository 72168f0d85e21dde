/*
 * Barcode drawing element holding direction, string parameters, grid, barcode type, position, size
 * and content. These are set through constructors, chained set_ methods or plain bean setters.
 * complie writes them as hex after the base Para header. The type comes from the barCode string
 * when that is non-blank, and otherwise from the Barcode enum.
 */
package com.dorvilin.print.entity.para;

import com.dorvilin.exp.JHAgreeException;
import com.dorvilin.print.PrintStateCode;
import com.dorvilin.print.em.Barcode;
import com.dorvilin.print.em.Dir;
import com.dorvilin.print.em.Grid;
import com.dorvilin.print.em.ParaType;
import com.dorvilin.print.em.StrPara;
import com.dorvilin.utils.ByteUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class BarCodePara extends Para{

    public BarCodePara(){
        super(ParaType.Bar_Code);
    }
    /**
     * Delegates position and content to the five-argument constructor, then sets the style fields;
     * the varargs array is wrapped by Arrays.asList, giving a fixed-size list.
     */
    public BarCodePara(String content,Dir dir,Grid grid,Barcode barcode,Integer start_x,Integer start_y,Integer offset_x,Integer offset_y,StrPara ... paras) {
        this(content,start_x,start_y,offset_x,offset_y);
        this.dir = dir;
        this.paras = Arrays.asList(paras);
        this.grid = grid;
        this.barcode = barcode;
    }

    /**
     * Same as above but stores the type as a raw string, without the 16-character check that
     * set_BarCode applies.
     */
    public BarCodePara(String content,Dir dir,Grid grid,String barCode,Integer start_x,Integer start_y,Integer offset_x,Integer offset_y,StrPara ... paras) {
        this(content,start_x,start_y,offset_x,offset_y);
        this.dir = dir;
        this.paras = Arrays.asList(paras);
        this.grid = grid;
        this.barCode = barCode;
    }
    /**
     * Leaves dir, grid and barcode at their field defaults, because the field initialisers run
     * before this body.
     */
    public BarCodePara(String content,Integer start_x,Integer start_y,Integer offset_x,Integer offset_y) {
        this();
        this.content = content;
        this.start_x = start_x;
        this.start_y = start_y;
        this.offset_x = offset_x;
        this.offset_y = offset_y;
    }
    /**
     * Dir.ZERO, Grid.Defaul_Grid and Barcode.EAN13 apply unless replaced; the Integer coordinates
     * and content start null.
     */
    private Dir dir = Dir.ZERO;
    private List<StrPara> paras;
    private Grid grid = Grid.Defaul_Grid;
    private Barcode barcode = Barcode.EAN13;
    private String barCode;
    private Integer start_x;
    private Integer start_y;
    private Integer offset_x;
    private Integer offset_y;
    private String content;

    public BarCodePara set_Dir(Dir dir) {
        this.dir = dir;
        return this;
    }
    /**
     * Null or empty input changes nothing; when no list exists yet, the varargs become the list
     * directly.
     */
    public BarCodePara addParas(StrPara ... paras) {
        if(paras!=null&&paras.length>0) {
            if(this.paras == null) {
                this.paras = Arrays.asList(paras);
            }else {
                // the current list may be fixed-size, so copy before appending
                this.paras = new ArrayList<StrPara>(this.paras);
                this.paras.addAll(Arrays.asList(paras));
            }
        }
        return this;
    }
    /**
     * Replaces the list, but ignores null or empty input, so it cannot be used to clear existing
     * parameters.
     */
    public BarCodePara set_Paras(StrPara ... paras) {
        if(paras!=null&&paras.length>0) {
            this.paras =Arrays.asList(paras);
        }
        return this;
    }
    public BarCodePara set_Grid(Grid grid) {
        this.grid = grid;
        return this;
    }
    public BarCodePara set_Barcode(Barcode barcode) {
        this.barcode = barcode;
        return this;
    }
    /**
     * Rejects blank values and any length other than exactly 16; a 13-character string, for
     * instance, throws BAR_CODE_INVALID.
     */
    public BarCodePara set_BarCode(String barCode) throws JHAgreeException {
        if(StringUtils.isBlank(barCode)||barCode.length()!=16) {
            throw new JHAgreeException(PrintStateCode.BAR_CODE_INVALID, "["+barCode+"]无效条码类型");
        }
        this.barCode = barCode;
        return this;
    }

    /**
     * Appends to the base header, in order: direction, compiled string parameters, grid, a 00
     * byte, and the four coordinates as 2-byte hex. Then come the type, the content bytes in the
     * given charset as hex, and a closing 00. content.getBytes is called unconditionally, so
     * content must be non-null here.
     */
    @Override
    public StringBuffer complie(Charset charset) {
        return super.complie(charset)
                    .append(dir.getHexVal())
                    .append(super.complieStrPara(paras))
                    .append(grid.getHexVal())
                    .append("00")
                    .append(to2ByteHex(start_x))
                    .append(to2ByteHex(start_y))
                    .append(to2ByteHex(offset_x))
                    .append(to2ByteHex(offset_y))
                    .append(StringUtils.isNotBlank(barCode)?barCode:barcode.getVal())
                    .append(ByteUtils.toHexString(content.getBytes(charset)))
    				.append("00");
    }
    public BarCodePara setStartX(Integer start_x) {
        this.start_x = start_x;
        return this;
    }
    public BarCodePara setStartY(Integer start_y) {
        this.start_y = start_y;
        return this;
    }
    public BarCodePara setOffsetX(Integer offset_x) {
        this.offset_x = offset_x;
        return this;
    }
    public BarCodePara setOffsetY(Integer offset_y) {
        this.offset_y = offset_y;
        return this;
    }
    public BarCodePara set_Content(String content) {
        this.content = content;
        return this;
    }
	public Dir getDir() {
		return dir;
	}
	public void setDir(Dir dir) {
		this.dir = dir;
	}
	public List<StrPara> getParas() {
		return paras;
	}
	public void setParas(List<StrPara> paras) {
		this.paras = paras;
	}
	public Grid getGrid() {
		return grid;
	}
	public void setGrid(Grid grid) {
		this.grid = grid;
	}
	public Barcode getBarcode() {
		return barcode;
	}
	public void setBarcode(Barcode barcode) {
		this.barcode = barcode;
	}
	public String getBarCode() {
		return barCode;
	}
	/**
	 * Unlike set_BarCode, this setter stores any value, including blank ones, which complie then
	 * replaces with the enum value.
	 */
	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}
	public Integer getStart_x() {
		return start_x;
	}
	public void setStart_x(Integer start_x) {
		this.start_x = start_x;
	}
	public Integer getStart_y() {
		return start_y;
	}
	public void setStart_y(Integer start_y) {
		this.start_y = start_y;
	}
	public Integer getOffset_x() {
		return offset_x;
	}
	public void setOffset_x(Integer offset_x) {
		this.offset_x = offset_x;
	}
	public Integer getOffset_y() {
		return offset_y;
	}
	public void setOffset_y(Integer offset_y) {
		this.offset_y = offset_y;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
