/*
 * Callback handed the contacts.ver reply, whether or not it carried details.
 */
package net.ot24.et.logic.request;

import net.ot24.et.task.TaskCallback;

import org.json.JSONObject;

public interface ContactsVersionCallback extends TaskCallback {
	public void onContactsVersion(JSONObject root);
}
