/*
 * Logs the tracking tag "sqt046" against the settings activity on each click. No other action is
 * taken.
 */
package net.ot24.et.zhongletong.ui.setting;

import android.view.View;
import android.view.View.OnClickListener;

import net.ot24.et.EtSdkManager;

class StatisticsClickListener implements OnClickListener {

	final SimpleSettingActivity activity;

	StatisticsClickListener(SimpleSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt046");
	}
}
