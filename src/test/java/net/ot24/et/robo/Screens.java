/*
 * Prepares the Robolectric host the way a device would be, and captures screens. device chains
 * frontTask, phone, bindable, frameworkDrawables and apiServer, and each of these can also be
 * called alone. The API server runs as a separate JVM process, held in the static apiServer field
 * for the whole test run and launched at most once. get is its plain HTTP client and returns null
 * instead of throwing. shot and draw render a window to a PNG, advancing the main looper between
 * two frames.
 */
package net.ot24.et.robo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import net.ot24.et.ui.base.UiBaseManager;
import net.ot24.et.ui.dialog.DialogFactory;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** What screen tests need of the host: the app's task in front, and a picture of a screen. */
public class Screens {

	/**
	 * The device the app starts on, as the start tests and the start walk need it: its task in front, a
	 * phone with line number lineNumber, the SIP engine bindable, the framework drawables, and the API
	 * server; returns the server's base URL.
	 */
	public static String device(Context context, String lineNumber) throws Exception {
		frontTask(context);
		phone(context, lineNumber);
		bindable(context, net.ot24.voip.VoipService.class);
		frameworkDrawables();
		return apiServer(context);
	}

	/**
	 * The app's task in front, as on a device (BaseActivity.onStop and the logger's start look at
	 * it); Robolectric lists no task unless told.
	 */
	public static void frontTask(Context context) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		// The top component carries the app's package name with the plain Activity class, and the
		// base activity is the same component, so the task looks like the app's own single task.
		task.topActivity = new ComponentName(context.getPackageName(), Activity.class.getName());
		task.baseActivity = task.topActivity;
		// setTasks replaces the whole list, so this task is the only one the ActivityManager
		// reports.
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(Collections.singletonList(task));
	}

	/**
	 * The phone's identity, as a device with a SIM card has it (Robolectric gives none): its Android
	 * id, IMEI and line number.
	 */
	public static void phone(Context context, String lineNumber) {
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1d3c0ffee0b0a7");
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("860000000000001");
		shadowOf(tm).setLine1Number(lineNumber);
	}

	/**
	 * A service the app binds with BIND_AUTO_CREATE answers as on a device: it is created and its
	 * binder handed to whoever binds it (Robolectric hands a null binder unless told).
	 */
	public static void bindable(Context context, Class<? extends Service> type) {
		Intent intent = new Intent(context, type);
		// The service is created once here, outside any bind, and the binder its onBind returns is
		// what every later bindService for this intent receives.
		Service service = Robolectric.buildService(type, intent).create().get();
		shadowOf((Application) context.getApplicationContext()).setComponentNameAndServiceForBindServiceForIntent(
				intent, new ComponentName(context, type), service.onBind(intent));
	}

	/**
	 * The screens' resources (the skin-aware UiBaseManager, made with Resources' public constructor)
	 * load framework drawables by class name through the system class loader; on a device that
	 * finds them, under Robolectric it finds copies outside the sandbox (a default ProgressBar then
	 * fails to inflate). Points it at the sandbox's loader.
	 */
	public static void frameworkDrawables() {
		ReflectionHelpers.setField(Resources.class, UiBaseManager.getInstance(), "mClassLoader",
				Resources.class.getClassLoader());
	}

	/** The app's dialog queue is one per process: a test starts with none showing or waiting. */
	public static void noDialogs() {
		// Both fields are private to DialogFactory, so reflection sets them; clearing
		// pendingDialogs drops queued dialogs without ever showing them.
		ReflectionHelpers.setField(DialogFactory.getInstance(), "showing", false);
		((Map<?, ?>) ReflectionHelpers.getField(DialogFactory.getInstance(), "pendingDialogs")).clear();
	}

	/**
	 * The replacement API server (stubs/server) at the app's config_baseUrl, started once unless one
	 * already answers there; returns its base URL.
	 */
	public static synchronized String apiServer(Context context) throws Exception {
		// Host and port come from the app's config_baseUrl string resource, looked up by name at
		// run time; the scheme is always http.
		String base = "http://" + context.getString(context.getResources().getIdentifier("config_baseUrl", "string",
				context.getPackageName()));
		// apiServer stays null until this JVM launches one, and a ping answering ok means a server
		// is already listening there, so none is started; either way the same base is returned.
		if (apiServer == null && !"ok".equals(get(base + "/stub/ping"))) {
			String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
			// The server runs as a single-file Java source with the JDK running the tests,
			// relative to the working directory, and its output and errors both go to
			// target/api-server.log.
			apiServer = new ProcessBuilder(java, "stubs/server/ApiServer.java").redirectErrorStream(true)
					.redirectOutput(new File("target/api-server.log")).start();
			// The hook destroys the child process when the test JVM exits, so one server serves
			// every test in the run.
			Runtime.getRuntime().addShutdownHook(new Thread(apiServer::destroy));
			// Polls ping up to 300 times at 100 ms, about 30 s; if it never answers, the loop just
			// ends and later get calls return null.
			for (int i = 0; i < 300 && !"ok".equals(get(base + "/stub/ping")); i++) {
				Thread.sleep(100);
			}
		}
		return base;
	}

	/**
	 * Stays null when an already running server was found; once set it is never cleared, so at
	 * most one launch happens per JVM.
	 */
	static Process apiServer;

	/** A plain GET (the API server's operator calls); null when nothing answers. */
	public static String get(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Only connecting is bounded, to 1 s, which keeps a ping to a port with nothing
			// listening short.
			connection.setConnectTimeout(1000);
			try (InputStream in = connection.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (IOException e) {
			// Refused connections, timeouts and HTTP error statuses (getInputStream throws for
			// those) all end here as null, which callers treat as no answer.
			return null;
		}
	}

	/**
	 * Draws the screen's window at 720x1280 into target/screens/NAME.png (needs
	 * @GraphicsMode(NATIVE)).
	 */
	public static File shot(Activity activity, String name) throws IOException {
		View decor = activity.getWindow().getDecorView();
		// EXACTLY specs force the 720 by 1280 size whatever the layout asks for, and layout has to
		// follow measure before anything can be drawn.
		decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 720, 1280);
		Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		// a first frame starts the screen's animations; the picture is the frame after they have run
		draw(decor, bitmap);
		// Advances the main looper's clock by 500 ms and runs whatever falls due, so started
		// animations have moved on by the second frame.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		draw(decor, bitmap);
		File file = new File("target/screens/" + name + ".png");
		// mkdirs creates target/screens on first use; a file with the same name is overwritten.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		try {
			// PNG is lossless, so the quality argument 100 does not change the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
		return file;
	}

	/** One frame at the current time (views animate by the window's drawing time). */
	static void draw(View decor, Bitmap bitmap) {
		Object attachInfo = ReflectionHelpers.getField(decor, "mAttachInfo");
		// mAttachInfo is null for a view not attached to a window, and then the drawing time is
		// left unchanged.
		if (attachInfo != null) {
			ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
		}
		// Clearing to transparent black first keeps the first frame from showing through the
		// second one.
		bitmap.eraseColor(0);
		decor.draw(new Canvas(bitmap));
	}
}
