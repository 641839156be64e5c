/*
 * Handles the version query that syncContacts starts when the stored backup version is "0". It
 * closes the backup progress on error and on success; on success it passes the server response to
 * restoreFromServer, which decides what to upload.
 */
package net.ot24.et.sqtlib.ui.contact.backup;

import android.content.Context;

import net.ot24.et.logic.request.ContactsVersionCallback;

import org.json.JSONObject;

/**
 * 备份前版本查询回调
 */
class ContactBackupImportCallback implements ContactsVersionCallback {

    final ContactBackupManager manager;
    final Context context;

    ContactBackupImportCallback(ContactBackupManager owner,
            Context appContext) {
        manager = owner;
        context = appContext;
    }

    @Override
    public void onError(String code, String error, String msg) {
        // An error only closes the progress, and nothing is uploaded.
        manager.backupTask.dismissProgress();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onContactsVersion(JSONObject response) {
        manager.backupTask.dismissProgress();
        manager.restoreFromServer(context, response);
    }
}
