/*
 * Callback for one uploaded batch: on success it deletes exactly the rows in that batch. Errors
 * and cancels delete nothing, so those rows remain in the database for the next upload thread.
 */
package net.ot24.et.logic.log;

import java.util.List;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.entity.Log;
import net.ot24.et.logic.request.LogUploadCallback;

class UploadResultHandler implements LogUploadCallback {

	final List logs;
	final LogManager manager;
	/**
	 * LogUploadThread's immediate flag (not used here).
	 */
	final boolean deleteOnSuccess;

	UploadResultHandler(LogManager manager, List logs, boolean deleteOnSuccess) {
		this.manager = manager;
		this.logs = logs;
		this.deleteOnSuccess = deleteOnSuccess;
	}

	@Override
	public void onError(String title, String message, String action) {
		// 上传失败的日志保留，下次再传
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onUploaded() {
		// The list is raw, so each element is cast back to Log before it is deleted.
		for (Object t : logs) {
			EtSdkManager.messageHandler.delete((Log) t);
		}
	}
}
