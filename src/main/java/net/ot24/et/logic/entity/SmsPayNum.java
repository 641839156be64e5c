/*
 * Maps one row of the smspaynum table, with four string columns (type, smsid, num and msg) and a
 * long key _id in column id.
 */
package net.ot24.et.logic.entity;

import net.ot24.et.db.annotation.sqlite.Id;
import net.ot24.et.db.annotation.sqlite.Property;
import net.ot24.et.db.annotation.sqlite.Table;

@Table(name = "smspaynum")
public class SmsPayNum {
	@Id(column = "id")
	long _id;

	@Property(column = "type")
	String type;

	@Property(column = "smsid")
	String smsid;

	@Property(column = "num")
	String num;

	@Property(column = "msg")
	String msg;

	/**
	 * Joins the fields without separators, so _id 5 and type "a" give "smspaynum [_id = 5type =a"
	 * followed by the rest.
	 */
	@Override
	public String toString() {

		return "smspaynum [_id = " + _id + "type =" + type + "smsid =" + smsid
				+ "num =" + num + "msg =" + msg + "]";
	}

	public SmsPayNum() {
	}

	public SmsPayNum(String type, String smsid, String num, String msg) {
		super();
		this.type = type;
		this.smsid = smsid;
		this.num = num;
		this.msg = msg;
	}

	public long get_id() {
		return _id;
	}

	public void set_id(long _id) {
		this._id = _id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSmsId() {
		return smsid;
	}

	public void setSmsId(String smsid) {
		this.smsid = smsid;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
