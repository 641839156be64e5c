/*
 * Keeps the views of one package group row, so getGroupView can fill them and
 * PackageCheckedListener can reach the check box through the adapter's groupHolder field.
 */
package net.ot24.et.sqtlib.ui.calllog;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

class PackageGroupHolder {

	final PackageAdapter adapter;
	
	FrameLayout checkLayout;

	CheckBox checkBox;

	TextView nameView;
	TextView balancePreView;
	TextView balanceView;
	TextView datePreView;
	TextView endDateView;
	Button buyButton;
	Button deleteButton;
	ImageView extendImage;

	PackageGroupHolder(final PackageAdapter adapter) {
		this.adapter = adapter;
	}

}
