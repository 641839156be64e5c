package net.ot24.et.ui.call;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import net.ot24.et.call.CallController;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.utils.DebugLog;

/**
 * Base for call screens. It keeps the screen lit and woken while in the foreground, and lets a
 * CallController switch immersive mode on and off.
 */
public abstract class CallBaseActivity extends BaseActivity {

	PowerManager.WakeLock wakeLock;

	private CallController callController;

	// 拨号音: set by onCallStatus, played while the screen has focus until the call is up or over
	private MediaPlayer tonePlayer;
	private boolean callActive;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		pauseMusicPlayer();

		PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
				| PowerManager.ON_AFTER_RELEASE, "CallingActivity");

		// With reference counting off, one release undoes any number of acquires. This is why both
		// onCreate and onResume can acquire against the single release in onPause.
		wakeLock.setReferenceCounted(false);
		wakeLock.acquire();

		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		winParams.flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;

		startCallController();
	}

	@Override
	protected void onDestroy() {
		if (callController != null) {
			callController.stop();
		}
		// Subclasses get true on teardown, after the controller has been stopped.
		setCallActive(true);
		super.onDestroy();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		DebugLog.logInfo("hasFocus:" + hasFocus);
		if (hasFocus) {
			onFocusGained();
		} else {
			setCallActive(false);
		}
	}

	protected void onResume() {
		wakeLock.acquire();

		super.onResume();
	}

	protected void onPause() {
		super.onPause();

		wakeLock.release();
	}

	/**
	 * Broadcasts a pause command to music players; only players that listen for this action will
	 * pause.
	 */
	void pauseMusicPlayer() {
		// Android 可能有个系统的music控制接口。通过这个接口就可以将系统中所有的music播放程序pause掉
		Intent localIntent = new Intent();
		localIntent.setAction("com.android.music.musicservicecommand.pause");
		localIntent.putExtra("command", "pause");
		sendBroadcast(localIntent);
	}

	private void startCallController() {
		callController = new CallController(this, new CallControllerListener(this));
		if (callController != null) {
			callController.start();
		}
	}

	/**
	 * Loads the tone (a raw resource) that loops while the call is being set up.
	 */
	public void onCallStatus(int status) {
		if (tonePlayer == null && !callActive) {
			tonePlayer = MediaPlayer.create(this, status);
			if (tonePlayer != null) {
				tonePlayer.setLooping(true);
			}
		}
	}

	/**
	 * true: the call is up or over, so the tone stops for good; false: the screen lost focus, so the
	 * tone pauses.
	 */
	public void setCallActive(boolean bool) {
		if (bool) {
			callActive = true;
			if (tonePlayer != null) {
				tonePlayer.stop();
				tonePlayer.release();
				tonePlayer = null;
			}
		} else if (tonePlayer != null && tonePlayer.isPlaying()) {
			tonePlayer.pause();
		}
	}

	/**
	 * The screen has focus: the tone plays, unless the call is already up.
	 */
	public void onFocusGained() {
		if (tonePlayer != null && !tonePlayer.isPlaying()) {
			tonePlayer.start();
		}
	}

	/**
	 * When enabled, hides the app content and the navigation bar. When disabled, restores both.
	 * The fullscreen flag and background changes are posted with a delay so they land after the
	 * visibility change.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	void applyImmersiveMode(Activity activity, boolean enabled) {
		ViewGroup dv = (ViewGroup) activity.getWindow().getDecorView();
		if (enabled) {
			setVisible(true);
			dv.getChildAt(0).setVisibility(View.INVISIBLE); // 隐藏app
			// 隐藏底部虚拟按键
			if (Build.VERSION.SDK_INT >= 11) {
				dv.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
			}

			// 延迟50毫秒后设置全屏
			handler.postDelayed(new SetFullscreenFlagTask(this), 50);
		} else {
			// 显示底部虚拟按键
			if (Build.VERSION.SDK_INT >= 11) {
				dv.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
			}
			// A zero value with this mask clears only the fullscreen bit.
			getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);

			// 延迟10毫秒后恢复背景并显示app
			handler.postDelayed(new RestoreDecorTask(this, dv), 10);
		}
	}

}
