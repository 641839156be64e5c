/*
 * Lets a plain tap on a feedback history item open the same context menu that a long press opens.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.view.View;
import android.widget.LinearLayout;

/**
 * 点击一条历史反馈：打开它的菜单（删除、清空），与长按相同。
 */
class FeedbackItemClickListener implements View.OnClickListener {
	final FeedbackListActivity activity;
	final LinearLayout itemLayout;

	FeedbackItemClickListener(FeedbackListActivity activity, LinearLayout itemLayout) {
		this.activity = activity;
		this.itemLayout = itemLayout;
	}

	@Override
	public void onClick(View v) {
		// The menu is shown for the item's layout, not for the tapped view v.
		activity.openContextMenu(itemLayout);
	}
}
