/*
 * Sends the locally stored contact backup version in a contacts.ver request. When the reply has a
 * non-null detail array, its ver replaces the stored version, and then the raw reply goes to a
 * ContactsVersionCallback.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.entity.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactsVersionRequest extends BaseTask {

	public ContactsVersionRequest(Context context) {
		super(context, "contacts/ver", true);
		setDismissOnFinish(false);
		configure(true);
		setReportError(true);
	}

	@Override
	public void appendParams(JSONObject root) throws JSONException {
		root.put("method", "contacts.ver");

		JSONObject param = new JSONObject();
		param.put("ver", User.getFromDB().getContactbackupver());

		root.put("param", param);
	}

	@Override
	public void parseExtra(JSONObject root) throws JSONException {
		JSONArray details = null;
		// isNull is true for both a missing key and a JSON null, so either case leaves details
		// null and the stored version unchanged.
		if (!root.isNull("detail"))
			details = root.getJSONArray("detail");
		if (details != null) {
			// ver is required only when detail is present.
			String ver = root.getString("ver");
			User user = User.getFromDB();
			user.setContactbackupver(ver);
			EtSdkManager.messageHandler.update(user);
		}
		((ContactsVersionCallback) callback).onContactsVersion(root);
	}

}
