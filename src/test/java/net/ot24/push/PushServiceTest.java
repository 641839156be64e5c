/*
 * Runs the push service against a live MQTT broker, with a second client in the test acting as the
 * server that publishes to the user's topic. startBroker runs once per class and must exit with 0.
 * setUp gives each test a fresh token, so topics and client ids never collide with an earlier
 * test. login goes through PushLauncher, picks up the service intent it started and drives
 * PushService's start command, reusing one controller so that a second login reaches the running
 * service. waitFor idles the main looper every 50 ms for up to about 5 s and then asserts;
 * tearDown destroys the service and waits for its state-machine thread to end before closing the
 * server client.
 */
package net.ot24.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Process;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.call.service.CallBaseService;
import net.ot24.et.logic.entity.Msg;
import net.ot24.et.ui.notification.NotificationHelper;
import net.ot24.et.zhongletong.R;
import net.ot24.mqtt.PahoJni;
import net.ot24.voip.OnlineService;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

/**
 * Push over MQTT against the real broker (stubs/mosquitto/start.sh, started here if not running):
 * login start, a message from the server, a lost connection, logout. The app (MyApplication) runs
 * as in its main process; each message is seen by what the app's receiver from the manifest,
 * PushBroadcastListener, does with it.
 */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

	private Application app;
	private String host;
	private String token;
	private String topic;
	private ServiceController<PushService> controller;
	private PahoJni server;

	@BeforeClass
	public static void startBroker() throws Exception {
		assertEquals(0, new ProcessBuilder("stubs/mosquitto/start.sh").inheritIO().start().waitFor());
	}

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		host = app.getString(R.string.config_pushHost);
		// nanoTime gives each test its own token, and so its own topic and client id, on a broker
		// that outlives the test.
		token = "t" + System.nanoTime();
		topic = "user/" + token;
		// the helper keeps the notification service of the test that made it
		ReflectionHelpers.setStaticField(NotificationHelper.class, "instance", null);
		server = new PahoJni();
		server.init(host, "server-" + token);
		server.connect("", "", 60, 0);
	}

	@After
	public void tearDown() throws Exception {
		// Only tests that logged in have a controller, and a service with a null fsm has no thread
		// to wait for.
		if (controller != null && controller.get().fsm != null) {
			final PushFsm fsm = controller.get().fsm;
			controller.destroy();
			// Waiting until the handler thread has died keeps one test's state machine from still
			// running into the next.
			waitFor(() -> !fsm.getHandler().getLooper().getThread().isAlive());
		}
		server.disconnect();
		server.close();
	}

	/** As CallStartTask does after login: PushLauncher starts the service with the login's push profile. */
	private PushService login(String pushTopic) throws Exception {
		PushLauncher.startWithParams(app, host, "u1", "p1", token, pushTopic);
		Intent intent = shadowOf(app).getNextStartedService();
		// The controller is built only once, so a later login delivers its new intent to the same
		// service instance.
		if (controller == null) {
			controller = Robolectric.buildService(PushService.class, intent).create();
		}
		// Every login uses start id 1; the logout test uses 2.
		controller.withIntent(intent).startCommand(0, 1);
		final PushService service = controller.get();
		// Login counts as done once the state machine is back in its idle state.
		waitFor(() -> service.fsm.getCurrentState() == service.fsm.idleState);
		return service;
	}

	/** Waits for the app to show a notification titled title. */
	private void awaitNotice(String title) throws Exception {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Any posted notification whose title extra matches will do; String.valueOf turns a
		// missing title into "null" instead of throwing.
		waitFor(() -> shadowOf(nm).getAllNotifications().stream()
				.anyMatch(n -> title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))));
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 100 && !condition.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		// Asserting after the loop turns a timeout into a test failure instead of letting the test
		// carry on.
		assertTrue(condition.call());
	}

	@Test
	public void loginConnectsAndEachKindOfMessageOnTheUsersTopicShowsInTheApp() throws Exception {
		PushService service = login(topic);
		assertTrue(service.fsm.pahoClient.isConnected());
		// Login must also leave an alarm scheduled.
		assertNotNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());

		server.publish(topic, "{\"t\":\"notify\",\"title\":\"T\",\"body\":\"B\"}", 1, 0);
		awaitNotice("T");
		// Android 8+ delivers a broadcast to a manifest receiver only when it names the package
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		assertEquals(app.getPackageName(), sent.get(sent.size() - 1).getPackage());

		// a message for the message centre
		server.publish(topic, "{\"t\":\"msg\",\"msg\":[{\"i\":\"" + token + "\",\"t\":\"0\",\"h\":\"H\",\"b\":\"B\","
				+ "\"w\":\"2024-01-01 10:00:00\",\"e\":\"\",\"r\":\"0\"}]}", 1, 0);
		// The message id is the token, so a stored message is found only if this test's publish
		// was handled.
		waitFor(() -> EtSdkManager.messageHandler.findAll(Msg.class).stream().anyMatch(m -> token.equals(m.getMsgid())));

		// a call to this phone, on WiFi: the call service as callee, and OnlineService
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
						true, NetworkInfo.State.CONNECTED));
		// The active network was set to connected WiFi before this publish, so the call message is
		// handled with WiFi up.
		server.publish(topic, "{\"t\":\"call\"}", 1, 0);
		List<Intent> started = new ArrayList<Intent>();
		waitFor(() -> {
			// Each poll drains every service started so far and keeps them in launch order until
			// both have come.
			for (Intent next; (next = shadowOf(app).getNextStartedService()) != null;) {
				started.add(next);
			}
			return started.size() == 2;
		});
		assertEquals(CallBaseService.class.getName(), started.get(0).getComponent().getClassName());
		assertEquals("becall", started.get(0).getStringExtra("from"));
		// The default is true, so a missing extra also fails this check.
		assertFalse(started.get(0).getBooleanExtra("isCaller", true));
		assertEquals(OnlineService.class.getName(), started.get(1).getComponent().getClassName());
	}

	@Test
	public void aLoginWithOneFieldChangedRestartsWithTheNewProfile() throws Exception {
		PushService service = login(topic);
		PahoJni first = service.fsm.pahoClient;
		// Only the topic differs from the first login.
		login(topic + "/2");
		// A new client object plus a return to idle shows that the service reconnected instead of
		// keeping the old session.
		waitFor(() -> service.fsm.pahoClient != first && service.fsm.getCurrentState() == service.fsm.idleState);

		// Publishing on the new topic reaches the app only if it subscribed with the new profile.
		server.publish(topic + "/2", "{\"t\":\"notify\",\"title\":\"T2\",\"body\":\"B\"}", 1, 0);
		awaitNotice("T2");
	}

	@Test
	public void aLostConnectionReconnects() throws Exception {
		PushService service = login(topic);
		PahoJni first = service.fsm.pahoClient;
		// A second client under the same client id makes the broker drop the app's connection.
		PahoJni intruder = new PahoJni();
		intruder.init(host, token);
		intruder.connect("", "", 60, 0);
		waitFor(() -> service.fsm.pahoClient != first && service.fsm.getCurrentState() == service.fsm.idleState);
		intruder.close();

		// A notice after the reconnect shows that the new connection is subscribed again.
		server.publish(topic, "{\"t\":\"notify\",\"title\":\"T3\",\"body\":\"B\"}", 1, 0);
		awaitNotice("T3");
	}

	@Test
	public void logoutStopsPushAndAnAlarmDoesNotRestartIt() throws Exception {
		PushService service = login(topic);
		final PushFsm fsm = service.fsm;

		// The intent that setEnabled starts is delivered as start id 2, and the service must then
		// stop itself.
		PushLauncher.setEnabled(app, true);
		controller.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
		assertTrue(shadowOf(service).isStoppedBySelf());
		controller.destroy();
		waitFor(() -> !fsm.getHandler().getLooper().getThread().isAlive());
		// Shutting down also kills the app's own process in the shadow, and it must leave the
		// client cleared.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertNull(fsm.pahoClient);

		// A fresh service started with start_from 2 after logout must leave fsm null, so push
		// stays off.
		PushService restarted = Robolectric.buildService(PushService.class,
				new Intent(app, PushService.class).putExtra("start_from", 2)).create().startCommand(0, 1).get();
		assertNull(restarted.fsm);
	}

	@Test
	public void aGzipPayloadIsUnpackedBeforeItIsBroadcast() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(bytes);
		// The gzip stream is closed before its bytes are read, because close writes the trailer
		// and an unclosed stream would be cut short.
		gzip.write("{\"t\":\"notify\",\"title\":\"T4\",\"body\":\"B\"}".getBytes("UTF-8"));
		gzip.close();

		// dispatch is called directly with the packed bytes, skipping the broker, so only the
		// unpacking and the broadcast are tested.
		PushHandler.dispatch(app, topic, bytes.toByteArray());
		awaitNotice("T4");
	}
}
