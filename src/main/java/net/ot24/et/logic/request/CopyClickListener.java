/*
 * Dialog button listener that opens its text through BrowserLauncher with the owning task's
 * context, but only when that text is non-empty and longer than 8 characters; otherwise the click
 * does nothing.
 */
package net.ot24.et.logic.request;

import android.content.DialogInterface;

import net.ot24.et.utils.BrowserLauncher;
import net.ot24.et.utils.StringUtils;

class CopyClickListener implements android.content.DialogInterface.OnClickListener {

	final BaseTask owner;
	final String text;

	CopyClickListener(BaseTask task, String toCopy) {
		owner = task;
		text = toCopy;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (StringUtils.isNotEmpty(text) && text.length() > 8)
			BrowserLauncher.launch(owner.context, text);
	}
}
