/*
 * Groups the calls of one name and number; putPhone appends to the list in the order the calls are
 * put in.
 */
package net.ot24.et.logic.entity;

import java.util.ArrayList;

/**
 * 通话记录中一个号码的一组通话（名字、号码，以及按时间先后放入的各次通话）。
 */
public class CallLogs {
	String name;
	String phone;
	ArrayList<CallItem> phoneList = new ArrayList<CallItem>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public ArrayList<CallItem> getPhoneList() {
		return phoneList;
	}

	/**
	 * Replaces the list outright, so later putPhone calls add to the list passed here.
	 */
	public void setPhoneList(ArrayList<CallItem> phoneList) {
		this.phoneList = phoneList;
	}

	public void putPhone(CallItem item) {
		phoneList.add(item);
	}
}
