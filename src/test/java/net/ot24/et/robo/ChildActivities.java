/*
 * Answers getParent from the real Activity's private mParent field, which Activity.attach fills
 * with the group that started a child, so a tab screen sees its ActivityGroup and a top-level
 * screen sees null.
 */
package net.ot24.et.robo;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * A screen started inside an ActivityGroup (a tab's screen) knows its group as getParent(), as on a
 * device; Robolectric's own Activity shadow answers null unless a test sets it.
 */
@Implements(Activity.class)
public class ChildActivities extends ShadowActivity {

	@Implementation
	@Override
	protected Activity getParent() {
		return ReflectionHelpers.getField(realActivity, "mParent");
	}
}
