/*
 * Carries one bank card payment option as strings; nothing here checks or parses them.
 */
package net.ot24.et.logic.entity;

/**
 * 银行卡充值的一种可用方式（pay/yeepay/bankcard 的 available 项）：url 与 formdata 为提交到支付页的地址和表单。
 */
public class Bank {
	String verify;
	String id;
	String method;
	String bankcode;
	String lastno;
	String url;
	String formdata;

	/**
	 * Takes every field at once, and there are no setters, so a changed option needs a new
	 * instance.
	 */
	public Bank(String verify, String id, String method, String bankcode, String lastno, String url, String formdata) {
		this.verify = verify;
		this.id = id;
		this.method = method;
		this.bankcode = bankcode;
		this.lastno = lastno;
		this.url = url;
		this.formdata = formdata;
	}

	public String getVerify() {
		return verify;
	}

	public String getId() {
		return id;
	}

	public String getMethod() {
		return method;
	}

	public String getBankcode() {
		return bankcode;
	}

	public String getLastno() {
		return lastno;
	}

	public String getUrl() {
		return url;
	}

	public String getFormdata() {
		return formdata;
	}
}
