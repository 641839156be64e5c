/*
 * Asks a logged-in user whether to back up contacts, and otherwise shows a tip asking them to log
 * in. The uid comes from User.getFromDB(), and an empty uid counts as not logged in. Both dialogs
 * are shown through the shared dialog manager with the same tracking event ordinal.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.view.View;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.logic.entity.User;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.contact.backup.ContactBackupManager;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.StringUtils;

class ContactBackupClickListener implements View.OnClickListener {

    final ContactActivity activity;

    ContactBackupClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String uid = User.getFromDB().getUid();
        if (StringUtils.isEmpty(uid)) {
            EtSdkManager.dialogManager.showPage(TrackingEvent.ContactActivity_AskandUploadContact.ordinal(), new DialogHelper(activity.hostActivity).setTitle(R.string.common_tip).setMessage(R.string.please_login).showSimple());
        } else {

            // Registered before the confirm dialog appears, so the callback is already on the
            // backup manager singleton when a backup started from this dialog finishes.
            ContactBackupManager.getInstance().setListener(new ContactBackupDelayedCallback(this));

            // Backup is the positive button and resume is the negative one, and both listeners
            // receive this click listener.
            EtSdkManager.dialogManager.showPage(TrackingEvent.ContactActivity_AskandUploadContact.ordinal(), new DialogHelper(activity.hostActivity)
                .setTitle(activity.getString(R.string.contact_sync))
                .setMessage(activity.getString(R.string.contact_backup_ask))
                .setPositiveText(activity.getString(R.string.backup))
                .setNegativeText(activity.getString(R.string.resume))
                .showConfirm(new ContactBackupConfirmListener(this), new ContactBackupCancelListener(this)));
        }
    }
}
