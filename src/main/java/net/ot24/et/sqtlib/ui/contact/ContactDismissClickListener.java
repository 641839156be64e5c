/*
 * Closes the no-permission prompt and returns the screen to the friends view.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.view.View;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.DeviceUtils;

class ContactDismissClickListener implements View.OnClickListener {

    final ContactActivity activity;

    ContactDismissClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showFriends();
        // The header is hidden only when the customer config string is "true" and both the header
        // and the new-message button exist.
        if ("true".equals(activity.appContext.getString(R.string.config_isCustomer))
            && activity.headLayout != null && activity.newMsgButton != null) {
            activity.headLayout.setVisibility(View.GONE);
        }
        activity.noContactPermissionView.setVisibility(View.GONE);

        // Logs the dismissal under the event id "sqt030".
        EtSdkManager.deviceInfoProvider.logEvent(DeviceUtils.getContext(), "sqt030");
    }
}
