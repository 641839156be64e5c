/*
 * Handles the feedback button on the settings page by opening the page and then logging the event.
 */
package net.ot24.et.zhongletong.ui.setting;

import android.view.View;
import android.view.View.OnClickListener;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.ui.setting.more.FeedbackActivity;

/**
 * Opens the feedback page through the activity's openPage helper, then records event id "sqt076".
 */
class FeedbackButtonClickListener implements OnClickListener{

	final SimpleSettingActivity activity;

	FeedbackButtonClickListener(SimpleSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The page is opened first, so the event is logged even if opening it returned without
		// showing anything.
		activity.openPage(activity, FeedbackActivity.class);
		EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt076");
	}
	
}
