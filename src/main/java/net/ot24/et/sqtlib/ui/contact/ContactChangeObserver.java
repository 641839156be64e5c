/*
 * Watches the address book and marks the contact screen stale when it changes. It sets the static
 * contactChanged flag, which ContactLoadedListener clears after a reload. onChange runs on the
 * Handler given to the constructor.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.database.ContentObserver;
import android.os.Handler;

import net.ot24.et.EtSdkManager;
import net.ot24.et.utils.DebugLog;

class ContactChangeObserver extends ContentObserver {

    final ContactActivity activity;

    ContactChangeObserver(ContactActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        // The flag is set before the listener and friend state are touched, so code reacting to
        // those steps already sees the change.
        ContactActivity.contactChanged = true;
        DebugLog.logInfo("contactIsChange  " + ContactActivity.contactChanged);
        activity.setContactChangeListener();
        activity.markFriendModified();

        // init reads the address book again; flush empties the photo cache.
        EtSdkManager.sdkCallback.init(activity.appContext);
        EtSdkManager.sdkCallback.flush();


        super.onChange(selfChange);
    }
}
