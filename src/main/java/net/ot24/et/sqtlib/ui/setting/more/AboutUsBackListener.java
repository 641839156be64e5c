/*
 * Closes the about page when the back control is clicked, by calling finish on the AboutUsActivity
 * passed in at construction.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.view.View;

/**
 * 返回按钮 - 点击事件处理
 * 处理返回按钮的点击事件，实现返回上一页功能
 */
class AboutUsBackListener implements View.OnClickListener{
	
	final AboutUsActivity activity;
	
	AboutUsBackListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
