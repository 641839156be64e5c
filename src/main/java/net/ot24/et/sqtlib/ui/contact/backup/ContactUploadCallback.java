/*
 * Handles the upload started by uploadContacts, closing its progress on error or success. On
 * success it shows the result using the lengths of the contact array and the stale-key array
 * passed in at construction.
 */
package net.ot24.et.sqtlib.ui.contact.backup;

import android.content.Context;

import net.ot24.et.logic.request.ContactsUpdateCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 备份通讯录回调
 */
class ContactUploadCallback implements ContactsUpdateCallback {
    final ContactBackupManager manager;
    final Context context;
    /**
     * Contacts sent for upload; only its length is read.
     */
    final JSONArray localArray;
    /**
     * Stale keys sent with the upload; only its length is read.
     */
    final JSONArray serverArray;

    ContactUploadCallback(ContactBackupManager owner,
            Context appContext, JSONArray array,
            JSONArray jsonarray1) {
        manager = owner;
        context = appContext;
        localArray = array;
        serverArray = jsonarray1;
        
    }


    @Override
    public void onError(String code, String error, String msg) {
        manager.uploadTask.dismissProgress();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onContactsUpdated(JSONObject response) {
        manager.uploadTask.dismissProgress();
        // Concatenation turns the lengths into strings; for example, 2 contacts and 1 key give "2"
        // and "1".
        manager.showBackupResult(context, localArray.length() + "" , serverArray.length() + "");
    }
}
