/*
 * Stores one phone number with two flags: whether it is a friend and whether it is newly added.
 * The int id is the key the database assigns.
 */
package net.ot24.et.entity;

import net.ot24.et.db.annotation.sqlite.Id;
import net.ot24.et.db.annotation.sqlite.Property;
import net.ot24.et.db.annotation.sqlite.Table;

/**
 * 通讯录中的一个号码及其好友状态（ContactLoadTask 按 isFriend like 'true' 读出好友号码）
 */
@Table(name = "Friend")
public class Friend {

	@Id(column = "id")
	private int id;

	@Property(column = "phone")
	private String phone;

	@Property(column = "isFriend")
	private boolean isFriend;

	// 新加的好友；首次初始化时已是好友的号码置为 false
	@Property(column = "isNew")
	private boolean isNew = true;

	public Friend() {
	}

	/**
	 * Leaves isFriend false and isNew true until the setters change them.
	 */
	public Friend(String phone) {
		this.phone = phone;
	}

	public String getPhone() {
		return phone;
	}

	public void setFriend(boolean isFriend) {
		this.isFriend = isFriend;
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}

}
