/*
 * Callback handed the whole contacts.get reply, contacts array included.
 */
package net.ot24.et.logic.request;

import net.ot24.et.task.TaskCallback;

import org.json.JSONObject;

public interface ContactsGetCallback extends TaskCallback {
	public void onContacts(JSONObject root);
}
