/*
 * Callback handed the contacts.update reply after the local backup table has been synced.
 */
package net.ot24.et.logic.request;

import net.ot24.et.task.TaskCallback;

import org.json.JSONObject;

public interface ContactsUpdateCallback extends TaskCallback {
	public void onContactsUpdated(JSONObject root);
}
