/*
 * Cancels one package by id. appendParams sends the id as "pid" under "package.cancel", and
 * parseExtra forwards the response's "msg" to a PackageCancelListener. The loading flag is always
 * passed as true.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class PackageCancelTask extends BaseTask {
	String packageId;

	public PackageCancelTask(Context context, String packageId) {
		super(context, "package/cancel", true);
		this.packageId = packageId;
	}

	@Override
	public void appendParams(JSONObject json) throws JSONException {
		json.put("method", "package.cancel");

		JSONObject param = new JSONObject();
		param.put("pid", packageId);
		json.put("param", param);
	}

	@Override
	public void parseExtra(JSONObject json) throws JSONException {

		String msg = json.getString("msg");

		((PackageCancelListener) callback).onCancelled(msg);
	}
}
