/*
 * Worker-thread task that writes backup-table entries whose keys no local contact has back to the
 * phone, then closes the restore progress and notifies the listener.
 */
package net.ot24.et.sqtlib.ui.contact.backup;

import android.content.Context;

import java.util.Iterator;
import java.util.Map;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.entity.ContactBackup;

/**
 * 还原联系人线程代码
 */
class ContactRestoreRunnable implements Runnable {
    final ContactBackupManager manager;
    final Context context;

    ContactRestoreRunnable(ContactBackupManager owner,
            Context appContext) {
        manager = owner;
        context = appContext;
    }

    @Override
    public void run() {
        // The table is loaded once and stale keys are looked up in it; getStaleKeys reads the
        // table again and refreshes pendingKeys.
        Map<String, ContactBackup> keyBackupMap = manager.loadDbBackups();
        String s;
        ContactBackup contactbackup;
        for (Iterator iterator = manager.getStaleKeys().iterator(); iterator
                .hasNext(); ) {
            s = (String) iterator.next();
            contactbackup = keyBackupMap.get(s);
            // 有些记录，数据库里存在，联系人中却没有
            if (contactbackup != null) {
                EtSdkManager.sdkCallback.saveAccount(context,
                        contactbackup.getName(), contactbackup.getPhone());
            }
        }

        // The progress closes only after every save has been attempted, and the listener is told
        // after that.
        manager.restoreTask.dismissProgress();
        manager.notifyListener();
    }
}
