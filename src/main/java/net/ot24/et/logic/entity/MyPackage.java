/*
 * Holds one package record as plain strings plus an active flag, read and written through matching
 * getters and setters with no checks or conversion. Balances, dates and money all stay as text, so
 * any parsing belongs to the caller. Unlike most other entities alongside it, it has no table or
 * column annotations.
 */
package net.ot24.et.logic.entity;

public class MyPackage {

	private String comName;
	private String info;
	private String imgUrl;
	private String enddate;
	/**
	 * rtnBalance, comBalance, pmoney and the other string fields have no default, so each is null
	 * until its setter runs.
	 */
	private String rtnBalance;
	private String comBalance;
	private String comboId;
	private String pmoney;
	private String mbalance; // 套餐剩余分钟数

	private String action;
	private String renew;
	private String extendMax;

	/**
	 * Starts false, so a new instance counts as inactive until setActive(true) is called.
	 */
	private boolean isActive = false;

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getRenew() {
		return renew;
	}

	public void setRenew(String renew) {
		this.renew = renew;
	}

	public String getMbalance() {
		return mbalance;
	}

	public void setMbalance(String mbalance) {
		this.mbalance = mbalance;
	}

	public String getPmoney() {
		return pmoney;
	}

	public void setPmoney(String pmoney) {
		this.pmoney = pmoney;
	}

	public String getComboId() {
		return comboId;
	}

	public void setComboId(String comboId) {
		this.comboId = comboId;
	}

	public String getComBalance() {
		return comBalance;
	}

	public void setComBalance(String comBalance) {
		this.comBalance = comBalance;
	}

	public String getRtnBalance() {
		return rtnBalance;
	}

	public void setRtnBalance(String rtnBalance) {
		this.rtnBalance = rtnBalance;
	}

	public String getEnddate() {
		return enddate;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getComName() {
		return comName;
	}

	public void setComName(String comName) {
		this.comName = comName;
	}

	public boolean isActive() {
		return isActive;
	}

	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}

	/**
	 * Reads extendMax, which is written by setExtendMax; the getter is named getExtendMaxe, so
	 * callers must use both names exactly as they stand.
	 */
	public String getExtendMaxe() {
		return extendMax;
	}

	public void setExtendMax(String extendMax) {
		this.extendMax = extendMax;
	}

}
