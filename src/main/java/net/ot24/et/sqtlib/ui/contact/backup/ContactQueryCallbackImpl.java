/*
 * Receives the detail query started by queryServerDetails and hands successful data to a
 * background import. The error and cancel handlers do nothing.
 */
package net.ot24.et.sqtlib.ui.contact.backup;

import android.content.Context;

import net.ot24.et.logic.request.ContactsGetCallback;

import org.json.JSONObject;

/**
 * 联系人查询回调
 */
class ContactQueryCallbackImpl implements ContactsGetCallback {

    final ContactBackupManager manager;
    final Context context;

    ContactQueryCallbackImpl(ContactBackupManager owner,
            Context appContext) {
        manager = owner;
        context = appContext;
    }


    @Override
    public void onError(String code, String error, String msg) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onContacts(JSONObject response) {
        // The import runs off this callback's thread, and importContacts later closes the restore
        // progress.
        manager.importInBackground(context, response);
    }
}
