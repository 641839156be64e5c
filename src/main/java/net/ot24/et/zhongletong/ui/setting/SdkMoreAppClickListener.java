/*
 * Handles the more-apps button on the settings page by starting that page directly.
 */
package net.ot24.et.zhongletong.ui.setting;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import net.ot24.et.sqtlib.ui.setting.more.MoreAppActivity;

/**
 * Opens MoreAppActivity with a plain startActivity, so no result comes back and no event is
 * recorded.
 */
class SdkMoreAppClickListener implements OnClickListener{

	final SimpleSettingActivity activity;

	SdkMoreAppClickListener(SimpleSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, MoreAppActivity.class);
		// An explicit Intent to a class in the app, started from the activity, so no new-task flag
		// is needed.
		activity.startActivity(intent);
	}
	
}
