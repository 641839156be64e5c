/*
 * Confirm action that opens a fixed web address with an ACTION_VIEW intent from the owning task's
 * context. It adds FLAG_ACTIVITY_NEW_TASK so that a context that is not an Activity can start it.
 */
package net.ot24.et.logic.request;

import android.content.Intent;
import android.net.Uri;

import net.ot24.et.ui.dialog.ConfirmCallback;

class OpenWebsiteDialogAction implements ConfirmCallback {
	final BaseTask owner;

	OpenWebsiteDialogAction(BaseTask task) {
		owner = task;
	}

	@Override
	public void onConfirm() {
		String redirecturl = "http://v3.callservice.example";
		Uri uri = Uri.parse(redirecturl);
		Intent intentwebsite = new Intent(Intent.ACTION_VIEW, uri);
		intentwebsite.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		owner.context.startActivity(intentwebsite);
	}
}
