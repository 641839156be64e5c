/*
 * Places a call to the service phone number from the about page when its button is clicked. The
 * number is read from the config_servicePhone string through the activity's context field. The
 * call only starts when the number has at least 8 characters. The click event sqt080 is logged
 * whether or not a call was started.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.ExceptionUtils;

/**
 * 客服电话按钮 - 点击事件处理
 * 处理客服电话按钮的点击事件，实现拨打客服
 */
class ServiceCallClickListener implements View.OnClickListener{
	
	final AboutUsActivity activity;
	
	ServiceCallClickListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        String phoneNumber = activity.context.getString(
                R.string.config_servicePhone);
        if (phoneNumber != null) {
            try {
                // Numbers shorter than 8 characters are skipped silently; for example, a
                // 5-character value starts no call.
                if (phoneNumber.length() >= 8) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri
                            .parse("tel:" + phoneNumber));
                    activity.startActivity(intent);
                }
            } catch (Exception e) {
            	// Failures from starting the call activity are logged and dropped, so the click
            	// still reaches the event logging below.
            	ExceptionUtils.logIgnoredException(e);
            }
        }

        // This line sits outside the null check and the try block, so it runs on every click.
        EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt080");
	}

}
