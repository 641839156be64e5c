/*
 * Exposes typed getters and setters over the Settings preference store, each bound to one fixed
 * key. The final constants are never stored themselves. Each one is only the fallback a getter
 * returns while its key has never been written, so the live values always come from Settings.
 * Setters write through immediately, and Settings must be initialised before any of these calls.
 */
package net.ot24.et.db;

import net.ot24.et.policy.NetworkPolicy;

public class EtSetting {
	/**
	 * With a null fallback, getUuid returns null until a uuid is stored. setUuid(null) is
	 * rejected, because Settings.putString requires a non-null value.
	 */
	public static final String uuid = null;
	/**
	 * -1 is what getLogTactics reports before any value has been saved.
	 */
	public static final int logTactics = -1;
	public static final boolean isLogFirstOnDestory = true;
	public static final String session = "0";
	public static final String uid = "";
	public static final String pwd = "000000";
	private static final String loginNum = "0";
	private static final boolean firstStartAppToUploadLog = true;
	public static final String lastAppVer = "0.0.0";
	public static final boolean etAppFirstInit = false;
	/**
	 * Stored as the ordinal of the enum constant, not as its name; see getCallTactics.
	 */
	public static final NetworkPolicy callTactics = NetworkPolicy.auto;
	private static final String skinFileDir = "";
	public static final String callAnswerMode = "normal";

	public static String getSkinFileDir() {
		return Settings.getString("skinFileDir", skinFileDir);
	}

	public static void setSkinFileDir(String skinFileDir) {
		Settings.putString("skinFileDir", skinFileDir);
	}

	public static String getLoginNum() {
		// The getter and the setter must use the same key spelling. Changing it in either place
		// would lose values that are already stored.
		return Settings.getString("loingNum", loginNum);
	}

	public static void setLoginNum(String loginNum) {
		Settings.putString("loingNum", loginNum);
	}

	public static boolean isEtAppFirstInit() {
		return Settings.getBoolean("etAppFirstInit", etAppFirstInit);
	}

	public static void setEtAppFirstInit(boolean etAppFirstInit) {
		Settings.putBoolean("etAppFirstInit", etAppFirstInit);
	}

	public static String getLastAppVer() {
		return Settings.getString("lastAppVer", lastAppVer);
	}

	public static void setLastAppVer(String lastAppVer) {
		Settings.putString("lastAppVer", lastAppVer);
	}

	public static NetworkPolicy getCallTactics() {
		// The stored int indexes NetworkPolicy.values(). Reordering the enum changes which policy
		// existing stored numbers map to, and a number past the end throws
		// ArrayIndexOutOfBoundsException. When nothing is stored, auto's own ordinal comes back
		// and maps to auto.
		return NetworkPolicy.values()[Settings.getInt("callTactics",
				callTactics.ordinal())];
	}

	public static void setCallTactics(NetworkPolicy callTactics) {
		Settings.putInt("callTactics", callTactics.ordinal());
	}

	public static boolean isFirstStartAppToUploadLog() {
		return Settings.getBoolean("firstStartAppToUploadLog",
				firstStartAppToUploadLog);
	}

	public static void setFirstStartAppToUploadLog(
			boolean firstStartAppToUploadLog) {
		Settings.putBoolean("firstStartAppToUploadLog",
				firstStartAppToUploadLog);
	}

	public static String getUid() {
		return Settings.getString("uid", uid);
	}

	public static void setUid(String uid) {
		Settings.putString("uid", uid);
	}

	public static String getPwd() {
		return Settings.getString("pwd", pwd);
	}

	public static void setPwd(String pwd) {
		Settings.putString("pwd", pwd);
	}

	public static String getSession() {
		return Settings.getString("session", session);
	}

	public static void setSession(String session) {
		Settings.putString("session", session);
	}

	public static int getLogTactics() {
		return Settings.getInt("logTactics", logTactics);
	}

	public static void setLogTactics(int logTactics) {
		Settings.putInt("logTactics", logTactics);
	}

	public static boolean isLogFirstOnDestory() {
		// The preference key keeps the "is" prefix even though the accessor pair does not.
		return Settings.getBoolean("isLogFirstOnDestory", isLogFirstOnDestory);
	}

	public static void setLogFirstOnDestory(boolean isLogFirstOnDestory) {
		Settings.putBoolean("isLogFirstOnDestory", isLogFirstOnDestory);
	}

	public static String getUuid() {
		return Settings.getString("uuid", uuid);
	}

	public static void setUuid(String uuid) {
		Settings.putString("uuid", uuid);
	}

	public static String getCallAnswerMode() {
		return Settings.getString("callAnswerMode", callAnswerMode);
	}

	public static void setCallAnswerMode(String callAnswerMode) {
		Settings.putString("callAnswerMode", callAnswerMode);
	}

}
