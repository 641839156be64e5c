/*
 * Click listener that, on every click, only logs the tracking event sqt082 through EtSdkManager's
 * device info provider, passing the held activity.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.view.View;

import net.ot24.et.EtSdkManager;

class AboutUsClickListener implements View.OnClickListener {
	final AboutUsActivity activity;

	AboutUsClickListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt082");
	}
}
