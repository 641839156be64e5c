/*
 * Handles the version query started by restoreContacts and picks the restore path. With a detail
 * key list it fetches details for the keys the phone lacks. Without one, it either reports that
 * nothing needs restoring or restores backed-up entries missing from the phone.
 */
package net.ot24.et.sqtlib.ui.contact.backup;

import android.content.Context;

import net.ot24.et.logic.request.ContactsVersionCallback;
import net.ot24.et.utils.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本查询回调接口
 */
class ContactRestoreCallback implements ContactsVersionCallback {
    final ContactBackupManager manager;
    final Context context;

    ContactRestoreCallback(ContactBackupManager owner,
            Context appContext) {
        manager = owner;
        context = appContext;
    }

    @Override
    public void onError(String code, String error, String msg) {
        // An error closes the restore progress and ends the restore.
        manager.restoreTask.dismissProgress();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onContactsVersion(JSONObject response) {
        try {
            if (!response.isNull("detail")) {
                // 根据服务器查询到的历史列表删除本地已有的联系人记录， 剩下为服务器有但本地没有的新记录
                JSONArray jsonarray = response.getJSONArray("detail");
                // Example: detail [a, b, c] with local keys a and c sends only [b]; an empty
                // result starts no request.
                JSONArray jsonarray1 = manager.filterNewContacts(jsonarray);
                manager.queryServerDetails(context, jsonarray1);
            } else {
                // 从服务器获取号码为空，
                if (manager.getStaleKeys().isEmpty()) {
                    // 数据库中的记录在本地联系人中都已存在
                    DebugLog.toastShort(context, "您的通讯录为最新状态，无需还原");
                    manager.restoreTask.dismissProgress();
                } else {
                    // Stale keys remain, so the missing entries are saved on a worker thread.
                    manager.restoreMissing(context);
                }
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }

    }
}
