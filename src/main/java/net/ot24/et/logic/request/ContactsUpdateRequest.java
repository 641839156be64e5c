/*
 * Syncs the contact backup by comparing a CRC of each contact's name and phone from the SDK
 * callback against the CRCs stored in ContactBackup rows. Contacts whose CRC is not stored are
 * sent as add, and stored CRCs that no current contact matches are sent as del. After the reply,
 * the new version is saved on the user, the added contacts are stored and the deleted CRC rows are
 * removed. deletedCrcs carries state from request to reply, so appendParams must run before
 * parseExtra or the deletion loop has no list to walk.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.EtSdkManager;
import net.ot24.et.contact.ChatItem;
import net.ot24.et.logic.entity.ContactBackup;
import net.ot24.et.logic.entity.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactsUpdateRequest extends BaseTask {

	/**
	 * When given, addItems is sent as is; when null, it is computed from the contact list.
	 */
	private JSONArray addItems = null;
	/**
	 * Any deleteItems passed in is replaced by the computed list when the params are built.
	 */
	private JSONArray deleteItems = null;
	private List<String> deletedCrcs;

	public ContactsUpdateRequest(Context context, JSONArray addItems, JSONArray deleteItems) {
		super(context, "contacts/update", true);
		setShowNoNetwork(true);
		setShowProgress(true);
		setToastOnError(true);
		this.addItems = addItems;
		this.deleteItems = deleteItems;
	}

	@Override
	public void appendParams(JSONObject root) throws JSONException {
		root.put("method", "contacts.update");

		root.put("param", getTopActivityName());
	}

	/**
	 * Fills add and del. A JSONException is only printed, so the returned object may then lack
	 * those keys.
	 */
	private JSONObject getTopActivityName() {

		JSONObject param = new JSONObject();

		addItems = collectAddItems();
		deleteItems = collectDeleteItems();
		try {
			param.put("add", addItems);
			param.put("del", deleteItems);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return param;
	}

	/**
	 * A contact is added when its CRC is absent from the stored CRCs; for example, stored {A, B}
	 * and current contacts with CRCs {B, C} give add = [item for C].
	 */
	private JSONArray collectAddItems() {
		if (addItems == null) {
			JSONArray add = new JSONArray();
			List<String> localCrcs = loadLocalCrcs();
			List<ChatItem> datas = EtSdkManager.sdkCallback.getAllMessages();
			for (ChatItem data : datas) {
				String crcver = ContactBackup.getCRC(data.getName(), data.getPhone());
				boolean include = localCrcs.contains(crcver);
				if (!include)
					add.put(toContactItem(data));
			}
			return add;
		} else {
			return addItems;
		}
	}

	private JSONArray collectDeleteItems() {
		JSONArray del = new JSONArray();
		List<String> deletedCrcs = computeDeletedCrcs();
		for (String crc : deletedCrcs)
			del.put(crc);
		return del;
	}

	/**
	 * Starts from all stored CRCs and removes each current contact's CRC, leaving those with no
	 * current match; with stored {A, B} and current {B, C} the result is [A]. List.remove drops
	 * one occurrence per call, so a CRC stored twice but matched once stays in the result.
	 */
	private List<String> computeDeletedCrcs() {
		deletedCrcs = new ArrayList<String>();
		List<String> localCrcs = loadLocalCrcs();
		List<ChatItem> items = EtSdkManager.sdkCallback.getAllMessages();
		for (ChatItem item : items)
			localCrcs.remove(ContactBackup.getCRC(item.getName(), item.getPhone()));
		deletedCrcs = localCrcs;
		return deletedCrcs;
	}

	/**
	 * Reads every ContactBackup row and collects its crcver. It reloads on each call, so the list
	 * reflects the table at that moment.
	 */
	private List<String> loadLocalCrcs() {
		List<String> crcs = new ArrayList<String>();
		List<ContactBackup> rows = new ArrayList<ContactBackup>();
		rows = EtSdkManager.messageHandler.findAll(ContactBackup.class);
		for (ContactBackup ele : rows) {
			crcs.add(ele.getCrcver());
		}
		return crcs;
	}

	private JSONObject toContactItem(ChatItem data) {
		return ContactBackup.createContactItem(data.getName(), data.getPhone());
	}

	@Override
	public void parseExtra(JSONObject root) throws JSONException {
		// ver is required, and the version is saved before any local rows change.
		String ver = root.getString("ver");
		queryMsgMax(ver);
		saveNewContacts();
		deleteRemovedContacts();
		((ContactsUpdateCallback) callback).onContactsUpdated(root);
	}

	private void queryMsgMax(String ver) {
		User user = User.getFromDB();
		user.setContactbackupver(ver);
		EtSdkManager.messageHandler.update(user);
	}

	/**
	 * Recomputes the new contacts from the current table and contact list instead of reusing the
	 * sent items, so the result can differ if either changed in between.
	 */
	private void saveNewContacts() {
		List<String> localCrcs = loadLocalCrcs();
		List<ChatItem> items = EtSdkManager.sdkCallback.getAllMessages();
		for (ChatItem item : items) {
			if (!localCrcs.contains(ContactBackup.getCRC(item.getName(), item.getPhone()))) {
				ContactBackup.saveContactToDB(item.getName(), item.getPhone());
			}
		}
	}

	/**
	 * Removes rows with a where clause built from each CRC computed while the request was built.
	 */
	private void deleteRemovedContacts() {
		for (String crc : deletedCrcs)
			EtSdkManager.messageHandler.deleteByWhere(ContactBackup.class, "crcver='" + crc + "'");
	}
}
