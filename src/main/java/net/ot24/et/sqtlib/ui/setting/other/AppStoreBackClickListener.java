/*
 * Click handler that asks the given AppStoreActivity to step back through its web view history.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.view.View;

class AppStoreBackClickListener implements View.OnClickListener {
	final AppStoreActivity activity;
	AppStoreBackClickListener(AppStoreActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.goBackInWebView();
	}
}
