package net.ot24.et.ui.base;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class ActivityStack {
	private static ActivityStack instance = new ActivityStack();
	/**
	 * One entry per class: registering a second instance of a class replaces the first, and
	 * unregister removes that class's entry only while it still holds the given instance.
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

	/**
	 * The activity registered under that class, or else one of a subclass: an app that replaces an
	 * SDK screen with its own subclass is still found under the SDK class.
	 */
	public <T> T getActivity(Class<T> targetActivity) {
		Activity activity = activityByClass.get(targetActivity);
		if (activity == null) {
			for (Activity registered : activityByClass.values()) {
				if (targetActivity.isInstance(registered)) {
					activity = registered;
				}
			}
		}
		return (T) activity;
	}

	public void register(Activity activity) {
		activityByClass.put(activity.getClass(), activity);
	}

	public void unregister(Activity activity) {
		if (activityByClass.get(activity.getClass()) == activity) {
			activityByClass.remove(activity.getClass());
		}
	}
}
