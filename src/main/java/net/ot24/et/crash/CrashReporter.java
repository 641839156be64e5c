/*
 * Handles an uncaught exception in three steps: it appends a dated crash record to
 * "UncaughtException.log" under a hidden external-storage folder named by the full package name,
 * then submits the same exception text through the SDK's file logger as an error, then passes the
 * exception to the device info provider. Any exception inside the try block is printed and
 * swallowed. The method always returns false.
 */
package net.ot24.et.crash;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Date;

import net.ot24.et.EtSdkManager;
import net.ot24.et.policy.ExceptionHandlerBase;
import net.ot24.et.SdkConfig;
import net.ot24.et.log.LogType;
import net.ot24.et.policy.LogEvent;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.DateUtils;
import net.ot24.et.utils.FileUtils;

public class CrashReporter extends ExceptionHandlerBase {

	@Override
	protected boolean handleException(Context context, Throwable throwable) {
		try {
			// 创建保存文件
			File saveFile = new File(Environment.getExternalStorageDirectory(), "."
					+ context.getPackageName() + "/UncaughtException.log");

			// If this write throws, control jumps to the catch block, so neither the logger nor
			// the device info provider is told about the crash.
			FileUtils.writeFile(saveFile, true,
					DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", new Date())
							+ "\nVER:1.0.4\nCHANNEL:"
							+ SdkConfig.channelId + "\nBaseUrl:"
							+ EtSdkManager.getServerUrl() + "\n"
							+ throwable.toString() + ":"
							+ throwable.getMessage() + "\n"
							+ DebugLog.formatStackTrace(throwable.getStackTrace()) + "\n\n");

			String stackTraceInfo = DebugLog.formatStackTrace(throwable.getStackTrace());
			// Unlike the file record, this text has no timestamp, version, channel or server URL
			// header.
			String err = String.format("%s:%s\n%s", throwable.toString(),
					throwable.getMessage(), stackTraceInfo);
			// 提交日志
			EtSdkManager.fileLogger.log(LogType.Err, err, false);
			EtSdkManager.deviceInfoProvider.logException(LogEvent.systemOverException,
					throwable);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
