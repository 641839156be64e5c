/*
 * Calls the customer service number straight away when the button is tapped.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import net.ot24.et.utils.ExceptionUtils;

/**
 * 拨打客服电话
 */
class CustomerCallListener implements View.OnClickListener {

    final CustomerActivity activity;
    final String servicePhone;

    CustomerCallListener(CustomerActivity activity, String servicePhone) {
        this.activity = activity;
        this.servicePhone = servicePhone;
    }

    @Override
    public void onClick(View v) {
        try {
            // Numbers shorter than 8 characters are not dialed; ACTION_CALL exceptions are
            // logged and ignored.
            if (servicePhone != null && servicePhone.length() >= 8) {
                // ACTION_CALL dials without asking the user and needs the CALL_PHONE permission; a
                // SecurityException when that permission is missing lands in the catch below.
                Intent intent = new Intent(Intent.ACTION_CALL,
                    Uri.parse("tel:" + servicePhone));
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            ExceptionUtils.logIgnoredException(e);
        }
    }
}
