/*
 * Drives an on-screen dial pad whose buttons are identified by view id. A click looks up the
 * button's DialKey and posts its key code through handler, so DialPadHandler types it into the
 * input view on the looper thread. The click then plays the key's tone if dialing tones were on
 * and the ringer is audible. A long press clears the input on the delete key or appends a plus on
 * zero. initTone and playTone share the ToneGenerator under lock, and it stays null if it cannot
 * be created.
 */
package net.ot24.et.sqtlib.ui.calllog;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ot24.et.contact.ChatItem;
import net.ot24.et.sqtlib.R;

/**
 * 拨号键盘控制器
 * 
 */
public class DialPadController implements View.OnClickListener, View.OnLongClickListener {

	private Activity activity = null;
	private TextView inputView = null;
	private List<ChatItem> contacts = null;
	private String input = null;

	/**
	 * Maps button view id to its key. initKeyMap fills it once, from the constructor.
	 */
	Map<Integer, DialKey> keys = null;

	private final Object lock = new Object();

	private ToneGenerator toneGenerator;
	private boolean soundEnabled;

	/**
	 * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
	 * creates this controller.
	 */
	public final Handler handler = new DialPadHandler(this);

	public DialPadController(Activity activity, TextView inputView) {
		this.inputView = inputView;
		this.activity = activity;

		initKeyMap();
		initTone();
	}

	/**
	 * 初始化按键及值
	 */
	void initKeyMap() {
		keys = new HashMap<Integer, DialKey>();

		// Each row is view id, key code, tone index and label. Star plays tone 10, pound plays 11,
		// and delete sends KEYCODE_DEL with label "d".
		Object[][] keyMapArr = { { R.id.num_0, KeyEvent.KEYCODE_0, 0, "0" }, { R.id.num_1, KeyEvent.KEYCODE_1, 1, "1" }, { R.id.num_2, KeyEvent.KEYCODE_2, 2, "2" }, { R.id.num_3, KeyEvent.KEYCODE_3, 3, "3" }, { R.id.num_4, KeyEvent.KEYCODE_4, 4, "4" }, { R.id.num_5, KeyEvent.KEYCODE_5, 5, "5" }, { R.id.num_6, KeyEvent.KEYCODE_6, 6, "6" }, { R.id.num_7, KeyEvent.KEYCODE_7, 7, "7" }, { R.id.num_8, KeyEvent.KEYCODE_8, 8, "8" }, { R.id.num_9, KeyEvent.KEYCODE_9, 9, "9" }, { R.id.num_jing, KeyEvent.KEYCODE_POUND, 11, "#" }, { R.id.num_star, KeyEvent.KEYCODE_STAR, 10, "*" }, { R.id.num_delete, KeyEvent.KEYCODE_DEL, 15, "d" }, };

		for (Object[] ka : keyMapArr) {
			Integer viewId = (Integer) ka[0];
			keys.put(viewId, new DialKey(this, (Integer) ka[1], (Integer) ka[2], (String) ka[3]));
		}
	}

	/**
	 * Views missing from keys are ignored. The key event is queued for later while the tone starts
	 * at once.
	 */
	public void onClick(View v) {
		int viewId = v.getId();
		// 输入号码
		DialKey dk = keys.get(viewId);
		if (dk != null) {
			sendKeyMessage(dk);
			playTone(dk.toneIndex);
		}
	}

	private void sendKeyMessage(DialKey dk) {
		Message m = Message.obtain();
		m.what = 1;// 按键消息
		m.arg1 = dk.keyCode;
		handler.sendMessage(m);
	}

	public boolean onLongClick(View v) {
		// Returning true consumes every long press, so no click follows, even on buttons other
		// than delete and zero.
		if (v.getId() == R.id.num_delete) {// "删除"
			this.inputView.setText("");
		}
		if (v.getId() == R.id.num_0) {// "0"
			this.inputView.append("+");
		}
		return true;
	}

	/**
	 * 初始化播放音效
	 */
	@SuppressWarnings("deprecation")
	private void initTone() {
		// Reads the system setting for tones while dialing and treats a missing value as on. It is
		// read only once, so later changes in settings are not seen.
		int toneMode = android.provider.Settings.System.getInt(activity.getContentResolver(), android.provider.Settings.System.DTMF_TONE_WHEN_DIALING, 1);
		soundEnabled = (toneMode == 1);

		synchronized (lock) {
			if (toneGenerator == null) {
				try {
					// Volume 60 on ToneGenerator's 0–100 scale, on the music stream, and the
					// hardware volume keys are pointed at that same stream. A RuntimeException
					// leaves toneGenerator null, and playTone then stays silent.
					toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 60);
					activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
				} catch (RuntimeException e) {
					toneGenerator = null;
				}
			}
		}
	}

	/**
	 * 播放音效
	 * 
	 * @param toneIndex
	 */
	void playTone(int toneIndex) {
		// Tones are skipped when the setting was off at construction. The ringer mode is checked
		// again on every press.
		if (!soundEnabled) {
			return;
		}

		AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		int ringerMode = audioManager.getRingerMode();

		if ((ringerMode == AudioManager.RINGER_MODE_SILENT) || (ringerMode == AudioManager.RINGER_MODE_VIBRATE)) {
			return;
		}

		// playTone
		synchronized (lock) {
			if (this.toneGenerator != null) {
				// Each tone lasts 100 ms.
				this.toneGenerator.startTone(toneIndex, 100);
			}
		}
	}

	/**
	 * Moves the cursor to the end of the text first, so each key acts at the end whatever the user
	 * had selected. The view's text must be an Editable, as in an EditText.
	 */
	final void sendKeyEvent(int keyCode) {
		KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
		Selection.setSelection((Editable) inputView.getText(), inputView.length());
		inputView.onKeyDown(keyCode, event);
	}
}
