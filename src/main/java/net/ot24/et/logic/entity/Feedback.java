/*
 * Stores one feedback entry as a row with an int id that the database assigns. uid, email,
 * suggestion and the time string are plain columns.
 */
package net.ot24.et.logic.entity;

import net.ot24.et.db.annotation.sqlite.Id;
import net.ot24.et.db.annotation.sqlite.Property;
import net.ot24.et.db.annotation.sqlite.Table;

/**
 * 本机保存的一条意见反馈（邮箱、内容、提交时间的毫秒数）。
 */
@Table(name = "feedback")
public class Feedback {
	@Id(column = "id")
	int id;

	@Property(column = "uid")
	String uid;

	@Property(column = "email")
	String email;

	@Property(column = "suggestion")
	String suggestion;

	@Property(column = "data")
	String data;

	/**
	 * Stays 0 until the row has been saved.
	 */
	public int getId() {
		return id;
	}

	/**
	 * uid can only be written here; there is no getter.
	 */
	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getSuggestion() {
		return suggestion;
	}

	public void setSuggestion(String suggestion) {
		this.suggestion = suggestion;
	}

	public String getData() {
		return data;
	}

	/**
	 * Stored as text, not as a number.
	 */
	public void setData(String data) {
		this.data = data;
	}
}
