package net.ot24.et.logic.request;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import net.ot24.et.EtSdkManager;
import net.ot24.et.db.DB;
import net.ot24.et.log.AppLogger;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.policy.LayoutPage;
import net.ot24.et.policy.Module;
import net.ot24.et.policy.PageNavigator;
import net.ot24.et.ui.base.BaseRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test fixture: the SDK set up as the app sets it (a test module and a dialog recorder in place of the
 * app's screens), and the replacement API server (stubs/server), started once per test JVM as the
 * README says unless it already answers at config_baseUrl.
 */
public class StubServer {

	static Process process;

	public final Application app = RuntimeEnvironment.getApplication();
	public final Activity activity;
	public final List<LayoutPage> pages = new ArrayList<LayoutPage>();
	final List<String> moduleCalls = new ArrayList<String>();

	public StubServer() throws Exception {
		// the SDK's own screens, not the routes of a test that started the app
		ReflectionHelpers.setStaticField(BaseRegistry.class, "instance", ReflectionHelpers.callConstructor(BaseRegistry.class));
		EtSdkManager.init(app);
		EtSdkManager.setMessageHandler(DB.getInstance(app, "logic" + System.nanoTime(), 1, null));
		AppSettings.resetAccount(); // the settings store outlives a test
		EtSdkManager.setDeviceInfoProvider(AppLogger.getInstance(app));
		EtSdkManager.setSdkCallback(new TestModule());
		EtSdkManager.dialogManager = new PageNavigator() {
			@Override
			public void showPage(int index, LayoutPage page, boolean isPush) {
				pages.add(page);
			}
		};
		activity = Robolectric.setupActivity(Activity.class);
		// the app's task is the top one (BaseTask shows server errors only then)
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.baseActivity = task.topActivity = new ComponentName(app, Activity.class);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
		start();
	}

	static synchronized void start() throws Exception {
		// another checkout's server may have answered first and gone since: then this JVM starts its own
		if (process != null && process.isAlive() || ping()) {
			return;
		}
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		process = new ProcessBuilder(java, "stubs/server/ApiServer.java").redirectErrorStream(true)
				.redirectOutput(new File("target/api-server.log")).start();
		Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
		for (int i = 0; i < 300 && !ping(); i++) {
			Thread.sleep(100);
		}
	}

	static boolean ping() {
		try {
			return "ok".equals(op("ping"));
		} catch (Exception e) {
			return false;
		}
	}

	/** Pages show as they come, as the app's dialog queue shows them, and are recorded in pages. */
	public void showPages() {
		EtSdkManager.dialogManager = new PageNavigator() {
			@Override
			public void showPage(int index, LayoutPage page, boolean isPush) {
				pages.add(page);
				page.show();
			}
		};
	}

	/** An operator call (stubs/server's /stub/...), answered as plain text. */
	public static String op(String call) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://" + EtSdkManager.getServerUrl() + "/stub/" + call).openConnection();
		InputStream in = c.getInputStream();
		Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
		String text = s.hasNext() ? s.next() : "";
		in.close();
		return text;
	}

	/** Runs the main looper until the task's callback has fired. */
	static void await(Recorder r) throws InterruptedException {
		for (int i = 0; i < 600 && r.result == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertNotNull("no callback", r.result);
	}

	/** A fresh number with an account made by reg/manu + reg/verify; the app is logged in to it. */
	public String register() throws Exception {
		String num = "139" + String.valueOf(System.nanoTime()).substring(0, 8);
		Recorder r = new Recorder();
		new RegManuTask(activity, "CN", num).start2(r);
		await(r);
		r = new Recorder();
		new RegVerifyTask(activity, "CN", num, op("sms?num=" + num)).start2(r);
		await(r);
		return num;
	}

	void logout() {
		AppSettings.resetAccount();
	}

	class TestModule extends Module {
		public String getName() {
			return "test";
		}

		public void onInit() {
			moduleCalls.add("login");
		}

		public Class getPageClass() {
			return Activity.class;
		}

		public Intent createLaunchIntent() {
			return null;
		}

		public void onPrepare() {
			moduleCalls.add("register");
		}

		public void onRelease() {
		}

		public Intent createIntent(Context context) {
			return null;
		}

		public Class getServiceClass() {
			return null;
		}

		public void onRefresh() {
		}
	}
}
