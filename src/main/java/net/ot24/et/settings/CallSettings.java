/*
 * Wraps the system AudioManager to read or switch the speakerphone, names audio modes for logging,
 * and keeps one boolean in the default shared preferences under "callFromBackground".
 */
package net.ot24.et.settings;

import android.content.Context;
import android.media.AudioManager;
import android.preference.PreferenceManager;

/**
 * 通话的声音设置 (免提) 与界面标志。
 */
public class CallSettings {

	/** AudioManager 的模式名, 用于日志。 */
	public static String getModeName(int mode) {
		switch (mode) {
		case AudioManager.MODE_NORMAL:
			return "MODE_NORMAL";
		case AudioManager.MODE_RINGTONE:
			return "MODE_RINGTONE";
		case AudioManager.MODE_IN_CALL:
			return "MODE_IN_CALL";
		case AudioManager.MODE_IN_COMMUNICATION:
			return "MODE_IN_COMMUNICATION";
		default:
			// Modes without a case fall through to the raw number, e.g. 5 becomes "MODE_5".
			return "MODE_" + mode;
		}
	}

	public static boolean isSpeakerphoneOn(Context context) {
		AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		return am.isSpeakerphoneOn();
	}

	// 打开或关闭免提
	public static void setSpeakerOn(Context context, boolean on) {
		AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		am.setSpeakerphoneOn(on);
	}

	// 通话界面是否从后台回到前台
	public static boolean isFromBackground(Context context) {
		// Reads false until setFromBackground has stored a value.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("callFromBackground", false);
	}

	public static void setFromBackground(Context context, boolean fromBackground) {
		// commit writes synchronously, so a read right after this call sees the new value.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("callFromBackground", fromBackground)
				.commit();
	}
}
