/*
 * Holds one list entry: a name and two int values, set together in the constructor and changeable
 * afterwards.
 */
package net.ot24.et.logic.entity;

public class SqtSettingItem {
	private String mItemName = null;
	private int mImageSource;
	private int mType;
	
	
	/**
	 * Unlike SiginItem, there is no mItemBg, and the name comes first.
	 */
	public SqtSettingItem(String mItemName, int mImageSource,int mType) {
		this.mItemName = mItemName;
		this.mImageSource = mImageSource;
				this.mType = mType;
	}
	public String getmItemName() {
		return mItemName;
	}
	public int getmImageSource() {
		return mImageSource;
	}
	public void setmItemName(String mItemName) {
		this.mItemName = mItemName;
	}
	public void setmImageSource(int mImageSource) {
		this.mImageSource = mImageSource;
	}
	public int getmType() {
		return mType;
	}
	public void setmType(int mType) {
		this.mType = mType;
	}
}
