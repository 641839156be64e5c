/*
 * Finishes the call handle activity on click without saving, so an unconfirmed radio choice is
 * dropped and the stored flag stays as it was.
 */
package net.ot24.et.sqtlib.ui.setting.appset;

import android.view.View;

/**
 * 通话处理顶部关闭按钮的监听器
 */
class CallHandleBackLytListener implements View.OnClickListener {
	final CallHandleActivity activity;

	CallHandleBackLytListener(CallHandleActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
