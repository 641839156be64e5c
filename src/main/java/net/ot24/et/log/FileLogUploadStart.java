/*
 * Starts the upload request for a batch of collected log lines and, when the upload succeeds,
 * deletes exactly those lines from the store. The text sent and the list deleted must describe the
 * same lines. Lines saved after the batch was read are not in the list, so they stay for a later
 * upload.
 */
package net.ot24.et.log;

import android.content.Context;

import java.util.List;

import net.ot24.et.db.EtSetting;
import net.ot24.et.logic.request.LogUploadCallback;
import net.ot24.et.logic.request.LogUploadTask;
import net.ot24.et.utils.DeviceUtils;
import net.ot24.et.utils.Md5Util;
import net.ot24.et.utils.NetworkNameProvider;

/**
 * Sends the file log lines to log/upload on the UI thread (with a progress dialog when ischeck)
 * and removes them from the store once the server has them.
 */
class FileLogUploadStart implements Runnable, LogUploadCallback {
	final FileLogger logger;
	final Context context;
	final boolean ischeck;
	final List<FileLog> logs;
	final String text;

	FileLogUploadStart(FileLogger logger, Context context, boolean ischeck, List<FileLog> logs, String text) {
		this.logger = logger;
		this.context = context;
		this.ischeck = ischeck;
		this.logs = logs;
		this.text = text;
	}

	@Override
	public void run() {
		String uid = EtSetting.getUid();
		// 校验：日志内容 + 设备uuid + uid，与事件日志的上传相同
		String md5 = Md5Util.md5((text + DeviceUtils.getUuid(context) + uid).getBytes());
		LogUploadTask t = new LogUploadTask(context, uid, NetworkNameProvider.getNetworkName(), md5, -1, text);
		t.setShowProgress(ischeck);
		t.setLoadingText(logger.uploadTip);
		t.start(this);
	}

	@Override
	public void onUploaded() {
		// Deletes entity by entity, so only the rows of this batch go. onError and onCancel do
		// nothing, so every row stays for the next upload.
		for (FileLog log : logs) {
			logger.db.delete(log);
		}
	}

	@Override
	public void onError(String code, String title, String msg) {
	}

	@Override
	public void onCancel() {
	}
}
