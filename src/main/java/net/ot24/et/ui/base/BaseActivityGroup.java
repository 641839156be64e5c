/*
 * ActivityGroup counterpart of BaseActivity that keeps the same stack bookkeeping and Intent
 * routing. onCreate registers the group in ActivityStack, onResume and onPause report lifecycle
 * events and flip its resumed mark, and onDestroy unregisters it and clears its Handler. Unlike
 * BaseActivity it logs no resume duration, does no foreground check in onStop and has no destroyed
 * flag. Every start call resolves its Intent through BaseRegistry first, and getResources returns
 * the UiBaseManager singleton.
 */
package net.ot24.et.ui.base;

import android.annotation.TargetApi;
import android.app.ActivityGroup;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;

import net.ot24.et.EtSdkManager;
import net.ot24.et.policy.LifecycleEvent;

/**
 * 基类 ActivityGroup
 *
 */
public class BaseActivityGroup extends ActivityGroup {

	/**
	 * Passed to the device info provider on resume and pause.
	 */
	public BaseActivityGroup selfRef = this;

	/**
	 * The same alias under the name subclasses read it by.
	 */
	public BaseActivityGroup context = this;

	/**
	 * 供子类使用的Handler
	 */
	public Handler handler = new Handler();

	/* (non-Javadoc)
	 * @see android.app.ActivityGroup#onCreate(android.os.Bundle)
	 */
	@TargetApi(Build.VERSION_CODES.ECLAIR)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered under its concrete class; a later instance of that class replaces this entry.
		EtSdkManager.activityStack.register(this);
	}

	/* (non-Javadoc)
	 * @see android.app.ActivityGroup#dispatchTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	/* (non-Javadoc)
	 * @see android.app.ActivityGroup#onPostCreate(android.os.Bundle)
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	/* (non-Javadoc)
	 * @see android.app.ActivityGroup#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		EtSdkManager.deviceInfoProvider.onActivityLifecycle(selfRef, LifecycleEvent.onResume);
		// Marks the group resumed for ActivityStack.isResumed; onPause removes the mark.
		EtSdkManager.activityStack.markResumed(this);
	}

	/* (non-Javadoc)
	 * @see android.app.ActivityGroup#onPostResume()
	 */
	@Override
	protected void onPostResume() {
		super.onPostResume();
	}

	/* (non-Javadoc)
	 * @see android.app.ActivityGroup#onStart()
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}

	/* (non-Javadoc)
	 * @see android.app.ActivityGroup#onRestart()
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/* (non-Javadoc)
	 * @see android.app.ActivityGroup#onPause()
	 */
	@TargetApi(Build.VERSION_CODES.ECLAIR)
	@Override
	protected void onPause() {
		super.onPause();
		EtSdkManager.deviceInfoProvider.onActivityLifecycle(selfRef, LifecycleEvent.onPause);
		EtSdkManager.activityStack.markPaused(this);
	}

	/* (non-Javadoc)
	 * @see android.app.ActivityGroup#onStop()
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void startActivity(Intent intent) {
		// An explicit Intent whose component class has a route is swapped for a copy of that route
		// carrying this Intent's extras, flags and data.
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

	/* (non-Javadoc)
	 * @see android.app.ActivityGroup#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the entry only while it still points to this group, so a newer instance of the
		// class is not dropped.
		EtSdkManager.activityStack.unregister(this);
		// Clears every pending callback so none runs on a destroyed group.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public Resources getResources() {
		// Null until UiBaseManager.init has run.
		return UiBaseManager.getInstance();
	}
}
