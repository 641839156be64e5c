/*
 * Holds one SIP account's settings as public fields, whose defaults stand until load or direct
 * assignment replaces them. load and attach read and write the same six keys in the app's default
 * shared preferences, so a profile that is attached and then loaded back compares equal under
 * isDifferentFrom. address is never stored or read by either method, so it has to be filled in
 * again on each run.
 */
package net.ot24.voip;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import net.ot24.et.utils.StringUtils;

/**
 * SIP 帐号参数 (登录返回的 sipip "host:port", sipid, sippwd)。
 */
public class VoipProfile {

	public String host = "";
	public int port = 5060;
	/**
	 * The host's IP address, resolved by RunState before the stack starts.
	 */
	public String address = "";
	public String username = "";
	public String password = "";
	public int expires = 3600;
	public int outboundPort = 5061;

	/** 读取上次保存的帐号。 */
	public void load(Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// Each key falls back to the same value as its field initialiser, so loading with nothing
		// saved gives a default profile.
		host = preferences.getString("_voip_host", "");
		port = preferences.getInt("_voip_port", 5060);
		username = preferences.getString("_voip_user", "");
		password = preferences.getString("_voip_pwd", "");
		expires = preferences.getInt("_voip_expires", 3600);
		outboundPort = preferences.getInt("_voip_outbound_port", 5061);
	}

	/** 保存为当前帐号。 */
	public void attach(Context context) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putString("_voip_host", host);
		editor.putInt("_voip_port", port);
		editor.putString("_voip_user", username);
		editor.putString("_voip_pwd", password);
		editor.putInt("_voip_expires", expires);
		editor.putInt("_voip_outbound_port", outboundPort);
		// commit writes before it returns, so a load right after it sees the new values.
		editor.commit();
	}

	/** True when any field differs. */
	public boolean isDifferentFrom(VoipProfile profile) {
		// address takes no part in the comparison, so profiles that differ only in the resolved
		// address count as equal; password does take part, although toString hides it.
		return !StringUtils.isEqual(host, profile.host) || port != profile.port
				|| !StringUtils.isEqual(username, profile.username)
				|| !StringUtils.isEqual(password, profile.password) || expires != profile.expires
				|| outboundPort != profile.outboundPort;
	}

	@Override
	public String toString() {
		// The password is printed as *** whatever its value, and address is not printed at all.
		return "host:" + host + " port:" + port + " user:" + username + " pwd:***" + " expires:" + expires
				+ " outboundPort:" + outboundPort;
	}
}
