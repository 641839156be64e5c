/*
 * Sends a contacts.get request carrying a contacts array without a progress display, no-network
 * notice or error toast. It gives the raw reply to a ContactsGetCallback only after confirming
 * that the reply contains a contacts array.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactsGetRequest extends BaseTask {

	private JSONArray contacts = null;

	public ContactsGetRequest(Context context, JSONArray contacts) {
		super(context, "contacts/get", false);
		setShowNoNetwork(false);
		setShowProgress(false);
		setToastOnError(false);
		setContacts(contacts);
	}

	/**
	 * A null argument becomes an empty array, so cvers is always present in the request.
	 */
	private void setContacts(JSONArray contacts) {
		if (contacts == null)
			this.contacts = new JSONArray();
		else
			this.contacts = contacts;
	}

	@Override
	public void appendParams(JSONObject root) throws JSONException {
		root.put("method", "contacts.get");
		JSONObject param = new JSONObject();
		param.put("cvers", contacts);
		root.put("param", param);
	}

	@Override
	public void parseExtra(JSONObject root) throws JSONException {
		// fails if the response has no contacts array
		root.getJSONArray("contacts");
		((ContactsGetCallback) callback).onContacts(root);
	}

}
