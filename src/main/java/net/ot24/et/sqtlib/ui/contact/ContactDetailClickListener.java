/*
 * Starts a contact recommendation from the detail screen, then logs two analytics events through
 * the SDK's device info provider.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.view.View;

import net.ot24.et.EtSdkManager;

class ContactDetailClickListener implements View.OnClickListener {

    final ContactDetailActivity activity;
    ContactDetailClickListener(ContactDetailActivity containerActivity){
        this.activity = containerActivity;
    }

    @Override
    public void onClick(View v) {
        activity.recommendContact();
        EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt034");
        EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt029");
    }

}
