/*
 * Holds one list entry: a name and three int values, all set through the constructor and
 * changeable later through the accessors.
 */
package net.ot24.et.logic.entity;

public class SiginItem {
	private String mItemName = null;
	private int mImageSource;
	private int mItemBg;
	private int mType;

	/**
	 * Takes mItemBg first and the name second, so the argument order differs from the order of the
	 * fields.
	 */
	public SiginItem(int mItemBg, String mItemName, int mImageSource, int mType) {
		super();
		this.mItemBg = mItemBg;
		this.mItemName = mItemName;
		this.mImageSource = mImageSource;
		this.mType = mType;
	}

	public int getmItemBg() {
		return mItemBg;
	}

	public void setmItemBg(int mItemBg) {
		this.mItemBg = mItemBg;
	}

	public String getmItemName() {
		return mItemName;
	}

	public void setmItemName(String mItemName) {
		this.mItemName = mItemName;
	}

	public int getmImageSource() {
		return mImageSource;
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
