package net.ot24.et.logic.log;

import java.util.List;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.entity.Log;
import net.ot24.et.logic.request.LogUploadCallback;

class UploadResultHandler implements LogUploadCallback {

	final List logs;
	final LogManager manager;
	/**
	 * LogUploadThread supplies its immediate flag here, so uploads started with false keep their
	 * logs after success.
	 */
	final boolean deleteOnSuccess;

	UploadResultHandler(LogManager manager, List logs, boolean deleteOnSuccess) {
		this.manager = manager;
		this.logs = logs;
		this.deleteOnSuccess = deleteOnSuccess;
	}

	@Override
	public void onError(String title, String message, String action) {
		// Logs are deleted on error as well, so a failed batch is never retried.
		for (Object t : logs) {
			EtSdkManager.messageHandler.delete((Log) t);
		}
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onUploaded() {
		if (deleteOnSuccess) {
			for (Object t : logs) {
				EtSdkManager.messageHandler.delete((Log) t);
			}
		}
	}
}
