/*
 * Base for command replies. analysis reads the leading command code, and each subclass calls
 * super.analysis() first so that its own fields are read after that code. checkCaderState turns a
 * result string into a CardInfoState, and checkStateHasInfo tells subclasses whether more fields
 * follow the result.
 */
package com.dorvilin.print.entity.cmd;

import com.dorvilin.print.PrintConstant;
import com.dorvilin.print.em.CardInfoState;
import com.dorvilin.print.entity.PrintRequest;
import com.dorvilin.print.entity.PrintResponse;
import com.dorvilin.print.produce.entity.PrintBackResponse;

public class PrintCmdResponse<T extends PrintBackResponse,U extends PrintRequest> extends PrintResponse<T, U>{
	private String cmd;
	
	public String getCmd() {
		return cmd;
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	@Override
	public void analysis() {
		// Subclasses call this before their own parse calls, so the two-unit command code always
		// comes first.
		cmd = parseLength(2);
	}
	
	/**
	 * Compares the result with each state's code in turn; any value matching none of them, null
	 * included, falls through to CMD_ERROR.
	 */
	public CardInfoState checkCaderState(String result) {
		if(CardInfoState.HAS_CARD.getState().equals(result)) { // 读卡成功
        	return CardInfoState.HAS_CARD;
        }else if(CardInfoState.NO_CARD.getState().equals(result)) { // 无卡
        	return CardInfoState.NO_CARD;
        }else if(CardInfoState.PWD_ERROR_OR_NO_CARD.getState().equals(result)) { // 读卡失败(验证密码错误/无卡)
        	return CardInfoState.PWD_ERROR_OR_NO_CARD;
        }else if(CardInfoState.CARD_READER_ERROR1.getState().equals(result)) { // 读卡器错误
        	return CardInfoState.CARD_READER_ERROR1;
        }else if(CardInfoState.CARD_READER_ERROR2.getState().equals(result)) {
        	return CardInfoState.CARD_READER_ERROR2;
        }else if(CardInfoState.JKY_ATTRIBUTES_ERROR.getState().equals(result)) { // 参数无效
        	return CardInfoState.JKY_ATTRIBUTES_ERROR;
        }else {
        	return CardInfoState.CMD_ERROR; // 命令执行失败
        }
	}
	
	/** 检查卡状态是否带有信息 **/
	public boolean checkStateHasInfo(String result) {
		// Only the NO_CARD, CMD_ERROR and JKY_ATTRIBUTES_ERROR codes count as carrying nothing;
		// the password and reader error codes, and unknown values, return true.
		return !(CardInfoState.NO_CARD.getState().equals(result) || CardInfoState.CMD_ERROR.getState().equals(result) || CardInfoState.JKY_ATTRIBUTES_ERROR.getState().equals(result));
	}
	
	/** 检查命令是否执行成功 **/
	public boolean checkResult(String result) {
		return PrintConstant.SUCCESS.equals(result);
	}
	
}
