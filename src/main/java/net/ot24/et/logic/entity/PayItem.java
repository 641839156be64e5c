/*
 * Describes one purchasable item, stored as a row of the PayItem table through its column
 * annotations and serializable so the whole object can be passed along. The five-argument
 * constructor fills title, money, type, itemId and lifetime. The three-argument one fills isHot,
 * title and money and leaves the other three at their empty-string defaults. getMoneyShow turns
 * the double money into display text.
 */
package net.ot24.et.logic.entity;

import java.io.Serializable;
import java.text.DecimalFormat;

import net.ot24.et.db.annotation.sqlite.Id;
import net.ot24.et.db.annotation.sqlite.Property;
import net.ot24.et.db.annotation.sqlite.Table;

/**
 * 充值的套餐或者金额
 */
@Table(name = "PayItem")
public class PayItem implements Serializable {

	@Id(column = "id")
	long id;

	@Property(column = "jumpType")
	String jumpType;// 跳转类型
	
	@Property(column = "usertype")
	String usertype;

	/**
	 * type, itemId and lifetime start as empty strings rather than null, and stay that way unless
	 * a setter or the five-argument constructor replaces them.
	 */
	@Property(column = "type")
	private String type = "";

	@Property(column = "itemId")
	private String itemId = "";

	@Property(column = "lifetime")
	private String lifetime = "";

	@Property(column = "title")
	String title;

	@Property(column = "money")
	double money;

	@Property(column = "isHot")
	boolean isHot;

	public PayItem() {
	}

	public PayItem(String title, double money, String type,
			String itemId, String lifetime) {
		this.title = title;
		this.money = money;
		this.type = type;
		this.itemId = itemId;
		this.lifetime = lifetime;
	}

	public PayItem(boolean isHot, String title, double money) {
		super();
		this.isHot = isHot;
		this.title = title;
		this.money = money;
	}

	/**
	 * The pattern keeps at least one integer digit and up to six fraction digits, uses no grouping
	 * and drops trailing zeros. For example, 10.0 gives "10", 9.5 gives "9.5", and 0.1234567
	 * rounds to "0.123457". The decimal separator follows the default locale.
	 */
	public String getMoneyShow() {
		DecimalFormat decimalFormat = new DecimalFormat("###0.######");

		String tem =  decimalFormat.format(money);

		return tem;
	}

	/**
	 * Leaves out type, itemId and lifetime, so two items differing only there print the same.
	 */
	@Override
	public String toString() {
		return "PayItem [id=" + id + ", usertype=" + usertype + ", isHot="
				+ isHot + ", title=" + title + ", money=" + money
				+ ", jumpType=" + jumpType + "]";
	}

	public String getJumpType() {
		return jumpType;
	}

	public void setJumpType(String jumpType) {
		this.jumpType = jumpType;
	}

	public String getUsertype() {
		return usertype;
	}

	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public boolean isHot() {
		return isHot;
	}

	public void setHot(boolean isHot) {
		this.isHot = isHot;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public String getType() {
		return type;
	}

	public String getItemId() {
		return itemId;
	}

	public String getLifetime() {
		return lifetime;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public void setLifetime(String lifetime) {
		this.lifetime = lifetime;
	}

}
