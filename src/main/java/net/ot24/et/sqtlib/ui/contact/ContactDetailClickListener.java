package net.ot24.et.sqtlib.ui.contact;

import android.view.View;

import net.ot24.et.core.DeviceInfoProvider;

/**
 * Opens the recommend screen and logs two events for the click.
 */
class ContactDetailClickListener implements View.OnClickListener {

    final ContactDetailActivity activity;
    ContactDetailClickListener(ContactDetailActivity containerActivity){
        this.activity = containerActivity;
    }

    @Override
    public void onClick(View v) {
        activity.openRecommend();
        DeviceInfoProvider.onEvent(activity, "sqt034");
        DeviceInfoProvider.onEvent(activity, "sqt029");
    }

}
