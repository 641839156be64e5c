/*
 * Base screen for the SDK's activities, tying each instance into the shared ActivityStack and the
 * device info provider. It registers in onCreate, marks itself resumed or paused, reports resume
 * and pause events, and unregisters in onDestroy after dropping pending Handler work. Each
 * startActivity and startActivityForResult variant first passes its Intent through
 * BaseRegistry.resolveIntent, so a route registered for the target class takes the place of that
 * class. getResources hands back the UiBaseManager singleton, so resource lookups see the skin
 * overrides. onStop checks whether another package now owns the front task and logs that package.
 */
package net.ot24.et.ui.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import net.ot24.et.EtSdkManager;
import net.ot24.et.policy.LifecycleEvent;
import net.ot24.et.policy.LogEvent;
import net.ot24.et.utils.DebugLog;

/**
 * 基类 Activity
 */
@TargetApi(Build.VERSION_CODES.ECLAIR)
public class BaseActivity extends Activity {

    /**
     * Reference to this instance; onResume and onPause pass it to the device info provider.
     */
    public BaseActivity selfRef = this;

    /**
     * The same alias under the names subclasses and their listeners read it by.
     */
    public BaseActivity context = this, activity = this, D = this, activityContext = this;

    /**
     * 供子类使用的Handler
     */
    public Handler handler = new Handler();

    /**
     * The same Handler under the names subclasses read it by.
     */
    public Handler uiHandler = handler, mainHandler = handler;

    /**
     * Set to true in onDestroy, just before the activity leaves the stack.
     */
    boolean destroyed = false;

    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ActivityStack keeps one entry per class, so a second live instance of the same class
        // replaces this one there.
        EtSdkManager.activityStack.register(this);
    }

    /* (non-Javadoc)
     * @see android.app.Activity#dispatchTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onPostCreate(android.os.Bundle)
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }


    /* (non-Javadoc)
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
        EtSdkManager.deviceInfoProvider.onActivityLifecycle(selfRef, LifecycleEvent.onResume);
        // Logs the concrete subclass's simple name with a duration of 0.
        EtSdkManager.deviceInfoProvider.logWithDuration(LogEvent.onResume, this.getClass().getSimpleName(), 0L);
        // After this, ActivityStack.isResumed returns true for this instance until onPause removes
        // the mark.
        EtSdkManager.activityStack.markResumed(this);
    }

    @Override
    protected void onPostResume() {

        super.onPostResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();
        EtSdkManager.deviceInfoProvider.onActivityLifecycle(selfRef, LifecycleEvent.onPause);
        // Removing the mark makes isResumed return false again.
        EtSdkManager.activityStack.markPaused(this);
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    @Override
    protected void onStop() {
        super.onStop();
        //检查app是否在后台运行
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) lists the front task first; its top activity shows which package now
        // holds the screen.
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        String currentPackageName = cn.getPackageName();
        // Logs only when another package's activity is in front; moving between this app's own
        // screens logs nothing.
        if (!getPackageName().equals(currentPackageName)) {
            DebugLog.logInfo(cn.getPackageName());
            EtSdkManager.deviceInfoProvider.log(LogEvent.onStop, cn.getPackageName());
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // unregister removes the entry only if it still holds this instance, so a newer instance
        // of the same class stays registered.
        EtSdkManager.activityStack.unregister(this);
        // A null token removes every pending callback and message, so nothing posted to handler
        // runs after destruction.
        handler.removeCallbacksAndMessages(null);

    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    @Override
    public void startActivity(Intent intent) {
        // resolveIntent returns the same Intent unless its explicit component class has a route,
        // in which case it returns a merged copy of that route.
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


    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm!=null&&imm.isActive()){
            // The decor view's window token lets this hide the keyboard no matter which view has
            // focus; HIDE_NOT_ALWAYS leaves it up if the user opened it explicitly.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    public Resources getResources() {
        // Returns whatever UiBaseManager.getInstance holds, which stays null until
        // UiBaseManager.init has run.
        return UiBaseManager.getInstance();
    }

}
