/*
 * Holds the SIP and push account values as strings, set once by the constructor with no setters.
 */
package net.ot24.et.logic.call.model;

/**
 * 登录用户的 SIP 与推送帐号参数 (User 的 sipip "host:port"、sipid、sippwd 与 push 各项)。
 */
public class CallParams {
	/**
	 * Kept exactly as given, for example one "host:port" string; nothing here splits it.
	 */
	private String sipIp;
	private String sipId;
	private String sipPwd;
	private String pushIp;
	private String pushId;
	private String pushPwd;
	private String pushToken;
	private String pushTopic;

	/**
	 * No argument is checked, so any value may be null.
	 */
	public CallParams(String sipIp, String sipId, String sipPwd, String pushIp, String pushId,
			String pushPwd, String pushToken, String pushTopic) {
		this.sipIp = sipIp;
		this.sipId = sipId;
		this.sipPwd = sipPwd;
		this.pushIp = pushIp;
		this.pushId = pushId;
		this.pushPwd = pushPwd;
		this.pushToken = pushToken;
		this.pushTopic = pushTopic;
	}

	public String getSipIp() {
		return sipIp;
	}

	public String getSipId() {
		return sipId;
	}

	public String getSipPwd() {
		return sipPwd;
	}

	public String getPushIp() {
		return pushIp;
	}

	public String getPushId() {
		return pushId;
	}

	public String getPushPwd() {
		return pushPwd;
	}

	public String getPushToken() {
		return pushToken;
	}

	public String getPushTopic() {
		return pushTopic;
	}

	@Override
	public String toString() {
		// Leaves out sipPwd and pushPwd, so the passwords never appear in this text.
		return "sipIp:" + sipIp + " sipId:" + sipId + " pushIp:" + pushIp + " pushId:" + pushId
				+ " pushToken:" + pushToken + " pushTopic:" + pushTopic;
	}
}
