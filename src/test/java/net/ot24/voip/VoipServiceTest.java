package net.ot24.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import net.ot24.sip.FarEnd;
import net.ot24.util.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/** The SIP engine through VoipClient and VoipService, against the libot24_sofia stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VoipServiceTest {

	Application app;
	ServiceController<VoipService> controller;
	VoipService service;
	VoipClient client;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		FarEnd.registerReplies(new int[0]);
		controller = Robolectric.buildService(VoipService.class).create();
		service = controller.get();
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, VoipService.class),
				new ComponentName(app, VoipService.class), service.onBind(null));
		client = new VoipClient(app);
		client.bind();
		ShadowLooper.idleMainLooper();
	}

	@After
	public void tearDown() throws InterruptedException {
		VoipFsm fsm = service.fsm;
		controller.destroy();
		if (fsm != null) {
			fsm.getHandler().getLooper().getThread().join(5000);
		}
	}

	VoipProfile profile(String password) {
		VoipProfile p = new VoipProfile();
		p.host = "127.0.0.1";
		p.port = 5060;
		p.username = "10086001";
		p.password = password;
		return p;
	}

	void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out in " + service.fsm.getCurrentState().getName());
			}
			Thread.sleep(5);
		}
	}

	void await(final State state) throws Exception {
		await(() -> service.fsm.getCurrentState() == state);
	}

	/**
	 * Waits for the machine to set its timer (201 register retry, 204 hang delay), then lets 2 s pass.
	 * RegState also posts 201 for now on entry: the timer is set once that message is queued and
	 * nothing is due, so the clock moves only past a message that waits for it.
	 */
	void timer(final int what) throws Exception {
		await(() -> service.fsm.getHandler().hasMessages(what) && shadowOf(service.fsm.getHandler().getLooper()).isIdle());
		shadowOf(service.fsm.getHandler().getLooper()).idleFor(2000, TimeUnit.MILLISECONDS);
	}

	Intent broadcast(String action) {
		Intent last = null;
		// the engine's thread may add one meanwhile
		for (Intent intent : shadowOf(app).getBroadcastIntents().toArray(new Intent[0])) {
			if ((app.getPackageName() + action).equals(intent.getAction())) {
				last = intent;
			}
		}
		return last;
	}

	void registered() throws Exception {
		client.start(profile("pwd"));
		await(service.fsm.idleState);
	}

	@Test
	public void registersTheAccountAndIdles() throws Exception {
		assertFalse(client.isRegistered());
		registered();
		assertTrue(client.isRegistered());
		assertFalse(service.isBusy());
	}

	@Test
	public void outgoingCallGetsTheFeeAnswerAndHangsUp() throws Exception {
		registered();
		client.makeCall("13900000000", "payment=0;pid=1");
		await(service.fsm.connectedState);
		assertEquals("200|feename=standard;rate=0.1", broadcast(".RESP").getStringExtra("resp"));
		await(() -> broadcast(".RING") != null);

		client.hangup();
		await(service.fsm.idleState);
		assertTrue(broadcast(".TERM") != null);
	}

	@Test
	public void incomingCallAnsweredSendsDtmfAsInfoUntilTheFarEndHangsUp() throws Exception {
		registered();
		assertEquals(0, FarEnd.callIn("13700000000"));
		await(service.fsm.incomingState);
		await(() -> broadcast(".INVITE") != null);
		assertEquals("13700000000", broadcast(".INVITE").getStringExtra("from"));

		client.answer();
		await(service.fsm.connectedState);
		client.sendDtmf('5');
		await(() -> "Signal=5\r\nDuration=160\r\n".equals(FarEnd.lastInfo()));

		FarEnd.bye();
		await(service.fsm.hangState);
		timer(204);
		await(service.fsm.idleState);
	}

	@Test
	public void incomingCallDeclinedGoesBackToIdle() throws Exception {
		registered();
		FarEnd.callIn("13700000000");
		await(service.fsm.incomingState);
		client.deny();
		await(service.fsm.idleState);
		assertFalse(service.isBusy());
	}

	@Test
	public void rejectedRegisterSleepsAndRegisterTriesAgainAfterA900() throws Exception {
		FarEnd.registerReplies(new int[] { 403, 900, 200 });
		client.start(profile("bad"));
		await(service.fsm.sleepState);
		assertFalse(client.isRegistered());

		client.register();
		timer(201);
		await(service.fsm.idleState);
	}

	@Test
	public void retriesStartAfreshOnEachRegistration() throws Exception {
		FarEnd.registerReplies(new int[] { 900, 900, 900, 900, 900, 900, 200 });
		client.start(profile("pwd"));
		for (int i = 0; i < 4; i++) {
			timer(201);
		}
		await(service.fsm.sleepState);

		client.register();
		timer(201);
		await(service.fsm.idleState);
	}

	@Test
	public void aStackThatCannotStartPutsTheMachineToSleep() throws Exception {
		VoipProfile p = profile("pwd");
		p.host = "[::1"; // resolves to no address, so the stack gets no proxy host
		client.start(p);
		await(service.fsm.sleepState);
	}

	@Test
	public void aPartlyChangedAccountIsTakenUp() throws Exception {
		registered();
		client.start(profile("new"));
		assertEquals("new", service.profile.password);
		await(service.fsm.idleState);
	}
}
