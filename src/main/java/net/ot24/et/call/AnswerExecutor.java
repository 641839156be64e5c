package net.ot24.et.call;

import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.ot24.et.utils.DebugLog;

/**
 * 执行来电的自动接听
 *
 */
class AnswerExecutor {
	final AutoAnswer autoAnswer;

	AnswerExecutor(AutoAnswer autoAnswer) {
		this.autoAnswer = autoAnswer;
	}
	/**
	 * 应答
	 */
	public void answer() {
		DebugLog.logInfo("Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT);
		// The reflective telephony call is tried only below API 9. If it fails or is skipped, the
		// fallbacks are used.
		if (Build.VERSION.SDK_INT < 9) {
			try {
				answerRingingCallReflectively();
				return;
			} catch (Exception e) {
				// 失败时改用下面的方式接听
			}
		}
		answerWithFallbacks();
	}

	/**
	 * 应答操作的封装
	 */
	protected void answerWithFallbacks() {
		// Tries each method in order and returns after the first one that does not throw. A toast
		// is shown only if all three throw.
		Log.i("see", "onHandleIntent");
		try {
			Log.i("see", "answerRingingCall");
			sendHeadsetPlugEvents();
			return;
		} catch (Exception e) {
		}

		try {
			// Simulate a press of the headset button to pick up the call
			Log.i("see", "answerPhoneHeadsethook");
			sendHeadsetHookKeys();
			return;
		} catch (Exception e) {
		}

		try {
			Log.i("see", "answer");
			simulateTouchAnswer();
			return;
		} catch (Exception e) {
			Toast toast = Toast.makeText(
					autoAnswer.context,
					"您的手机不能自动接听，请您手动接听", 3000);
			toast.show();
		}
	}


	private void simulateTouchAnswer() {
		// Simulate a tap on the screen to pick up the call
		Instrumentation inst = new Instrumentation();
		// The fixed coordinates (40, 230) are in screen pixels, so where the tap lands depends on
		// the device layout.
		inst.sendPointerSync(MotionEvent.obtain(SystemClock.uptimeMillis(),
				SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 40, 230,
				0));
		inst.sendPointerSync(MotionEvent.obtain(SystemClock.uptimeMillis(),
				SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 40, 230, 0));
	}

	private void sendHeadsetHookKeys() {
		Intent buttonDown = new Intent(Intent.ACTION_MEDIA_BUTTON);
		buttonDown.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(
				KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
		// These are ordered broadcasts, so only receivers that hold CALL_PRIVILEGED get them. A
		// down event is followed by an up event to form one press.
		autoAnswer.context.sendOrderedBroadcast(buttonDown,
				"android.permission.CALL_PRIVILEGED"
				/** Manifest.permission.CALL_PRIVILEGED */
				);

		Intent buttonUp = new Intent(Intent.ACTION_MEDIA_BUTTON);
		buttonUp.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP,
				KeyEvent.KEYCODE_HEADSETHOOK));

		autoAnswer.context.sendOrderedBroadcast(buttonUp,
				"android.permission.CALL_PRIVILEGED"
				/** Manifest.permission.CALL_PRIVILEGED */
				);
	}

	/**
	 * Simulate a short headset button press (plug in, headset hook down and
	 * up, unplug).
	 */
	private void sendHeadsetPlugEvents() {
		Intent buttonEvent = new Intent(Intent.ACTION_HEADSET_PLUG);
		// Only registered receivers get this intent; manifest receivers are not started for it.
		buttonEvent.addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY);
		buttonEvent.putExtra("state", 1); // connected
		buttonEvent.putExtra("microphone", 1); // connected
		buttonEvent.putExtra("name", "Headset");
		// The order is plug, hook down, hook up, unplug. Reordering these can leave the headset
		// state looking "connected".
		autoAnswer.context.sendOrderedBroadcast(buttonEvent,
				"android.permission.CALL_PRIVILEGED");

		// Now send hookDown event
		Intent h_buttonDown = new Intent(Intent.ACTION_MEDIA_BUTTON);
		h_buttonDown.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(
				KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
		autoAnswer.context.sendOrderedBroadcast(h_buttonDown,
				"android.permission.CALL_PRIVILEGED");

		// Now send hookUp event
		Intent h_buttonUp = new Intent(Intent.ACTION_MEDIA_BUTTON);
		h_buttonUp.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(
				KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
		autoAnswer.context.sendOrderedBroadcast(h_buttonUp,
				"android.permission.CALL_PRIVILEGED");

		// Now send headphone removal
		buttonEvent = new Intent(Intent.ACTION_HEADSET_PLUG);
		buttonEvent.addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY);
		buttonEvent.putExtra("state", 0); // disconnected
		buttonEvent.putExtra("microphone", 1); // included microphone
		buttonEvent.putExtra("name", "Headset");
		autoAnswer.context.sendOrderedBroadcast(buttonEvent,
				"android.permission.CALL_PRIVILEGED");
	}

	/**
	 * 通过反射接听来电
	 */
	void answerRingingCallReflectively() throws IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {
		TelephonyManager tm = (TelephonyManager) autoAnswer.context.getSystemService(
				Context.TELEPHONY_SERVICE);
		Class<?> c = tm.getClass();
		// getITelephony is a hidden method. If it is missing, NoSuchMethodException reaches
		// answer(), which then uses the fallbacks.
		Method m = c.getDeclaredMethod("getITelephony");
		m.setAccessible(true);
		Object telephonyService = m.invoke(tm);
		c = telephonyService.getClass();
		m = c.getMethod("answerRingingCall");
		m.setAccessible(true);
		m.invoke(telephonyService);
	}
}
