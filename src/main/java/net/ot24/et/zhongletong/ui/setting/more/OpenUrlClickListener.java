/*
 * Opens the activity's wapUrl in a browser via BrowserLauncher when tapped. The URL is read at
 * click time, so initFairUseLink must have set it first.
 */
package net.ot24.et.zhongletong.ui.setting.more;

import android.view.View;

import net.ot24.et.utils.BrowserLauncher;

class OpenUrlClickListener implements View.OnClickListener {
	final SimpleAboutUsActivity activity;

    OpenUrlClickListener(SimpleAboutUsActivity activity) {
        this.activity = activity;
    }

	public void onClick(View view) {
		BrowserLauncher.openUrl(activity.selfRef, activity.wapUrl);
	}
}
