/*
 * Decodes the reply to command 0600. After the base class reads the command code, it reads the
 * result with parseLength(1). Only when that result carries information does it read a 4-unit
 * count-up value and two text ids. It then copies all of them onto a JKYCountupResponse.
 */
package com.dorvilin.print.entity.cmd;

import com.dorvilin.print.entity.PrintRequest;
import com.dorvilin.print.produce.entity.JKYCountupResponse;

public class Print0600Response extends PrintCmdResponse<JKYCountupResponse,PrintRequest>{
	public Print0600Response() {
		
	}
	
	private String result;
	private String countUp;
	private String innerId;
	private String outerId;
	
	@Override
	public void responseBody(JKYCountupResponse body) {
        body.setState(checkCaderState(result));
        body.setCountUp(countUp);
        body.setInnerId(innerId);
        body.setOuterId(outerId);
	}

	@Override
	public void analysis() {
		super.analysis();
		result = parseLength(1);
		// When the result carries no information, countUp and both ids stay null and are passed on
		// as null.
		if(checkStateHasInfo(result)) {
			countUp = parseBytes(4);
			innerId = parseText();
			outerId = parseText();
		}
	}
}
