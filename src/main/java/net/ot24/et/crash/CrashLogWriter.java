/*
 * Appends a plain-text crash record to a hidden folder on external storage, then reports through
 * its return value whether the configured channel id is anything other than "1000". The record
 * holds a timestamp, a fixed version tag, the channel, the exception and its formatted stack
 * trace. The folder is named after the package name, with everything from its last colon removed.
 */
package net.ot24.et.crash;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Date;

import net.ot24.et.policy.ExceptionHandlerBase;
import net.ot24.et.SdkConfig;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.DateUtils;
import net.ot24.et.utils.FileUtils;
import net.ot24.et.utils.DeviceUtils;

public class CrashLogWriter extends ExceptionHandlerBase {
	@Override
	protected boolean handleException(Context context, Throwable throwable) {
		try {
			DeviceUtils.setContext(context);
			String pkgName = context.getPackageName();
			// Cuts the name at its last colon, so "a.b:remote" gives "a.b". With no colon the
			// index becomes the full length and the whole name is kept.
			int index = pkgName.lastIndexOf(":");
			index = (index == -1) ? pkgName.length() : index;
			String processName = pkgName.substring(0, index);
			File saveFile = new File(Environment.getExternalStorageDirectory(), "."
					+ processName + "/UncaughtException.log");
			FileUtils.writeFile(saveFile, true,
					DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", new Date())
							+ "\nVER:1.0.4\nCHANNEL:"
							+ SdkConfig.channelId + "\n"
							+ throwable.toString() + ":"
							+ throwable.getMessage() + "\n"
							+ DebugLog.formatStackTrace(throwable.getStackTrace()) + "\n\n");
		
		} catch (Exception e) {
			// Write failures are only printed, so the return value below is computed whether or
			// not the log was saved.
			e.printStackTrace();
		}
		return !"1000".equals(SdkConfig.channelId);

	}

}
