/*
 * Changes the password. appendParams sends the old and new values as "old" and "new" under
 * "pwd.change". parseExtra passes the response's "msg" to a PwdChangeListener and then prints it
 * to standard output.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class PwdChangeTask extends BaseTask {

	private String oldPwd, newPwd;

	public PwdChangeTask(Context context, String oldPwd, String newPwd,
			boolean showLoading) {
		super(context, "pwd/change", showLoading);
		this.oldPwd = oldPwd;
		this.newPwd = newPwd;
		setCancelable(false);
	}

	@Override
	public void appendParams(JSONObject json) throws JSONException {
		json.put("method", "pwd.change");
		JSONObject param = new JSONObject();
		param.put("old", oldPwd);
		param.put("new", newPwd);
		json.put("param", param);
	}

	@Override
	public void parseExtra(JSONObject json) throws JSONException {
		String msg = json.getString("msg");
		((PwdChangeListener) callback).onPwdChanged(msg);
		System.out.println("ModifyPwdTask onSuccess --> " + msg);
	}

}
