/*
 * Runs when the user confirms the update dialog built in handleForceUpdate. It re-reads the stored
 * download URL and hands it to downloadApk.
 */
package net.ot24.et.zhongletong.ui.setting.more;

import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.ui.dialog.ConfirmCallback;
import net.ot24.et.utils.StringUtils;

class ForceUpdateDialogListener implements ConfirmCallback {
	final SimpleMoreAppActivity activity;

    ForceUpdateDialogListener(SimpleMoreAppActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onConfirm() {
		String url = AppSettings.getAppUrl();
		// A URL of eight characters or fewer is ignored, so the dialog just closes.
		if (StringUtils.isNotEmpty(url) && url.length() > 8 ) {
			activity.downloadApk(url);
		}
	}
}
