package net.ot24.et.ui.base;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class ActivityStack {
	private static ActivityStack instance = new ActivityStack();
	/**
	 * One entry per class: registering a second instance of a class replaces the first, and
	 * unregister removes whatever entry that class holds.
	 */
	private Map<Class, Activity> activityByClass = new HashMap<Class, Activity>();
	private Map<Activity, Boolean> resumedStates = new HashMap<Activity, Boolean>();

	private ActivityStack() {
	}

	public static ActivityStack getInstance() {
		return instance;
	}

	public boolean isResumed(Activity activity) {
		Boolean resumed = resumedStates.get(activity);
		// Activities never marked resumed, or already paused, count as not resumed.
		return resumed != null && resumed.booleanValue();
	}

	public void markResumed(Activity activity) {
		resumedStates.put(activity, true);
	}

	public void markPaused(Activity activity) {
		resumedStates.remove(activity);
	}

	public <T> T getActivity(Class<T> targetActivity) {
		return (T) activityByClass.get(targetActivity);
	}

	public void register(Activity activity) {
		activityByClass.put(activity.getClass(), activity);
	}

	public void unregister(Activity activity) {
		activityByClass.remove(activity.getClass());
	}
}
