/*
 * Text element that prints content split into several lines. The constructor fixes direction, an
 * upper-middle grid, origin 0,0 and extent 384 by 256. Every setter for direction, position or
 * size is overridden to throw PARAM_NO_SUPPORT, and so is the setContent bean setter. The grid may
 * change only among three upper grids. complie splits the content on PrintConstant.SPLIT and
 * compiles each piece with the parent's encoding, with the Print code between pieces.
 */
package com.dorvilin.print.entity.para;

import com.dorvilin.exp.JHAgreeException;
import com.dorvilin.print.PrintConstant;
import com.dorvilin.print.PrintStateCode;
import com.dorvilin.print.em.Dir;
import com.dorvilin.print.em.Grid;
import com.dorvilin.print.em.ParaType;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class StringAutoLinePara extends StringPara<StringAutoLinePara>{
	/**
	 * Only these three grids pass set_Grid and setGrid.
	 */
	private static final List<Grid> DEFAULT_GRIDS = Arrays.asList(Grid.Upper_Left_Grid,Grid.Upper_Middle_Grid,  Grid.Upper_Right_Grid);
	/**
	 * Goes through the parent's setters with super, bypassing the overrides below that would
	 * reject these values; any exception is only printed.
	 */
	public StringAutoLinePara() {
		try {
			super.setDir(Dir.ZERO);
			super.set_Grid(Grid.Upper_Middle_Grid);
			super.setStartX(0);
			super.setStartY(0);
			super.setOffsetX(384);
			super.setOffsetY(256);
		} catch (JHAgreeException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public StringAutoLinePara set_Dir(Dir dir) throws JHAgreeException {
		throw new JHAgreeException(PrintStateCode.PARAM_NO_SUPPORT,"参数不支持");
	}
	@Override
	public StringAutoLinePara set_Grid(Grid grid) throws JHAgreeException {
		if(!DEFAULT_GRIDS.contains(grid)) {
			throw new JHAgreeException(PrintStateCode.PARAM_NO_SUPPORT,"参数不支持");
		}else {
			return super.set_Grid(grid);
		}
	}
	@Override
	public StringAutoLinePara setStartX(Integer start_x) throws JHAgreeException {
		throw new JHAgreeException(PrintStateCode.PARAM_NO_SUPPORT,"参数不支持");
	}
	@Override
	public StringAutoLinePara setStartY(Integer start_y) throws JHAgreeException {
		throw new JHAgreeException(PrintStateCode.PARAM_NO_SUPPORT,"参数不支持");
	}
	@Override
	public StringAutoLinePara setOffsetX(Integer offset_x) throws JHAgreeException {
		throw new JHAgreeException(PrintStateCode.PARAM_NO_SUPPORT,"参数不支持");
	}
	@Override
	public StringAutoLinePara setOffsetY(Integer offset_y) throws JHAgreeException {
		throw new JHAgreeException(PrintStateCode.PARAM_NO_SUPPORT,"参数不支持");
	}
	@Override
	public void setDir(Dir dir) throws JHAgreeException {
		throw new JHAgreeException(PrintStateCode.PARAM_NO_SUPPORT,"参数不支持");
	}
	@Override
	public void setGrid(Grid grid) throws JHAgreeException {
		if(!DEFAULT_GRIDS.contains(grid)) {
			throw new JHAgreeException(PrintStateCode.PARAM_NO_SUPPORT,"参数不支持");
		}else {
			super.setGrid(grid);
		}
	}
	@Override
	public void setStart_x(Integer start_x) throws JHAgreeException {
		throw new JHAgreeException(PrintStateCode.PARAM_NO_SUPPORT,"参数不支持");
	}
	@Override
	public void setStart_y(Integer start_y) throws JHAgreeException {
		throw new JHAgreeException(PrintStateCode.PARAM_NO_SUPPORT,"参数不支持");
	}
	@Override
	public void setOffset_x(Integer offset_x) throws JHAgreeException {
		throw new JHAgreeException(PrintStateCode.PARAM_NO_SUPPORT,"参数不支持");
	}
	@Override
	public void setOffset_y(Integer offset_y) throws JHAgreeException {
		throw new JHAgreeException(PrintStateCode.PARAM_NO_SUPPORT,"参数不支持");
	}
	/**
	 * Content still goes in through the inherited set_Content, which is not overridden.
	 */
	@Override
	public void setContent(String content) throws JHAgreeException {
		throw new JHAgreeException(PrintStateCode.PARAM_NO_SUPPORT,"参数不支持");
	}

	/**
	 * Each piece is placed into content, compiled by the parent and followed by the Print code.
	 * Afterwards the full text is restored and the final two characters are cut from the buffer.
	 * With content "a" SPLIT "b", the loop gives header-a, Print, header-b, Print, and the cut
	 * then shortens the end.
	 */
	@Override
	public StringBuffer complie(Charset charset) {
		StringBuffer buffer = new StringBuffer();
		// Blank content compiles to an empty buffer with no header at all.
		if(StringUtils.isNotBlank(super.getContent())) {
			String contentSource = super.getContent();
			// String.split treats SPLIT as a regular expression and drops trailing empty pieces.
			String[] contentArr = contentSource.split(PrintConstant.SPLIT);
			
			// Content made only of separators splits into an empty array and also yields an empty
			// buffer.
			if(contentArr != null && contentArr.length > 0) {
				for (String content : contentArr) {
					try {
						super.setContent(content);
					} catch (JHAgreeException e) {
						e.printStackTrace();
					}
					buffer.append(super.complie(charset)).append(ParaType.Print.getHexVal());
				}
				// Restores the full text so that getContent and later complie calls see the
				// original rather than the last piece.
				super.set_Content(contentSource);
				buffer = new StringBuffer(buffer.substring(0, buffer.length() - 2));
			}
		}
		return buffer;
	}
}
