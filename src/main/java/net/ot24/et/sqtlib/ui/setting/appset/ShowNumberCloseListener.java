/*
 * Calls finish on the ShowNumberActivity passed at construction whenever its view is clicked,
 * closing that screen.
 */
package net.ot24.et.sqtlib.ui.setting.appset;

import android.view.View;

/**
 * 号码设置标题关闭点击事件
 * 
 *
 */
class ShowNumberCloseListener implements View.OnClickListener{
	final ShowNumberActivity activity;

	ShowNumberCloseListener(ShowNumberActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
