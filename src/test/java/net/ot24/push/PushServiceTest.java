package net.ot24.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Process;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.zip.GZIPOutputStream;

import net.ot24.et.EtApplication;
import net.ot24.et.zhongletong.R;
import net.ot24.mqtt.PahoJni;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

/**
 * Push over MQTT against the real broker (stubs/mosquitto/start.sh, started here if not running):
 * login start, a message from the server, a lost connection, logout. The service runs in the test's
 * process, without the main process's setup (EtSdkManager), as it does in its own process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EtApplication.class)
public class PushServiceTest {

	private Application app;
	private String host;
	private String token;
	private String topic;
	private ServiceController<PushService> controller;
	private PahoJni server;
	private final BlockingQueue<String> received = new LinkedBlockingQueue<String>();

	@BeforeClass
	public static void startBroker() throws Exception {
		assertEquals(0, new ProcessBuilder("stubs/mosquitto/start.sh").inheritIO().start().waitFor());
	}

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		host = app.getString(R.string.config_pushHost);
		token = "t" + System.nanoTime();
		topic = "user/" + token;
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				received.add(intent.getStringExtra("JSONObjectString"));
			}
		}, new IntentFilter(app.getPackageName() + ".NOTIFY"), Context.RECEIVER_NOT_EXPORTED);
		server = new PahoJni();
		server.init(host, "server-" + token);
		server.connect("", "", 60, 0);
	}

	@After
	public void tearDown() throws Exception {
		if (controller != null && controller.get().fsm != null) {
			final PushFsm fsm = controller.get().fsm;
			controller.destroy();
			waitFor(() -> !fsm.getHandler().getLooper().getThread().isAlive());
		}
		server.disconnect();
		server.close();
	}

	/** As CallStartTask does after login: PushLauncher starts the service with the login's push profile. */
	private PushService login(String pushTopic) throws Exception {
		PushLauncher.startWithParams(app, host, "u1", "p1", token, pushTopic);
		Intent intent = shadowOf(app).getNextStartedService();
		if (controller == null) {
			controller = Robolectric.buildService(PushService.class, intent).create();
		}
		controller.withIntent(intent).startCommand(0, 1);
		final PushService service = controller.get();
		waitFor(() -> service.fsm.getCurrentState() == service.fsm.idleState);
		return service;
	}

	private String nextMessage() throws Exception {
		for (int i = 0; i < 100 && received.isEmpty(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		return received.poll();
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 100 && !condition.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(condition.call());
	}

	@Test
	public void loginConnectsAndAMessageOnTheUsersTopicReachesTheReceiver() throws Exception {
		PushService service = login(topic);
		assertTrue(service.fsm.pahoClient.isConnected());
		assertNotNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());

		server.publish(topic, "{\"t\":\"notify\",\"title\":\"T\",\"body\":\"B\"}", 1, 0);
		assertEquals("{\"t\":\"notify\",\"title\":\"T\",\"body\":\"B\"}", nextMessage());
	}

	@Test
	public void aLoginWithOneFieldChangedRestartsWithTheNewProfile() throws Exception {
		PushService service = login(topic);
		PahoJni first = service.fsm.pahoClient;
		login(topic + "/2");
		waitFor(() -> service.fsm.pahoClient != first && service.fsm.getCurrentState() == service.fsm.idleState);

		server.publish(topic + "/2", "{\"t\":\"answer\"}", 1, 0);
		assertEquals("{\"t\":\"answer\"}", nextMessage());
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

		server.publish(topic, "{\"t\":\"call\"}", 1, 0);
		assertEquals("{\"t\":\"call\"}", nextMessage());
	}

	@Test
	public void logoutStopsPushAndAnAlarmDoesNotRestartIt() throws Exception {
		PushService service = login(topic);
		final PushFsm fsm = service.fsm;

		PushLauncher.setEnabled(app, true);
		controller.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
		assertTrue(shadowOf(service).isStoppedBySelf());
		controller.destroy();
		waitFor(() -> !fsm.getHandler().getLooper().getThread().isAlive());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertNull(fsm.pahoClient);

		PushService restarted = Robolectric.buildService(PushService.class,
				new Intent(app, PushService.class).putExtra("start_from", 2)).create().startCommand(0, 1).get();
		assertNull(restarted.fsm);
	}

	@Test
	public void aGzipPayloadIsUnpackedBeforeItIsBroadcast() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(bytes);
		gzip.write("{\"t\":\"welcome\",\"url\":\"u\"}".getBytes("UTF-8"));
		gzip.close();

		PushHandler.dispatch(app, topic, bytes.toByteArray());
		assertEquals("{\"t\":\"welcome\",\"url\":\"u\"}", nextMessage());
	}
}
