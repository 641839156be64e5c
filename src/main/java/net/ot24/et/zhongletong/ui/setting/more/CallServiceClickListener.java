/*
 * Starts a direct call to the customer service number from the about screen. It then logs an
 * analytics event whether or not a call was started.
 */
package net.ot24.et.zhongletong.ui.setting.more;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import net.ot24.et.EtSdkManager;
import net.ot24.et.utils.ExceptionUtils;
import net.ot24.et.zhongletong.R;

class CallServiceClickListener implements View.OnClickListener {
	final SimpleAboutUsActivity activity;

    CallServiceClickListener(SimpleAboutUsActivity activity) {
        this.activity = activity;
    }

	public void onClick(View view) {
		// 打开拨打界面
			String phoneNum = activity.selfRef.getString(R.string.customer_service);
			if (phoneNum != null) {
				try {
					// Numbers shorter than eight characters are skipped silently, so a five-digit
					// value never dials. A failed start, such as no dialer or a missing call
					// permission, is logged and ignored.
					if (phoneNum.length() >= 8) {
						Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
						activity.startActivity(intent);
					}
				} catch (Exception e) {
					ExceptionUtils.logIgnoredException(e);
				}
			}
			EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt080");
	}
}
