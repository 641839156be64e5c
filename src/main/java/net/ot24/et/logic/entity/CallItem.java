/*
 * Mutable holder for one call's id, type, time and duration, filled through its setters.
 */
package net.ot24.et.logic.entity;

import java.util.Date;

/**
 * 系统通话记录中的一次通话：id 为 CallLog 的 _id，callTpye 为 CallLog.Calls 的类型，duration 为秒数。
 */
public class CallItem {
	long id;
	int callTpye;
	Date date;
	long duration;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getCallTpye() {
		return callTpye;
	}

	public void setCallTpye(int callTpye) {
		this.callTpye = callTpye;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public long getDuration() {
		return duration;
	}

	/**
	 * Takes the value as a long; no range check is made.
	 */
	public void setDuration(long duration) {
		this.duration = duration;
	}
}
