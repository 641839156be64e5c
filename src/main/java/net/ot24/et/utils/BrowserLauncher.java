/*
 * Starts a view intent for a URL; openUrl and launch only call open.
 */
package net.ot24.et.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a URL in the browser (ACTION_VIEW).
 */
public class BrowserLauncher {

	public static void open(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		if (!(context instanceof android.app.Activity)) {
			// Starting an activity from a context that is not an activity requires a new task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		// Throws ActivityNotFoundException when nothing on the device handles the URL.
		context.startActivity(intent);
	}

	public static void openUrl(Context context, String url) {
		open(context, url);
	}

	public static void launch(Context context, String url) {
		open(context, url);
	}
}
