/*
 * Base class for the call tests. startSdk builds the stub server and app, bindSipEngine and
 * callService register services with the shadow application so bindService finds them, and
 * mainScreen brings up the activity and waits for a new session. Subclasses fill the protected
 * fields through these helpers. stopCalls tears down only what was created, then resets
 * AutoAnswer's static instance and the call settings, which outlive a test. await drives the main
 * looper, and startedCallService picks the call service intent out of what the app started.
 */
package net.ot24.et.logic.call.service;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

import net.ot24.et.call.AutoAnswer;
import net.ot24.et.db.EtSetting;
import net.ot24.et.logic.call.manager.CallManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.request.StubServer;
import net.ot24.et.zhongletong.ui.SimpleMainActivity;
import net.ot24.sip.FarEnd;
import net.ot24.voip.VoipService;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the call tests share: the app as MyApplication sets it up, the replacement API server, the SIP
 * engine that VoipClient binds, and the call service as the system starts it.
 */
public abstract class CallFixture {

	protected StubServer server;
	protected Application app;
	protected String number;
	protected ServiceController<VoipService> voip;
	protected ServiceController<CallBaseService> call;
	protected ActivityController<SimpleMainActivity> main;

	/** The app as MyApplication set it up, on the replacement server, with its dialog queue empty. */
	protected void startSdk() throws Exception {
		// auto-answer keeps the phone of the test that made it
		ReflectionHelpers.setStaticField(AutoAnswer.class, "instance", null);
		server = new StubServer();
		app = server.app;
		server.appDialogs();
		defaults();
	}

	/** The settings store outlives a test: the call settings start, and are left, at their defaults. */
	static void defaults() {
		AppSettings.setAnswerNum("");
		AppSettings.setShowNum("0"); // the number not shown, a choice the main screen keeps
		AppSettings.setAutoAnswer(true);
		// Each setting is written back with the value already held in the matching static field on
		// EtSetting.
		EtSetting.setCallAnswerMode(EtSetting.callAnswerMode);
		EtSetting.setCallTactics(EtSetting.callTactics);
	}

	/** The SIP engine (libot24_sofia stand-in), bindable as VoipClient binds it. */
	protected void bindSipEngine() {
		FarEnd.registerReplies(new int[0]);
		voip = Robolectric.buildService(VoipService.class).create();
		// Binding an Intent for VoipService now returns this created service's binder, so the
		// app's own bindService reaches this instance.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, VoipService.class),
				new ComponentName(app, VoipService.class), voip.get().onBind(null));
	}

	/** The app's main screen (needs the robo tab shadows), once its login is through: it registers the SIP account. */
	protected void mainScreen() throws Exception {
		String session = AppSettings.getSession();
		main = Robolectric.buildActivity(SimpleMainActivity.class).setup();
		// The session is read before the activity starts; a different value afterwards marks the
		// login as done, waited for with 10 ms clock steps.
		await(10, () -> !session.equals(AppSettings.getSession()));
	}

	@After
	public void stopCalls() {
		if (main != null) {
			main.pause().stop().destroy();
		}
		// Only the service that CallManager still holds as current is destroyed; one a test
		// already destroyed is skipped.
		if (call != null && CallManager.getCurrentService() == call.get()) {
			call.destroy();
		}
		CallManager.hangUpCalls();
		if (voip != null) {
			voip.destroy();
		}
		ReflectionHelpers.setStaticField(AutoAnswer.class, "instance", null); // nor for the next
		defaults();
	}

	/** Waits for condition, letting step ms pass on the clock (which the SIP engine's timers use too) each round. */
	protected void await(long step, Callable<Boolean> condition) throws Exception {
		// Real time bounds the wait at five seconds whatever step is; step 0 just runs what is due
		// without moving the looper clock.
		long end = System.currentTimeMillis() + 5000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
			Thread.sleep(5);
		}
	}

	/** The phone is on WiFi. */
	protected void wifi() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** The call service started with intent, as the system starts it, and bindable. */
	protected CallBaseService callService(Intent intent) {
		call = Robolectric.buildService(CallBaseService.class, intent).create().startCommand(0, 1);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, CallBaseService.class),
				new ComponentName(app, CallBaseService.class), call.get().onBind(intent));
		return call.get();
	}

	/** The call service, once the app has asked the system for it. */
	protected CallBaseService startedCallService() throws Exception {
		// A one-element array lets the lambda record the intent, since a captured local must be
		// effectively final.
		final Intent[] started = new Intent[1];
		await(0, () -> {
			// getNextStartedService hands out each started intent once, so intents for other
			// services are dropped while looking.
			Intent next = shadowOf(app).getNextStartedService();
			if (next != null && next.getComponent().getClassName().equals(CallBaseService.class.getName())) {
				started[0] = next;
			}
			return started[0] != null;
		});
		return callService(started[0]);
	}

	/** The calls the replacement server placed for this account (call-back and SIP), one a line. */
	protected String serverCalls() throws Exception {
		return StubServer.op("calls?uid=" + AppSettings.getUid()).trim();
	}
}
