/*
 * Stores one SMS payment rule as a row with a long key that the database assigns; type links it to
 * the matching numbers.
 */
package net.ot24.et.logic.entity;

import net.ot24.et.db.annotation.sqlite.Id;
import net.ot24.et.db.annotation.sqlite.Property;
import net.ot24.et.db.annotation.sqlite.Table;

/**
 * 短信支付数据：type 为触发场景（reg 注册后、firstcall 首次通话后、balance 余额不足时），
 * 其号码与短信内容存于 SmsPayNum（同一 type）。
 */
@Table(name = "smspaydata")
public class SmsPayData {
	/**
	 * The field is named _id, but it maps to the column id.
	 */
	@Id(column = "id")
	long _id;

	@Property(column = "type")
	String type;

	@Property(column = "action")
	String action;

	@Property(column = "condition")
	String condition;

	@Property(column = "title")
	String title;

	@Property(column = "body")
	String body;

	public SmsPayData() {
	}

	/**
	 * Leaves _id at 0, so the database gives the key when the row is saved.
	 */
	public SmsPayData(String type, String action, String condition, String title, String body) {
		this.type = type;
		this.action = action;
		this.condition = condition;
		this.title = title;
		this.body = body;
	}
}
