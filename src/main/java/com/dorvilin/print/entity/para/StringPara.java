/*
 * Holds the settings of one text element and turns them into a hex command string. There are two
 * routes to the same fields. The fluent setters (set_Dir, setStartX and the rest) return the
 * subclass type T, so calls chain on the concrete class. The void setters further down write the
 * very same fields. complie appends the text-specific fields after whatever the parent
 * Para.complie produces for ParaType.String, so a value set by either route is what ends up in the
 * output.
 */
package com.dorvilin.print.entity.para;

import com.dorvilin.exp.JHAgreeException;
import com.dorvilin.print.em.Dir;
import com.dorvilin.print.em.Grid;
import com.dorvilin.print.em.ParaType;
import com.dorvilin.print.em.StrPara;
import com.dorvilin.utils.ByteUtils;

import java.nio.charset.Charset;
import java.util.List;

/**
 * A text element. complie writes direction, string params, grid, a 00 byte, four two-byte
 * coordinates, then the content as hex and a 00 terminator. The setters declare JHAgreeException
 * so that subclasses may refuse a value.
 */
public abstract class StringPara<T extends StringPara<T>> extends Para{

    /**
     * Fixes the element type passed to the parent Para to ParaType.String.
     */
    public StringPara(){
        super(ParaType.String);
    }
    /**
     * dir and grid start with Dir.ZERO and Grid.Defaul_Grid, so complie can call getHexVal on both
     * even if no setter ran; the Integer and String fields start null.
     */
    private Dir dir = Dir.ZERO;
    /**
     * No setter in this class writes paras; it is handed as is to Para.complieStrPara in complie.
     */
    private List<StrPara> paras;
    private Grid grid = Grid.Defaul_Grid;
    /**
     * Each of the four coordinates is written by to2ByteHex as one two-byte field in complie.
     */
    private Integer start_x;
    private Integer start_y;
    private Integer offset_x;
    private Integer offset_y;
    /**
     * complie calls content.getBytes with no null check, so content has to be set before
     * compiling.
     */
    private String content;

    /**
     * The cast returns this typed as the concrete subclass so chained calls keep its methods; it
     * is unchecked and holds when a subclass passes itself as T.
     */
    public T set_Dir(Dir dir) throws JHAgreeException {
        this.dir = dir;
        return (T)this;
    }
    public T set_Grid(Grid grid) throws JHAgreeException {
        this.grid = grid;
        return (T)this;
    }
    public T setStartX(Integer start_x) throws JHAgreeException {
        this.start_x = start_x;
        return (T)this;
    }
    public T setStartY(Integer start_y) throws JHAgreeException {
        this.start_y = start_y;
        return (T)this;
    }
    public T setOffsetX(Integer offset_x) throws JHAgreeException {
        this.offset_x = offset_x;
        return (T)this;
    }
    public T setOffsetY(Integer offset_y) throws JHAgreeException {
        this.offset_y = offset_y;
        return (T)this;
    }
    /**
     * Unlike the other fluent setters, this one declares no JHAgreeException, while its void
     * counterpart setContent does.
     */
    public T set_Content(String content) {
        this.content = content;
        return (T)this;
    }

    @Override
    public StringBuffer complie(Charset charset) {
        // The charset given here decides how content turns into bytes, so the same text can give
        // different hex lengths. For example, "AB" becomes the two bytes 0x41 and 0x42, which are
        // followed by the closing 00.
        return super.complie(charset)
                    .append(dir.getHexVal())
                    .append(super.complieStrPara(paras))
                    .append(grid.getHexVal())
                    .append("00")
                    .append(to2ByteHex(start_x))
                    .append(to2ByteHex(start_y))
                    .append(to2ByteHex(offset_x))
                    .append(to2ByteHex(offset_y))
                    .append(ByteUtils.toHexString(content.getBytes(charset)))
                    .append("00");
    }
	/**
	 * These void setters write the same fields as the fluent setters above, and they keep the same
	 * throws clauses so that a subclass may refuse a value here as well.
	 */
	public void setDir(Dir dir) throws JHAgreeException {
		this.dir = dir;
	}
	public void setGrid(Grid grid) throws JHAgreeException {
		this.grid = grid;
	}
	public void setStart_x(Integer start_x) throws JHAgreeException {
		this.start_x = start_x;
	}
	public void setStart_y(Integer start_y) throws JHAgreeException {
		this.start_y = start_y;
	}
	public void setOffset_x(Integer offset_x) throws JHAgreeException {
		this.offset_x = offset_x;
	}
	public void setOffset_y(Integer offset_y) throws JHAgreeException {
		this.offset_y = offset_y;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) throws JHAgreeException {
		this.content = content;
	}
}
