/*
 * Bitmap element that refers to a stored bitmap by number. It holds direction, grid, position,
 * size and that number, set by chained set_ methods or plain bean setters. complie appends them as
 * hex after the base Para header of type Temp_Bitmap.
 */
package com.dorvilin.print.entity.para;

import com.dorvilin.print.em.Dir;
import com.dorvilin.print.em.Grid;
import com.dorvilin.print.em.ParaType;

import java.nio.charset.Charset;

public class TempBitmapPara extends Para{

    public TempBitmapPara(){
        super(ParaType.Temp_Bitmap);
    }
    /**
     * Direction and grid have defaults; the five Integer fields start null and reach to2ByteHex
     * unchanged if never set.
     */
    private Dir dir = Dir.ZERO;
    private Grid grid = Grid.Defaul_Grid;
    private Integer start_x;
    private Integer start_y;
    private Integer offset_x;
    private Integer offset_y;
    private Integer innerBitmapNumber;

    /**
     * Chained set_ methods return this, while the bean setters further down change the same fields
     * without returning.
     */
    public TempBitmapPara set_Dir(Dir dir) {
        this.dir = dir;
        return this;
    }
    
    public TempBitmapPara set_Grid(Grid grid) {
        this.grid = grid;
        return this;
    }
    public TempBitmapPara setStartX(Integer start_x) {
        this.start_x = start_x;
        return this;
    }
    public TempBitmapPara setStartY(Integer start_y) {
        this.start_y = start_y;
        return this;
    }
    public TempBitmapPara setOffsetX(Integer offset_x) {
        this.offset_x = offset_x;
        return this;
    }
    public TempBitmapPara setOffsetY(Integer offset_y) {
        this.offset_y = offset_y;
        return this;
    }
    /**
     * This number is written as the last field of complie's output.
     */
    public TempBitmapPara set_InnerBitmapNumber(Integer innerBitmapNumber) {
        this.innerBitmapNumber = innerBitmapNumber;
        return this;
    }
    
    /**
     * Order is direction, 00, grid, 00, then start x, start y, offset x, offset y and the bitmap
     * number, each of the last five through to2ByteHex. BarCodePara puts its string parameters
     * where the first 00 sits here.
     */
    @Override
    public StringBuffer complie(Charset charset) {
        return super.complie(charset)
                    .append(dir.getHexVal())
                    .append("00")
                    .append(grid.getHexVal())
                    .append("00")
                    .append(to2ByteHex(start_x))
                    .append(to2ByteHex(start_y))
                    .append(to2ByteHex(offset_x))
                    .append(to2ByteHex(offset_y))
                    .append(to2ByteHex(innerBitmapNumber));
    }
	public Dir getDir() {
		return dir;
	}
	public void setDir(Dir dir) {
		this.dir = dir;
	}
	public Grid getGrid() {
		return grid;
	}
	public void setGrid(Grid grid) {
		this.grid = grid;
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
	public Integer getInnerBitmapNumber() {
		return innerBitmapNumber;
	}
	public void setInnerBitmapNumber(Integer innerBitmapNumber) {
		this.innerBitmapNumber = innerBitmapNumber;
	}
    
    
}
