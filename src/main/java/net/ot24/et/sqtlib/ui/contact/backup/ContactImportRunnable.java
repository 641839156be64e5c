/*
 * Worker-thread task that imports server contacts through the manager and then notifies the backup
 * listener, so the listener runs on this thread after the import.
 */
package net.ot24.et.sqtlib.ui.contact.backup;

import android.content.Context;

import org.json.JSONObject;

/**
 * 导入联系人到手机通讯录
 */
class ContactImportRunnable implements Runnable {
    final ContactBackupManager manager;
    final Context context;
    final JSONObject data;

    ContactImportRunnable(ContactBackupManager owner,
            Context appContext, JSONObject jsonobject) {
        manager = owner;
        context = appContext;
        data = jsonobject;
    }

    @Override
    public void run() {
        manager.importContacts(context, data);
        manager.notifyListener();
    }
}
