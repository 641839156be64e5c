/*
 * Sets up the app for request and screen tests. Each instance opens a database whose name includes
 * System.nanoTime, clears the stored account, and swaps EtSdkManager.dialogManager for a recorder
 * that appends every page to pages. It also starts a plain Activity for tasks to run on and makes
 * sure the API server answers. A test then chooses how dialogs behave with showPages or
 * appDialogs, and calls register for a logged-in account.
 */
package net.ot24.et.logic.request;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.EtSdkManager;
import net.ot24.et.db.DB;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.policy.LayoutPage;
import net.ot24.et.policy.PageNavigator;
import net.ot24.et.robo.Screens;
import net.ot24.et.ui.dialog.DialogFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test fixture: the app as MyApplication sets it up, with a database and settings of the test's own and
 * a dialog recorder, and the replacement API server (stubs/server, through Screens.apiServer).
 */
public class StubServer {

	public final Application app = RuntimeEnvironment.getApplication();
	public final Activity activity;
	public final List<LayoutPage> pages = new ArrayList<LayoutPage>();

	public StubServer() throws Exception {
		// the app's database and settings store outlive a test
		EtSdkManager.setMessageHandler(DB.getInstance(app, "logic" + System.nanoTime(), 1, null));
		AppSettings.resetAccount();
		// Until showPages or appDialogs replaces it, pages are only recorded and never shown, so a
		// test can inspect them without a window.
		EtSdkManager.dialogManager = new PageNavigator() {
			@Override
			public void showPage(int index, LayoutPage page, boolean isPush) {
				pages.add(page);
			}
		};
		activity = Robolectric.setupActivity(Activity.class);
		// the app's task is the top one (BaseTask shows server errors only then)
		Screens.frontTask(app);
		Screens.apiServer(app);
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

	/** Dialogs go to the app's own queue, with none left showing or waiting from an earlier test. */
	public void appDialogs() {
		EtSdkManager.dialogManager = DialogFactory.getInstance();
		Screens.noDialogs();
	}

	/** An operator call (stubs/server's /stub/...), answered as plain text. */
	public static String op(String call) throws Exception {
		String text = Screens.get(Screens.apiServer(RuntimeEnvironment.getApplication()) + "/stub/" + call);
		assertNotNull("no answer to " + call, text);
		return text;
	}

	/** Runs the main looper until the task's callback has fired. */
	static void await(Recorder r) throws InterruptedException {
		// At most 600 rounds of idling plus a 20 ms sleep, about 12 s of sleeping, before the
		// assert reports that no callback came.
		for (int i = 0; i < 600 && r.result == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertNotNull("no callback", r.result);
	}

	/** A fresh number with an account made by reg/manu + reg/verify; the app is logged in to it. */
	public String register() throws Exception {
		// The number is 139 followed by the first eight digits of nanoTime, for example
		// 123456789012345 gives 13912345678, eleven digits in all.
		String num = "139" + String.valueOf(System.nanoTime()).substring(0, 8);
		Recorder r = new Recorder();
		new RegManuTask(activity, "CN", num).start(r);
		await(r);
		r = new Recorder();
		// The verification code comes from the server's sms operator call for this number, which
		// only works after reg/manu has finished; the await before it ensures that.
		new RegVerifyTask(activity, "CN", num, op("sms?num=" + num)).start(r);
		await(r);
		return num;
	}

	void logout() {
		AppSettings.resetAccount();
	}
}
