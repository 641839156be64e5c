/*
 * Shared helpers for the login screen tests. Constructing the fixture gives the SDK a freshly
 * named database and the stub API server; the static helpers run registration tasks and wait for
 * screens. Waiting is polling: settle idles the main looper in 20 ms steps while real time passes,
 * so server replies from other threads can arrive. dialog, next and Done.await each loop through
 * settle up to 500 times. The static taken field persists between calls, so dialog never returns
 * the same dialog twice.
 */
package net.ot24.et.sqtlib.ui.login;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.db.DB;
import net.ot24.et.logic.request.HandLoginCallback;
import net.ot24.et.logic.request.RegManuListener;
import net.ot24.et.logic.request.RegManuTask;
import net.ot24.et.logic.request.RegVerifyListener;
import net.ot24.et.logic.request.RegVerifyTask;
import net.ot24.et.logic.request.StubServer;
import net.ot24.et.robo.Screens;
import net.ot24.et.ui.dialog.CustomAlertDialog;
import net.ot24.et.utils.ResourceIds;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the login screen tests need: the app as MyApplication sets it up, the replacement API server
 * (stubs/server, through Screens.apiServer), and waiting for what the screens show or open.
 */
public class LoginFixture {

	public final Application app = RuntimeEnvironment.getApplication();

	public LoginFixture() throws Exception {
		// the app as MyApplication set it up, with a database of the test's own and no dialog of the test before
		EtSdkManager.setMessageHandler(DB.getInstance(app, "login" + System.nanoTime(), 1, null));
		Screens.noDialogs();
		Screens.frontTask(app);
		Screens.frameworkDrawables();
		Screens.apiServer(app);
	}

	/** A mobile number no account has yet. */
	public static String newNumber() {
		// Takes 8 digits of nanoTime, so the result has 11 digits; for example 123456789012345
		// gives "138" + "45678901". nanoTime needs at least 11 digits here for substring to
		// succeed.
		return "138" + String.valueOf(System.nanoTime()).substring(3, 11);
	}

	/** Asks the server for a code for num (reg/manu), as the registration screen does. */
	public static void requestCode(Activity activity, String num) throws Exception {
		Done done = new Done();
		// The task reports through done's callbacks, and await polls until one of them has set a
		// result.
		new RegManuTask(activity, "CN", num).start(done);
		done.await();
	}

	/** An account made the way the screens make it (reg/manu, reg/verify); returns its password. */
	public static String register(Activity activity, String num) throws Exception {
		requestCode(activity, num);
		// The stub's sms op returns the code it sent to num; that code is what register returns as
		// the password.
		String code = StubServer.op("sms?num=" + num);
		Done done = new Done();
		new RegVerifyTask(activity, "CN", num, code).start(done);
		// await only asserts that some reply came, so an error reply also ends the wait.
		done.await();
		return code;
	}

	/** Lets server replies and posted work run for about ms milliseconds. */
	public static void settle(long ms) throws InterruptedException {
		// Runs about ms/20 rounds; ms = 50 gives t = 0, 20 and 40, three idles with sleeps, then
		// the final idle below.
		for (long t = 0; t < ms; t += 20) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// A last idle runs work posted during the final sleep.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The dialog last returned by dialog(). Being static, it outlives a single fixture.
	 */
	static Dialog taken;

	/** The next dialog shown on screen (it may have opened already), waiting up to 10 s for it. */
	public static CustomAlertDialog dialog() throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			Dialog d = ShadowDialog.getLatestDialog();
			// A showing CustomAlertDialog counts as long as it is not the one last taken, so a
			// dialog already open before the call is accepted; 500 rounds of 20 ms make the 10 s
			// limit.
			if (d != taken && d instanceof CustomAlertDialog && d.isShowing()) {
				return (CustomAlertDialog) (taken = d);
			}
			settle(20);
		}
		throw new AssertionError("no dialog shown");
	}

	public static String message(CustomAlertDialog dialog) {
		// The message view's id is looked up by name through ResourceIds rather than through the
		// app's R.
		return ((TextView) dialog.findViewById(ResourceIds.getViewId("message"))).getText().toString();
	}

	/** Presses the dialog's button. */
	public static void press(CustomAlertDialog dialog) throws InterruptedException {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Gives whatever the button starts, a request or a new screen, time to run.
		settle(50);
	}

	/** The next screen this one opens, waiting up to 10 s for it. */
	public static Intent next(Activity from) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			// getNextStartedActivity consumes the intent, so a later call sees only screens
			// started after this one.
			Intent started = shadowOf(from).getNextStartedActivity();
			if (started != null) {
				return started;
			}
			settle(20);
		}
		throw new AssertionError(from.getClass().getSimpleName() + " opened no screen");
	}

	/** Waits for the first callback of a request made directly. */
	static class Done implements RegManuListener, RegVerifyListener, HandLoginCallback {
		/**
		 * Written by the callbacks and read by the polling loop; volatile makes the write visible
		 * across threads.
		 */
		volatile String result;

		/**
		 * The loop stops at the first non-null result; a later callback just overwrites it.
		 */
		void await() throws InterruptedException {
			for (int i = 0; i < 500 && result == null; i++) {
				settle(20);
			}
			assertNotNull("no reply", result);
		}

		public void onCancel() {
			result = "cancel";
		}

		public void onError(String code, String title, String msg) {
			result = "error:" + code;
		}

		public void onRegManuDone(String msg, String verify) {
			result = "manu:" + verify;
		}

		public void onRegVerifyDone(String msg) {
			result = "verify";
		}

		public void onLogin(String info) {
			result = "login";
		}
	}
}
