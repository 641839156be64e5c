/*
 * ListActivity counterpart of BaseActivity, following the same lifecycle path. onCreate registers
 * it in ActivityStack; onResume reports the event, logs a zero duration under the class's simple
 * name and marks it resumed; onPause reports and clears that mark. onStop logs the package of the
 * front task when it is not this app's, and onDestroy sets the destroyed flag, unregisters and
 * clears the Handler. All start calls route their Intent through BaseRegistry.resolveIntent. It
 * does not override getResources, so it reads the platform resources and not the skin overrides.
 */
package net.ot24.et.ui.base;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;

import net.ot24.et.EtSdkManager;
import net.ot24.et.policy.LifecycleEvent;
import net.ot24.et.policy.LogEvent;
import net.ot24.et.utils.DebugLog;

/**
 * 基类 ListActivity
 *
 */
@TargetApi(Build.VERSION_CODES.ECLAIR)
public class BaseListActivity extends ListActivity {

	/**
	 * Passed to the device info provider on resume and pause.
	 */
	public BaseListActivity selfRef = this;

	/**
	 * 供子类使用的Handler
	 */
	public Handler handler = new Handler();

	/**
	 * Set to true in onDestroy.
	 */
	boolean destroyed = false;
	/* (non-Javadoc)
	 * @see android.app.ListActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// One entry per class; registering replaces any earlier instance of the same class.
		EtSdkManager.activityStack.register(this);
	}

	/* (non-Javadoc)
	 * @see android.app.ListActivity#dispatchTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	/* (non-Javadoc)
	 * @see android.app.ListActivity#onPostCreate(android.os.Bundle)
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	/* (non-Javadoc)
	 * @see android.app.ListActivity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		EtSdkManager.deviceInfoProvider.onActivityLifecycle(selfRef, LifecycleEvent.onResume);
		// The duration is always 0; the key is the concrete subclass name, for example the simple
		// name of the list screen subclass.
		EtSdkManager.deviceInfoProvider.logWithDuration(LogEvent.onResume, this.getClass().getSimpleName(), 0L);
		EtSdkManager.activityStack.markResumed(this);
	}

	/* (non-Javadoc)
	 * @see android.app.ListActivity#onPostResume()
	 */
	@Override
	protected void onPostResume() {
		super.onPostResume();
	}


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);
    }

    /* (non-Javadoc)
	 * @see android.app.ListActivity#onStart()
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}

	/* (non-Javadoc)
	 * @see android.app.ListActivity#onRestart()
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		EtSdkManager.deviceInfoProvider.onActivityLifecycle(selfRef, LifecycleEvent.onPause);
		EtSdkManager.activityStack.markPaused(this);
	}

	@TargetApi(Build.VERSION_CODES.ECLAIR)
	@Override
	protected void onStop() {
		super.onStop();
		//检查app是否在后台运行
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// The first of getRunningTasks(1) is the front task; its top activity names the package
		// now in front.
		ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
		String currentPackageName = cn.getPackageName();
		// True only when another app is in front, so stops caused by moving between this app's
		// screens are not logged.
		if (!getPackageName().equals(currentPackageName)) {
			DebugLog.logInfo(cn.getPackageName());
			EtSdkManager.deviceInfoProvider.log(LogEvent.onStop,cn.getPackageName());
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
		// Unregisters only if the stack still holds this very instance for its class.
		EtSdkManager.activityStack.unregister(this);
		handler.removeCallbacksAndMessages(null);
	}

	@TargetApi(Build.VERSION_CODES.ECLAIR)
	@Override
	public void startActivity(Intent intent) {
		// The Intent is swapped for a merged route copy only when its explicit component class is
		// registered in BaseRegistry.
		super.startActivity(BaseRegistry.getInstance().resolveIntent(intent));
	}

	@TargetApi(Build.VERSION_CODES.ECLAIR)
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(BaseRegistry.getInstance().resolveIntent(intent), requestCode);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		super.startActivityForResult(BaseRegistry.getInstance().resolveIntent(intent), requestCode, options);
	}
}
