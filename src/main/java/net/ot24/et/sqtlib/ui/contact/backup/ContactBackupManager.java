/*
 * Backs contacts up and restores them, matching the contact list, the local backup table and
 * server key lists by the CRC key of each name and phone. Backup goes startBackup, syncContacts,
 * then either a version query handled by restoreFromServer or a direct upload; new contacts and
 * stale table keys go out in one update request. Restore goes restoreContacts, whose callback
 * either fetches and imports server-only entries on a worker thread or rewrites table entries
 * missing from the phone. The request fields keep the running tasks so callbacks can close their
 * progress, and the listener is told when restore threads end.
 */
package net.ot24.et.sqtlib.ui.contact.backup;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.contact.ChatItem;
import net.ot24.et.logic.entity.ContactBackup;
import net.ot24.et.logic.entity.User;
import net.ot24.et.logic.request.ContactsGetRequest;
import net.ot24.et.logic.request.ContactsUpdateRequest;
import net.ot24.et.logic.request.ContactsVersionRequest;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactBackupManager {
    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static ContactBackupManager instance = null;

    /**
     * Told by notifyListener when a restore or import thread ends; it may be null.
     */
    BackupListener listener;
    /**
     * Running version query for backup; ContactBackupImportCallback closes its progress.
     */
    ContactsVersionRequest backupTask;
    /**
     * Running version query for restore. It must be set by restoreContacts before any restore
     * callback, restore thread or importContacts calls dismissProgress on it.
     */
    ContactsVersionRequest restoreTask;
    /**
     * Running upload; ContactUploadCallback closes its progress.
     */
    ContactsUpdateRequest uploadTask;
    /**
     * Result of the latest getStaleKeys call, replaced on each call.
     */
    private List<String> pendingKeys;
    /**
     * Running detail query started by queryServerDetails.
     */
    private ContactsGetRequest syncTask;

    private ContactBackupManager() {
    }

    /**
     * Synchronized, so two threads calling it first cannot create two instances.
     */
    public static synchronized ContactBackupManager getInstance() {
        if (instance == null) {
            instance = new ContactBackupManager();
        }

        return instance;
    }

    public void startBackup(Context context) {
        promptBackup(context);
    }

    private void promptBackup(final Context context) {
        // With an empty contact list the user is asked first, and confirming calls syncContacts;
        // otherwise sync starts without a dialog.
        if (EtSdkManager.sdkCallback.getAllMessages().size() <=0) {
            EtSdkManager.dialogManager.showPage( TrackingEvent.ContactActivity_AskandUploadContact.ordinal(),     new DialogHelper(context).setTitle(context.getString(R.string.contact_backup))
                    .setMessage(context.getString(R.string.contact_backup_con))
                    .showConfirm(new ContactBackupCancelCallback(this, context), new ContactBackupDeclineCallback(this)));
        } else {
            syncContacts(context);
        }
    }

    final void syncContacts(Context context) {
        // With version "0" the server's key list is fetched first and restoreFromServer picks what
        // to upload; otherwise the upload is computed from the local backup table alone.
        if (User.getFromDB().getContactbackupver().equals("0")) {
            backupTask = (ContactsVersionRequest) (new ContactsVersionRequest(context))
                    .start(new ContactBackupImportCallback(this, context));
        } else {
            uploadContacts(context, collectNewContacts(), pendingKeysJson());
        }
    }

    /**
     * Builds one JSON item for each contact whose CRC key is not in the backup table. Example:
     * contacts A and B with only A's key stored give one item, for B. Two identical contacts
     * absent from the table both produce items.
     */
    private JSONArray collectNewContacts() {
        JSONArray jsonarray = new JSONArray();
        List<String> dbKeys = getDbKeys();
        ChatItem chatitem;
        for (Iterator iterator = EtSdkManager.sdkCallback.getAllMessages().iterator(); iterator
                .hasNext(); ) {
            chatitem = (ChatItem) iterator.next();
            String s1 = ContactBackup.getCRC(chatitem.getName(), chatitem.getPhone());
            if (!dbKeys.contains(s1)) {
                jsonarray.put(toContactJson(chatitem));
            }
        }
        return jsonarray;
    }

    private void uploadContacts(Context context, JSONArray contactsToUpload, JSONArray inactiveContacts) {
        // Two empty arrays send no request; showBackupResult then gets counts "0" and "0" and
        // shows the no-backup toast.
        if (contactsToUpload == null && inactiveContacts == null ||
                contactsToUpload.length() < 1 && inactiveContacts.length() < 1) {
            showBackupResult(context, "0", "0");
        } else {
            // The callback keeps both arrays so that their lengths can be shown after the server
            // answers.
            uploadTask = (ContactsUpdateRequest) (new ContactsUpdateRequest(context,
                    contactsToUpload, inactiveContacts)).start(new ContactUploadCallback(
                    this, context, contactsToUpload, inactiveContacts));
        }
    }

    /**
     * With a detail key list, it uploads the local contacts whose keys the list lacks; without
     * one, the contacts missing from the backup table. Stale table keys go along as the second
     * array. A JSON error is printed, and nothing is uploaded.
     */
    void restoreFromServer(Context context, JSONObject response) {
        JSONArray jsonarray = new JSONArray();
        JSONArray jsonarray1 = new JSONArray();
        try {
            JSONArray jsonarray2;
            if (!response.isNull("detail")) {
                jsonarray2 = toBackupJson(response.getJSONArray("detail"));
            } else {
                jsonarray2 = collectNewContacts();
            }
            uploadContacts(context, jsonarray2, pendingKeysJson());
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }

    private JSONObject toContactJson(ChatItem peer) {
        return ContactBackup.createContactItem(peer.getName(), peer.getPhone());
    }

    /**
     * Turns the local contacts not named in the server list into backup JSON objects, in HashMap
     * order.
     */
    private JSONArray toBackupJson(JSONArray contactArray) {
        JSONArray jsonarray = new JSONArray();
        Map<String, ContactBackup> localContacts = removeListed(contactArray);
        ContactBackup contactbackup;
        for (Iterator iterator = localContacts.values().iterator(); iterator.hasNext(); ) {
            contactbackup = (ContactBackup) iterator.next();
            jsonarray.put(contactbackup.toJsonObject());
        }

        return jsonarray;
    }

    /*
     * 从本地联系人中删除json列表里已有的项，剩下的是
     * json列表中没有的本地联系人
     *
     * */
    private Map<String, ContactBackup> removeListed(JSONArray contactArray) {
        // Starts from a fresh map of local contacts, so removing keys never touches the backup
        // table. Example: local keys a, b, c and server list [b] leave a and c.
        Map<String, ContactBackup> localContacts = localContactMap();

        for (int i = 0; i < contactArray.length(); i++)
            try {
                // An entry that cannot be read as a string is printed and skipped, and the loop
                // goes on.
                String key = contactArray.getString(i);
                localContacts.remove(key);
            } catch (JSONException jsonexception1) {
                jsonexception1.printStackTrace();
            }
        return localContacts;
    }

    /**
     * Maps each contact's CRC version key to a new ContactBackup; contacts sharing a key collapse
     * into the last one.
     */
    private Map<String, ContactBackup> localContactMap() {
        Map<String, ContactBackup> keyBackupMap = new HashMap<String, ContactBackup>();
        List<ChatItem> contacts = EtSdkManager.sdkCallback.getAllMessages();
        ContactBackup backup;
        // The put runs in the loop's update clause, after the body has assigned backup for the
        // current contact.
        for (Iterator iterator = contacts.iterator(); iterator
                .hasNext(); keyBackupMap.put(backup.getCrcver(), backup)) {
            ChatItem chatitem = (ChatItem) iterator.next();
            backup = new ContactBackup(chatitem.getName(), chatitem.getPhone());
        }

        return keyBackupMap;
    }


    /**
     * Copies the result of getStaleKeys into a JSON array; calling it also refreshes pendingKeys.
     */
    private JSONArray pendingKeysJson() {
        JSONArray jsonarray = new JSONArray();
        String s;
        for (Iterator iterator = getStaleKeys().iterator(); iterator.hasNext(); jsonarray.put(s)) {
            s = (String) iterator.next();
        }
        return jsonarray;
    }

    // 数据库中有但本地联系人中已没有的备份键
    final List<String> getStaleKeys() {
        // Returns the table keys that no local contact has any more. Example: table keys a and b
        // with one contact whose key is a give [b].
        pendingKeys = new ArrayList<String>();
        List<String> dbKeys = getDbKeys();
        List<ChatItem> localContacts = EtSdkManager.sdkCallback.getAllMessages();
        ChatItem chatitem;
        // The remove in the update clause drops each contact's key after the body reads the
        // contact; the keys come from a map's key set, so they are unique and one removal clears
        // each.
        for (Iterator iterator = localContacts.iterator(); iterator
                .hasNext(); dbKeys.remove(ContactBackup.getCRC(chatitem.getName(), chatitem.getPhone())))
            chatitem = (ChatItem) iterator.next();

        pendingKeys = dbKeys;
        return pendingKeys;
    }

    /**
     * Returns a new list of the table's keys, so callers may remove from it without changing the
     * table.
     */
    private List<String> getDbKeys() {
        Set<String> keySet = loadDbBackups().keySet();
        List<String> keys = new ArrayList<String>();
        keys.addAll(keySet);
        return keys;
    }

    /**
     * Starts the restore; ContactRestoreCallback receives the result, and restoreTask must stay
     * set until the restore ends because later steps close its progress.
     */
    public void restoreContacts(Context context) {
        restoreTask = (ContactsVersionRequest) (new ContactsVersionRequest(context))
                .start(new ContactRestoreCallback(this, context));
    }

    /**
     * Runs ContactRestoreRunnable on a new thread, keeping the phone writes off the caller's
     * thread.
     */
    final void restoreMissing(Context context) {
        (new Thread(new ContactRestoreRunnable(this, context))).start();
    }

    final Map<String, ContactBackup> loadDbBackups() {
        // 转义单引号，避免拼接进查询条件时破坏语句
        String uid = String.valueOf(User.getFromDB().getUid()).replace("'", "''");
        List<ContactBackup> backupList = EtSdkManager.messageHandler.findAllByWhere(
                ContactBackup.class,
                "userid like '" + uid + "'");
        // Keyed by each row's CRC version, so two rows with one key keep the last.
        Map<String, ContactBackup> keyBackupMap = new HashMap<String, ContactBackup>();
        ContactBackup contactbackup;
        for (Iterator iterator = backupList.iterator(); iterator.hasNext(); keyBackupMap.put(
                contactbackup.getCrcver(), contactbackup)) {
            contactbackup = (ContactBackup) iterator.next();
        }
        return keyBackupMap;
    }

    /**
     * Returns the server keys that match no local contact. Each match is removed from a fresh
     * local map, so a local key repeated in the input is kept from its second occurrence on.
     * Example: input [a, b, c] with local keys a and c gives [b].
     */
    JSONArray filterNewContacts(JSONArray contactArray) {
        JSONArray jsonarray = new JSONArray();
        Map<String, ContactBackup> localContacts = localContactMap();
        for (int i = 0; i < contactArray.length(); i++)
            try {
                String s = contactArray.getString(i);
                if (localContacts.remove(s) == null) {
                    jsonarray.put(s);
                }
            } catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
            }
        return jsonarray;
    }

    void queryServerDetails(Context context, JSONArray contactArray) {
        // A null or empty list starts no request.
        if (contactArray == null || contactArray.length() < 1) {
            return;
        }
        // ContactQueryCallbackImpl receives the results and imports them on a worker thread.
        syncTask = (ContactsGetRequest) (new ContactsGetRequest(context, contactArray)).start(
                new ContactQueryCallbackImpl(this, context));
    }

    /**
     * Runs ContactImportRunnable on a new thread, which imports the data and then notifies the
     * listener.
     */
    final void importInBackground(Context context, JSONObject serverData) {
        (new Thread(new ContactImportRunnable(this, context, serverData))).start();
    }

    //进行还原
    final void importContacts(Context context, JSONObject serverData) {
        try {
            // A response without contacts goes straight on to saveMissingToDb.
            if (!serverData.isNull("contacts")) {
                JSONArray jsonarray = serverData.getJSONArray("contacts");
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    // A missing field throws a JSONException, which ends the loop early; the steps
                    // after the try still run.
                    String s = jsonobject.getString("name");
                    String s1 = jsonobject.getString("phone");
                    jsonobject.getString("ver");
                    // Each entry is written both to the phone through the SDK and to the backup
                    // table.
                    EtSdkManager.sdkCallback.saveAccount(context, s, s1);
                    ContactBackup.saveContactToDB(s, s1);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Local contacts still absent from the table are then added, and the restore progress is
        // closed even when parsing failed.
        saveMissingToDb();
        restoreTask.dismissProgress();
    }

    /**
     * Saves each local contact whose CRC key is not yet in the table. The key list is read once,
     * so duplicate contacts are each saved.
     */
    private void saveMissingToDb() {
        List<String> dbKeys = getDbKeys();
        ChatItem chatitem;
        for (Iterator iterator = EtSdkManager.sdkCallback.getAllMessages().iterator(); iterator
                .hasNext(); ) {
            chatitem = (ChatItem) iterator.next();
            String s1 = ContactBackup.getCRC(chatitem.getName(), chatitem.getPhone());
            if (!dbKeys.contains(s1)) {
                ContactBackup.saveContactToDB(chatitem.getName(), chatitem.getPhone());
            }
        }
    }

    /**
     * Nothing happens when no listener was set.
     */
    final void notifyListener() {
        if (listener != null)
            listener.onFinished();
    }

    public void setListener(BackupListener interlistener) {
        listener = interlistener;
    }

    /**
     * size and s1 arrive as decimal strings of the uploaded-contact count and the stale-key count.
     * Both "0" give a toast; anything else gives a success dialog. Example: 3 and 0 show a dialog
     * with 3 and 0.
     */
    void showBackupResult(Context context, String size, String s1) {
        if (size.equals("0") && s1.equals("0")) {
            DebugLog.toastShort(context, context.getString(R.string.contact_backup_no));
            return;
        } else {
            EtSdkManager.dialogManager.showPage( TrackingEvent.ContactActivity_AskandUploadContact.ordinal(), new DialogHelper(context).setTitle(context.getString(R.string.contact_backup_success)).setMessage(context.getString(R.string.contact_backup_one)
                    + size + context.getString(R.string.contact_backup_two) + "，" + context.getString(R.string.contact_backup_three) + s1 + context.getString(R.string.contact_backup_two)).showSimple());
        }
    }
}
