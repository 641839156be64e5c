/*
 * Cancel handler for the backup prompt; declining does nothing, so no request starts and the
 * manager's state is left unchanged.
 */
package net.ot24.et.sqtlib.ui.contact.backup;

import net.ot24.et.ui.dialog.CancelCallback;

/**
 * 备份到服务器，取消对话框回调
 */
class ContactBackupDeclineCallback implements CancelCallback {
    final ContactBackupManager manager;

    ContactBackupDeclineCallback(ContactBackupManager owner) {
        manager = owner;
    }

    @Override
    public void onCancel() {
    }
}
