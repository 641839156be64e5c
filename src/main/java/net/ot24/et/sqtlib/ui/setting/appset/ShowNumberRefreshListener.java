/*
 * Forwards every click to saveNumberSetting on the ShowNumberActivity passed at construction,
 * regardless of which view was clicked.
 */
package net.ot24.et.sqtlib.ui.setting.appset;

import android.view.View;

/**
 * 号码设置保存点击事件
 * 
 *
 */
class ShowNumberRefreshListener implements View.OnClickListener{
	final ShowNumberActivity activity;

	ShowNumberRefreshListener(ShowNumberActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveNumberSetting();
	}

}
