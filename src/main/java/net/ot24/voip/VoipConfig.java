/*
 * Process-wide holder of audio settings (echo, codec, stream, AGC, invite delay) backed by the
 * default SharedPreferences under "ot24_voip_" keys. getInstance lazily builds the single
 * instance, which loads every value once. Each setter updates the field and writes the preference
 * only when the value changes. The codec value drives the packet time, the payload number and the
 * SDP template that RingState fills with the local audio port. getStreamType overrides the stored
 * stream for listed devices and brands.
 */
package net.ot24.voip;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.preference.PreferenceManager;

// 主要的保存声音配置
public class VoipConfig {

	public static VoipConfig getInstance(Context context) {
		// The Context from the first call is kept and used by every later setter; contexts passed
		// on later calls are ignored.
		if (instance == null) {
			instance = new VoipConfig(context);
		}
		return instance;
	}

	VoipConfig(Context context) {
		this.context = context;
		loadPreferences(this.context);
	}

	void loadPreferences(Context context) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		echo = preferences.getInt("ot24_voip_echo", 1);
		codec = preferences.getInt("ot24_voip_codec", 18);
		stream = preferences.getInt("ot24_voip_stream", 0);
		agc = preferences.getInt("ot24_voip_agc", 2);
		// Defaults apply only when a key is absent, and they equal the field initializers below.
		inviteDelay = preferences.getInt("ot24_voip_invite_delay", 2);
	}

	public int getPtime() {
		// Only codec 98 changes the result, to 38; every other stored value, including unknown
		// ones, gives 20.
		int ptime = 20;
		switch (codec) {
		case 98:
			ptime = 38;
			break;
		}
		return ptime;
	}

	public int getCodecPayload() {
		// Unknown codec values report payload 18, matching the template the default branch below
		// picks.
		int payload = 18;
		switch (codec) {
		case 98:
			payload = 98;
			break;
		}
		return payload;
	}

	public String getSdpTemplate() {
		String sdptemplate = "";

		// Each template has one %d for the audio port. Codec 18 and any unknown value get the G729
		// template, and 98 gets the iLBC one.
		switch (codec) {
		case 18:
			sdptemplate = "m=audio %d RTP/AVP 18 101\na=rtpmap:18 G729/8000\na=rtpmap:101 telephone-event/8000\na=fmtp:101 0-16\na=ptime:20";
			break;

		case 98:
			sdptemplate = "m=audio %d RTP/AVP 98 101\na=rtpmap:98 iLBC/8000/1\na=fmtp:98 mode=20\na=rtpmap:101 telephone-event/8000\na=fmtp:101 0-16\na=ptime:20";
			break;

		default:
			sdptemplate = "m=audio %d RTP/AVP 18 101\na=rtpmap:18 G729/8000\na=rtpmap:101 telephone-event/8000\na=fmtp:101 0-16\na=ptime:20";
			break;
		}

		return sdptemplate;
	}

	public void useIlbcCodec() {
		setCodec(98);
	}

	public void useG729Codec() {
		setCodec(18);
	}

	void setCodec(int newCodec) {
		// Nothing is written when the codec is unchanged, so repeated useIlbcCodec calls cost no
		// preference write.
		if (codec != newCodec) {
			codec = newCodec;

			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt("ot24_voip_codec", codec);
			editor.commit();
		}
	}

	public void setEcho(int echo) {
		if (this.echo != echo) {
			this.echo = echo;

			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt("ot24_voip_echo", this.echo);
			editor.commit();
		}
	}

	public int getEcho() {
		return echo;
	}

	public void setStream(int stream) {
		if (this.stream != stream) {
			this.stream = stream;

			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt("ot24_voip_stream", this.stream);
			editor.commit();
		}
	}

	// 列表中的机型和品牌固定使用音乐流
	public int getStreamType() {
		// Device names are checked before brands, both ignoring case. A match returns STREAM_MUSIC
		// whatever stream is stored.
		int value = AudioManager.STREAM_MUSIC;

		String device = Build.DEVICE;
		for (String item : deviceModels) {
			if (item != null && item.equalsIgnoreCase(device)) {
				return value;
			}
		}

		String brand = Build.BRAND;
		for (String item : brands) {
			if (item != null && item.equalsIgnoreCase(brand)) {
				return value;
			}
		}

		return stream;
	}

	public int getAgc() {
		return agc;
	}

	public void setAgc(int agc) {
		// Clamped to 0..8 before the comparison, so 12 is stored as 8 and -3 as 0. A value that
		// clamps to the current one writes nothing.
		if (agc > 8) {
			agc = 8;
		} else if (agc < 0) {
			agc = 0;
		}

		if (this.agc != agc) {
			this.agc = agc;

			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt("ot24_voip_agc", this.agc);
			editor.commit();
		}
	}

	/**
	 * Null until getInstance first runs.
	 */
	static VoipConfig instance;
	Context context;

	int codec = 18;
	int echo = 1;
	int stream = 0;

	int agc = 2;
	
	// invite 延迟
	int inviteDelay = 2;

	/**
	 * Matched against Build.DEVICE and Build.BRAND in getStreamType; null entries are skipped.
	 */
	static final String[] deviceModels = { "lenovo13_td", "Z7",
			"hwC8813Q", "hwc8813", "lc1810_8720" };
	static final String[] brands = { "archos" };

}
