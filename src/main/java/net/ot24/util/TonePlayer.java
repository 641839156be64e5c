/*
 * Wraps one ToneGenerator on the voice-call stream. start and stop switch the ringback on and off.
 * silence stops it and blocks further starts, and release frees the generator and lifts that
 * block.
 */
package net.ot24.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * 在通话音频流上播放回铃音 (ringback)。silence 之后 start 不再出声, 直到 release。
 */
public class TonePlayer {

	final Context context;
	ToneGenerator generator;
	boolean playing = false;
	boolean silenced = false;

	public TonePlayer(Context context) {
		this.context = context;
	}

	public void start() {
		// The playing check stops a second start from restarting the tone, and the silenced check
		// blocks start until release.
		if (playing || silenced) {
			return;
		}
		if (generator == null) {
			// Created on the first start at maximum volume and kept across stop and start; only
			// release frees it.
			generator = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, ToneGenerator.MAX_VOLUME);
		}
		generator.startTone(ToneGenerator.TONE_SUP_RINGTONE);
		playing = true;
	}

	public void stop() {
		// generator is never null while playing is true, because start creates it before setting
		// the flag.
		if (playing) {
			generator.stopTone();
			playing = false;
		}
	}

	public boolean isPlaying() {
		return playing;
	}

	public void silence() {
		stop();
		// Set after stop, so an ongoing tone ends first.
		silenced = true;
	}

	public void release() {
		stop();
		// Clearing silenced means the next start plays again, with a new generator.
		silenced = false;
		if (generator != null) {
			generator.release();
			generator = null;
		}
	}
}
