/*
 * In-memory contact entry with no table annotations, tagged with a GroupItem$FromType for where it
 * came from. The constructor sets only that type. name, phone, sipNum and icon stay null, and
 * onlineState and rate stay 0, until their setters run.
 */
package net.ot24.et.logic.entity;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

@SuppressWarnings("serial")
public class GroupItem implements Serializable{
	GroupItem$FromType type;
	String name;
	String phone;
	String sipNum;
	Drawable icon;
	int onlineState;
	double rate;
	public GroupItem(GroupItem$FromType fromType){
		type = fromType;
	}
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
	public Drawable getIcon() {
		return icon;
	}
	public void setIcon(Drawable icon) {
		this.icon = icon;
	}
	public GroupItem$FromType getType() {
		return type;
	}
	public void setType(GroupItem$FromType type) {
		this.type = type;
	}
	public String getSipNum() {
		return sipNum;
	}
	public void setSipNum(String sipNum) {
		this.sipNum = sipNum;
	}
	public int getOnlineState() {
		return onlineState;
	}
	public void setOnlineState(int onlineState) {
		this.onlineState = onlineState;
	}
	public double getRate() {
		return rate;
	}
	public void setRate(double rate) {
		this.rate = rate;
	}
	
	
}
