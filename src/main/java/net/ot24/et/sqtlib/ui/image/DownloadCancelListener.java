/*
 * Cancelling the progress dialog cancels the download task and reports a cancel message to its
 * callback as a failure.
 */
package net.ot24.et.sqtlib.ui.image;

import android.content.DialogInterface;

import net.ot24.et.sqtlib.R;

class DownloadCancelListener implements DialogInterface.OnCancelListener { 
	final ImageDownloadTask task;
	DownloadCancelListener(ImageDownloadTask task){
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) { 
		task.cancel(true);
		task.listener.onFailed(UserIconLoader.appContext.getString(R.string.image_cancel_down));
	}

}
