/*
 * Mutable holder for one call's display data: text fields, the phone and name, a CallState type,
 * an extra string and a duration. Setters store the values as given, with no validation.
 */
package net.ot24.et.logic.call.model;

public class CallInfo2 {
	private String content;
	private String title;
	private String phone;
	private String name;
	private CallState callType;
	private String extra;
	/**
	 * Stays 0.0 until setDuration is called; this class fixes no unit for it.
	 */
	private double duration;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public CallState getCallType() {
		return callType;
	}

	public void setCallType(CallState callType) {
		this.callType = callType;
	}

	public void setDuration(double duration) {
		this.duration = duration;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

}
