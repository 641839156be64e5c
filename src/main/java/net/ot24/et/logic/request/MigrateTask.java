/*
 * Submits an account and password under the "migrate.migrate" method, with the password sent as
 * "passwd". The response's "msg" string is passed to the callback, which must implement
 * MigrateListener. Unlike most tasks here, it is left cancelable.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class MigrateTask extends BaseTask {

	private String account;
	private String password;

	public MigrateTask(Context context, String account, String password,
			boolean autoLoading) {
		super(context, "migrate/migrate", autoLoading);
		this.account = account;
		this.password = password;

		setCancelable(true);
	}

	@Override
	public void appendParams(JSONObject json) throws JSONException {
		json.put("method", "migrate.migrate");
		JSONObject param = new JSONObject();
		param.put("account", account);
		param.put("passwd", password);
		json.put("param", param);
	}

	@Override
	public void parseExtra(JSONObject json) throws JSONException {
		String msg = json.getString("msg");
		((MigrateListener) callback).onMigrated(msg);
	}
}
