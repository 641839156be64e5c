/*
 * Keeps the one Application object in a static field set in onCreate, so code without a Context
 * can reach it through getInstance. It also hands UiBaseManager the Application's own resources.
 * getCurrentProcessName finds this process's name by matching its pid against the running
 * processes.
 */
package net.ot24.et;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import java.util.List;

import net.ot24.et.ui.base.UiBaseManager;

/**
 * Application base of the app: keeps the process-wide instance and sets up the skin-aware
 * resources that every screen reads through BaseActivity.getResources().
 */
public class EtApplication extends Application {

	private static EtApplication instance;

	public static EtApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until this line has run, so nothing may read it before the
		// Application is created.
		instance = this;
		UiBaseManager.init(this, super.getResources());
	}

	/** The name of the process this code runs in, as ActivityManager lists it by pid. */
	public String getCurrentProcessName(Context context) {
		int pid = android.os.Process.myPid();
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo info : processes) {
				if (info.pid == pid) {
					return info.processName;
				}
			}
		}
		// Reached when the process list is unavailable or holds no entry for this pid.
		return context.getPackageName();
	}
}
