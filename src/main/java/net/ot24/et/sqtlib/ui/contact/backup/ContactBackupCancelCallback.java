/*
 * Confirm handler for the backup prompt: confirming makes the manager sync contacts with the
 * context captured when the dialog was built.
 */
package net.ot24.et.sqtlib.ui.contact.backup;

import android.content.Context;

import net.ot24.et.ui.dialog.ConfirmCallback;

/**
 * 备份到服务器确认对话框的确认回调
 */

class ContactBackupCancelCallback implements ConfirmCallback {
    final ContactBackupManager manager;
    final Context context;

    ContactBackupCancelCallback(ContactBackupManager manager,
            Context appContext) {
        this.manager = manager;
        context = appContext;
    }

    @Override
    public void onConfirm() {
        manager.syncContacts(context);
    }
}
