/*
 * Holds the AutoAnswerActivity it is given and finishes it on click without saving anything,
 * because that page already stores each change as it happens.
 */
package net.ot24.et.sqtlib.ui.setting.appset;

import android.view.View;

/**
 * 自动应答页面的返回事件监听器，点击关闭页面
 */
class AutoAnswerBackLytListener implements View.OnClickListener {
	final AutoAnswerActivity activity;

	AutoAnswerBackLytListener(AutoAnswerActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
