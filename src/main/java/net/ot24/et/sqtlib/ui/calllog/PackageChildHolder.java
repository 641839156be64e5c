/*
 * Keeps the two text views of a package child row, stored as that row's tag.
 */
package net.ot24.et.sqtlib.ui.calllog;

import android.widget.TextView;

class PackageChildHolder {
	
	final PackageAdapter adapter;
	
	PackageChildHolder(PackageAdapter adapter) {
		this.adapter = adapter;
	}
	
	/**
	 * 套餐子item
	 * 
	 */
		TextView infoView;
		TextView endTimeView;

}
