/*
 * Installs two loggers in turn, throws from a new thread and checks where the exception went: once
 * into a crash log file on external storage, once to the app's logger, and then on to the handler
 * that was the default before. ReportingLogger records each logWithDuration call as the event
 * followed by the message; PassedOn stands in as the earlier system handler and keeps the
 * throwable it gets. The handler saved when the test object was built is restored after each test,
 * so later tests run with the usual one.
 */
package net.ot24.et.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.ot24.et.EtApplication;
import net.ot24.et.EtSdkManager;
import net.ot24.et.policy.ExceptionHandlerBase;
import net.ot24.et.policy.LogEvent;
import net.ot24.et.policy.Logger;
import net.ot24.et.utils.FileUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An uncaught exception goes to the crash log and to the logger, once, then on to the system. */
@RunWith(RobolectricTestRunner.class)
@Config(application = EtApplication.class)
public class CrashCaptureTest {

	static class ReportingLogger extends Logger {
		final List<String> reports = new ArrayList<String>();

		ReportingLogger(Context context, ExceptionHandlerBase handler) {
			super(context, handler);
		}

		public void init(Activity activity, Bundle bundle) { }
		public void logWithDuration(LogEvent type, String msg, long duration) { reports.add(type + " " + msg); }
		public void flush() { }
	}

	static class PassedOn implements Thread.UncaughtExceptionHandler {
		Throwable got;
		public void uncaughtException(Thread t, Throwable e) { got = e; }
	}

	/**
	 * Read when the test instance is created, before the test installs PassedOn.
	 */
	private final Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();

	@After
	public void restore() {
		Thread.setDefaultUncaughtExceptionHandler(saved);
	}

	@Test
	public void crashIsLoggedOnceReportedAndPassedOn() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		EtSdkManager.init(app);
		File crashLog = new File(Environment.getExternalStorageDirectory(), "." + app.getPackageName() + "/UncaughtException.log");
		// Deleted first so that the file holds only this crash.
		crashLog.delete();
		PassedOn system = new PassedOn();
		// Installed before the loggers are created, so the handler they pass the exception on to
		// is PassedOn.
		Thread.setDefaultUncaughtExceptionHandler(system);
		// the SDK's logger (local crash log only), then the app's, which takes over crash capture
		new ReportingLogger(app, new CrashLogWriter());
		ReportingLogger appLogger = new ReportingLogger(app, null);
		EtSdkManager.setDeviceInfoProvider(appLogger);

		final IllegalStateException boom = new IllegalStateException("boom");
		Thread t = new Thread(new Runnable() {
			public void run() { throw boom; }
		});
		t.start();
		// join returns only after the thread has died, and the uncaught handler runs before that,
		// so the file and the reports are complete by then.
		t.join();

		String text = FileUtils.readLines(crashLog, "UTF-8").toString();
		assertTrue(text, text.contains("CHANNEL:88") && text.contains("BaseUrl:127.0.0.1:18080") && text.contains("boom"));
		// The first and the last CHANNEL: are at the same index, so the header was written once
		// even though two loggers exist.
		assertEquals(text, text.indexOf("CHANNEL:"), text.lastIndexOf("CHANNEL:"));
		assertEquals(1, appLogger.reports.size());
		// The event prints by its enum name, followed by the exception's toString.
		assertTrue(appLogger.reports.get(0).startsWith("systemOverException java.lang.IllegalStateException: boom"));
		assertSame(boom, system.got);
	}
}
