/*
 * Closes the about page when the close control is clicked; like the back listener, it simply calls
 * finish on its AboutUsActivity.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.view.View;

/**
 * 关闭按钮 - 点击事件处理
 * 处理关闭按钮的点击事件，实现关闭页面功能
 */
class AboutUsCloseListener implements View.OnClickListener{
	
	final AboutUsActivity activity;
	
	AboutUsCloseListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
