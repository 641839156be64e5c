/*
 * Holds one locally saved call record as a table row: number, contact name, time, call type and
 * duration, each in its own column.
 */
package net.ot24.et.entity;

import java.util.Date;

import net.ot24.et.db.annotation.sqlite.Id;
import net.ot24.et.db.annotation.sqlite.Property;
import net.ot24.et.db.annotation.sqlite.Table;

/**
 * 本地保存的一条通话记录（ContactManager.saveOutgoingMessage 写入）
 */
@Table(name = "MyCallLog")
public class MyCallLog {

	@Id(column = "id")
	private int id;

	@Property(column = "number")
	private String number;

	@Property(column = "name")
	private String name;

	@Property(column = "date")
	private Date date;

	// 通话类型（CallType 的序号）
	@Property(column = "type")
	private int type;

	// 通话时长（秒）
	@Property(column = "sec")
	private int sec;

	public MyCallLog() {
	}

	/**
	 * Takes every stored value except id, which the database assigns on save because the key is an
	 * int.
	 */
	public MyCallLog(String number, String name, Date date, int type, int sec) {
		this.number = number;
		this.name = name;
		this.date = date;
		this.type = type;
		this.sec = sec;
	}

}
