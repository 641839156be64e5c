/*
 * Maps one row of the signData table, keeping a day, a type and a result as strings; _id is the
 * key, held in column id.
 */
package net.ot24.et.logic.entity;

import net.ot24.et.db.annotation.sqlite.Id;
import net.ot24.et.db.annotation.sqlite.Property;
import net.ot24.et.db.annotation.sqlite.Table;

@Table(name = "signData")
public class SignData {

	@Id(column = "id")
	long _id;

	@Property(column = "signDay")
	String signDay;

	@Property(column = "signType")
	String signType;

	@Property(column = "signResult")
	String signResult;

	/**
	 * The empty constructor leaves every string null and _id at 0.
	 */
	public SignData() {
	}

	/**
	 * Sets only the three strings; _id stays 0 until set_id is called.
	 */
	public SignData(String signDay, String signType, String signResult) {
		this.signDay = signDay;
		this.signType = signType;
		this.signResult = signResult;
	}

	public long get_id() {
		return _id;
	}

	public void set_id(long _id) {
		this._id = _id;
	}

	public String getSignDay() {
		return signDay;
	}

	public void setSignDay(String signDay) {
		this.signDay = signDay;
	}

	public String getSignType() {
		return signType;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

	public String getSignResult() {
		return signResult;
	}

	public void setSignResult(String signResult) {
		this.signResult = signResult;
	}

}
