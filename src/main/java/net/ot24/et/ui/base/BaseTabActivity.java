/*
 * TabActivity counterpart of the base activities, sharing their stack bookkeeping and Intent
 * routing. onCreate registers it in ActivityStack, onResume and onPause report the event to the
 * device info provider and set or clear its resumed mark, and onDestroy unregisters it and clears
 * its Handler. Every start call runs its Intent through BaseRegistry.resolveIntent. It does not
 * override getResources, so skin overrides from UiBaseManager are not applied.
 */
package net.ot24.et.ui.base;

import android.annotation.TargetApi;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;

import net.ot24.et.EtSdkManager;
import net.ot24.et.policy.LifecycleEvent;

/**
 * 基类 TabActivity
 *
 */
public class BaseTabActivity extends TabActivity {

	/**
	 * Passed to the device info provider on resume and pause.
	 */
	public BaseTabActivity selfRef = this;
	/**
	 * 供子类使用的Handler
	 */
	public Handler handler = new Handler();

	/* (non-Javadoc)
	 * @see android.app.TabActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored under its concrete class, replacing any earlier instance of that class.
		EtSdkManager.activityStack.register(this);
	}

	/* (non-Javadoc)
	 * @see android.app.TabActivity#dispatchTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	/* (non-Javadoc)
	 * @see android.app.TabActivity#onPostCreate(android.os.Bundle)
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	/* (non-Javadoc)
	 * @see android.app.TabActivity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		EtSdkManager.deviceInfoProvider.onActivityLifecycle(selfRef, LifecycleEvent.onResume);
		// Marks this tab host resumed for ActivityStack.isResumed.
		EtSdkManager.activityStack.markResumed(this);
	}

	/* (non-Javadoc)
	 * @see android.app.TabActivity#onPostResume()
	 */
	@Override
	protected void onPostResume() {
		super.onPostResume();
	}

	/* (non-Javadoc)
	 * @see android.app.TabActivity#onStart()
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}

	/* (non-Javadoc)
	 * @see android.app.TabActivity#onRestart()
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/* (non-Javadoc)
	 * @see android.app.TabActivity#onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause();
		EtSdkManager.deviceInfoProvider.onActivityLifecycle(selfRef, LifecycleEvent.onPause);
		// Clears the resumed mark, so isResumed returns false.
		EtSdkManager.activityStack.markPaused(this);
	}

	/* (non-Javadoc)
	 * @see android.app.TabActivity#onStop()
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}

	/* (non-Javadoc)
	 * @see android.app.TabActivity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the stack entry only if it still refers to this instance.
		EtSdkManager.activityStack.unregister(this);
		// Drops all pending callbacks and messages so none runs after destruction.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void startActivity(Intent intent) {
		// A registered route for the Intent's component class replaces the target while keeping
		// extras, flags and data.
		super.startActivity(BaseRegistry.getInstance().resolveIntent(intent));
	}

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
