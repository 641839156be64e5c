/*
 * Plain holder for the from, to, title and text of one outgoing message. Every field starts null
 * and is set through the setters.
 */
package net.ot24.et.logic.entity;

/**
 * 发给客服的一条消息（message/send 的参数）。
 */
public class MsgSend {
	String from;
	String to;
	String title;
	String msg;

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
