/*
 * Decodes the reply to command 0B00. It reads the result after the command code, and reads
 * parseLength(16) as page content only when the result carries information. It then hands the
 * state and content to a ReadPageByPwdGroupResponse.
 */
package com.dorvilin.print.entity.cmd;

import com.dorvilin.print.entity.PrintRequest;
import com.dorvilin.print.produce.entity.ReadPageByPwdGroupResponse;

public class Print0B00Response extends PrintCmdResponse<ReadPageByPwdGroupResponse,PrintRequest>{
	private String result;
	private String readContent;
	
	@Override
	public void responseBody(ReadPageByPwdGroupResponse body) {
        body.setState(checkCaderState(result));
        // readContent is null whenever checkStateHasInfo rejected the result.
        body.setContent(readContent);
	}

	@Override
	public void analysis() {
		super.analysis();
		result = parseLength(1);
		if(checkStateHasInfo(result)) {
			readContent = parseLength(16);
		}
	}
	
}
