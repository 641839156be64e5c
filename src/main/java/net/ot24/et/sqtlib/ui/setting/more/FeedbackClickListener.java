/*
 * Routes clicks on the feedback screen by view id: back closes, the title's right button opens the
 * history list, and commit submits.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.content.Intent;
import android.view.View;

import net.ot24.et.sqtlib.R;

/**
 * 意见反馈页面的点击：返回关闭页面，标题右侧按钮查看历史反馈（返回时 RESULT_OK 清空输入），提交按钮发送反馈。
 */
class FeedbackClickListener implements View.OnClickListener {
	final FeedbackActivity activity;

	FeedbackClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Both the back icon and its surrounding layout close the screen.
		if (id == R.id.view_title_back || id == R.id.view_title_back_lyt) {
			activity.finish();
		} else if (id == R.id.view_title_right || id == R.id.view_title_right_lyt) {
			// Request code 0 marks the history list's result for FeedbackActivity.
			activity.startActivityForResult(new Intent(activity, FeedbackListActivity.class), 0);
		} else if (id == R.id.feed_back_commit) {
			activity.submit();
		}
	}
}
