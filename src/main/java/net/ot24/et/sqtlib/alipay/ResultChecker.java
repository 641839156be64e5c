/*
 * Pulls the text between "memo={" and the next "}" out of a plugin result, leaving it empty when
 * the result is null or has no memo.
 */
package net.ot24.et.sqtlib.alipay;

/**
 * 支付插件返回的结果<br>
 * 结果格式：memo={说明};result={订单结果}，说明是给用户看的插件答复。
 */
public class ResultChecker {

	String memo = "";

	public ResultChecker(String result) {
		int start = result == null ? -1 : result.indexOf("memo={");
		// E.g. "memo={ok};result={x}" yields "ok"; a missing closing brace leaves memo empty.
		int end = start < 0 ? -1 : result.indexOf("}", start);
		if (end >= 0) {
			memo = result.substring(start + "memo={".length(), end);
		}
	}

	/**
	 * 支付插件给出的说明
	 */
	public String getMemo() {
		return memo;
	}
}
