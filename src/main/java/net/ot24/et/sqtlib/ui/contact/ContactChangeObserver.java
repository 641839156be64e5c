package net.ot24.et.sqtlib.ui.contact;

import android.database.ContentObserver;
import android.os.Handler;

import net.ot24.et.EtSdkManager;
import net.ot24.et.utils.DebugLog;

/**
 * Watches the contact provider and reloads contacts on any change.
 */
class ContactChangeObserver extends ContentObserver {

    final ContactActivity activity;

    ContactChangeObserver(ContactActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        DebugLog.logInfo("contactIsChange  " + ContactActivity.contactChanged);
        activity.setContactChangeListener();
        activity.markFriendModified();

        // Calls init before reload so the manager has a context before reloading.
        EtSdkManager.sdkCallback.init(activity.appContext);
        EtSdkManager.sdkCallback.reload();


        super.onChange(selfChange);
    }
}
