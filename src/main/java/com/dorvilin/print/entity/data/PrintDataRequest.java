/*
 * Builds a print-data request. assembler appends to the base header either the raw data string or,
 * when data is blank, the paras list compiled by PrintFactory. The add methods build that list
 * fluently, so print points and cut points can be chained in one expression.
 */
package com.dorvilin.print.entity.data;

import com.dorvilin.print.PrintFactory;
import com.dorvilin.print.em.PrintType;
import com.dorvilin.print.entity.PrintRequest;
import com.dorvilin.print.entity.para.CuttingPosition;
import com.dorvilin.print.entity.para.Para;
import com.dorvilin.print.entity.para.PrintPara;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PrintDataRequest extends PrintRequest<PrintDataResponse>{
	
	private String data;
	private List<Para> paras;
	
	@Override
	public PrintType printType() {
		return PrintType.PRINT_DATA;
	}
	
	@Override
	public StringBuffer assembler() {
		// A non-blank data string wins, and any paras are then ignored.
		if(StringUtils.isNotBlank(data)) {
			return super.assembler().append(data);
		}else {
			return super.assembler().append(PrintFactory.getInstance().complie(paras));
		}
	}
	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public List<Para> getParas() {
		return paras;
	}
	public void setParas(List<Para> paras) {
		this.paras = paras;
	}
	
	/**
	 * Creates the list lazily on the first add; a list supplied through setParas is appended to in
	 * place.
	 */
	public PrintDataRequest addPara(Para para) {
		if(paras == null) {
			paras = new ArrayList<Para>();
		}
		paras.add(para);
		return this;
	}
	/**
	 * Keeps the list object and empties it; with no list yet it does nothing.
	 */
	public PrintDataRequest clear() {
		if(paras != null) {
			paras.clear();
		}
		return this;
	}
	
	public PrintDataRequest addPrintPonit() {
		return addPara(new PrintPara());
	}
	public PrintDataRequest addPrintCutPonit() {
		return addPara(new CuttingPosition());
	}
	/**
	 * Adds a PrintPara and then a CuttingPosition, in that order.
	 */
	public PrintDataRequest addPrintPonitAndCutPonit() {
		return addPrintPonit().addPrintCutPonit();
	}
	
}
