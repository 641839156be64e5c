package net.ot24.et.sqtlib.ui.login;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.db.DB;
import net.ot24.et.log.AppLogger;
import net.ot24.et.logic.request.HandLoginCallback;
import net.ot24.et.logic.request.RegManuListener;
import net.ot24.et.logic.request.RegManuTask;
import net.ot24.et.logic.request.RegVerifyListener;
import net.ot24.et.logic.request.RegVerifyTask;
import net.ot24.et.policy.Module;
import net.ot24.et.robo.Screens;
import net.ot24.et.ui.base.BaseRegistry;
import net.ot24.et.ui.dialog.CustomAlertDialog;
import net.ot24.et.ui.dialog.DialogFactory;
import net.ot24.et.utils.ResourceIds;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the login screen tests need: the SDK set up as the app sets it, the replacement API server
 * (stubs/server, through Screens.apiServer), and waiting
 * for what the screens show or open.
 */
public class LoginFixture {

	public final Application app = RuntimeEnvironment.getApplication();

	public LoginFixture() throws Exception {
		// a dialog queue of its own, not one still waiting on a dialog of the test before
		ReflectionHelpers.setStaticField(DialogFactory.class, "instance", null);
		// the SDK's own screens, not the routes of a test that started the app
		ReflectionHelpers.setStaticField(BaseRegistry.class, "instance", ReflectionHelpers.callConstructor(BaseRegistry.class));
		EtSdkManager.init(app);
		EtSdkManager.setMessageHandler(DB.getInstance(app, "login" + System.nanoTime(), 1, null));
		EtSdkManager.setDeviceInfoProvider(AppLogger.getInstance(app));
		EtSdkManager.setSdkCallback(new PageModule());
		Screens.frontTask(app);
		Screens.frameworkDrawables();
		Screens.apiServer(app);
	}

	/** An operator call of the server (/stub/...), e.g. the text message it sent to a number. */
	public static String op(String call) throws Exception {
		String text = Screens.get(Screens.apiServer(RuntimeEnvironment.getApplication()) + "/stub/" + call);
		assertNotNull("no answer to " + call, text);
		return text;
	}

	/** A mobile number no account has yet. */
	public static String newNumber() {
		return "138" + String.valueOf(System.nanoTime()).substring(3, 11);
	}

	/** Asks the server for a code for num (reg/manu), as the registration screen does. */
	public static void requestCode(Activity activity, String num) throws Exception {
		Done done = new Done();
		new RegManuTask(activity, "CN", num).start2(done);
		done.await();
	}

	/** An account made the way the screens make it (reg/manu, reg/verify); returns its password. */
	public static String register(Activity activity, String num) throws Exception {
		requestCode(activity, num);
		String code = op("sms?num=" + num);
		Done done = new Done();
		new RegVerifyTask(activity, "CN", num, code).start2(done);
		done.await();
		return code;
	}

	/** Lets server replies and posted work run for about ms milliseconds. */
	public static void settle(long ms) throws InterruptedException {
		for (long t = 0; t < ms; t += 20) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Dialog taken;

	/** The next dialog shown on screen (it may have opened already), waiting up to 10 s for it. */
	public static CustomAlertDialog dialog() throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			Dialog d = ShadowDialog.getLatestDialog();
			if (d != taken && d instanceof CustomAlertDialog && d.isShowing()) {
				return (CustomAlertDialog) (taken = d);
			}
			settle(20);
		}
		throw new AssertionError("no dialog shown");
	}

	public static String message(CustomAlertDialog dialog) {
		return ((TextView) dialog.findViewById(ResourceIds.getViewId("message"))).getText().toString();
	}

	/** Presses the dialog's button. */
	public static void press(CustomAlertDialog dialog) throws InterruptedException {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle(50);
	}

	/** The next screen this one opens, waiting up to 10 s for it. */
	public static Intent next(Activity from) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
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
		volatile String result;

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

	/** The app's module as far as these screens need it: its main page. */
	static class PageModule extends Module {
		public String getName() {
			return "test";
		}

		public void onInit() {
		}

		public Class getPageClass() {
			return net.ot24.et.sqtlib.ui.MainActivity.class;
		}

		public Intent createLaunchIntent() {
			return null;
		}

		public void onPrepare() {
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
