package net.ot24.et.sqtlib.ui.contact;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import net.ot24.et.db.EtSetting;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.login.LoginActivity;
import net.ot24.et.utils.ExceptionUtils;
import net.ot24.et.utils.StringUtils;

/**
 * Calls the service line, or sends the user to login first if no uid is stored.
 */
class ContactCallClickListener implements View.OnClickListener {

    final ContactActivity activity;

    ContactCallClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isEmpty(EtSetting.getUid())) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else {
            String servicePhone = activity.appContext.getString(R.string.config_servicePhone);
            try {
                // Numbers shorter than 8 characters are not dialed; ACTION_CALL exceptions are
                // logged and ignored.
                if (servicePhone != null && servicePhone.length() >= 8) {
                    Intent intent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + servicePhone));
                    activity.startActivity(intent);
                }
            } catch (Exception e) {
                ExceptionUtils.logIgnoredException(e);
            }
        }
    }
}
