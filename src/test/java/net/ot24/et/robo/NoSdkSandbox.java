/*
 * Replaces the framework's static sandbox check with one that answers false for every context and
 * intent, so launching a child screen never queries the package manager. It takes effect only when
 * listed in a test's @Config shadows.
 */
package net.ot24.et.robo;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A screen started inside an ActivityGroup (LocalActivityManager, as tab content) goes through
 * ActivityThread.performLaunchActivity, which on SDK 35 asks the package manager whether the intent
 * is an SDK-sandbox one; Robolectric's package manager can't answer that. No app intent is one.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class NoSdkSandbox {

	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return false;
	}
}
