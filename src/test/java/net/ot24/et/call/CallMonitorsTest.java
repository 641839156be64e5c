/*
 * Tests AutoAnswer, CallStateMonitor and SignalStrengthMonitor against Robolectric's telephony,
 * wifi and connectivity shadows. phoneState is the shared driver: it sets the shadow call state,
 * sends PHONE_STATE and runs the main looper, so receivers react before the assertion. answerSent
 * treats a headset-plug broadcast among everything the app has sent as proof of an answer. setUp
 * initialises the SDK before each test.
 */
package net.ot24.et.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.EtApplication;
import net.ot24.et.EtSdkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;

/** The phone-state watchers the call service rests on: auto answer, waiting for the ring, signal bars. */
@RunWith(RobolectricTestRunner.class)
@Config(application = EtApplication.class)
public class CallMonitorsTest {

	Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		EtSdkManager.init(app);
	}

	private void phoneState(int state) {
		// The state is set on the shadow before the broadcast, so a receiver that queries
		// TelephonyManager when the broadcast arrives reads the new state.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state);
		app.sendBroadcast(new Intent("android.intent.action.PHONE_STATE"));
		ShadowLooper.idleMainLooper();
	}

	private boolean answerSent() {
		// Looks at every broadcast sent since the app started or since the last
		// clearBroadcastIntents.
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void autoAnswerPicksUpARingingCallButNotAfterStop() {
		final List<String> events = new ArrayList<String>();
		AnswerListener listener = new AnswerListener() {
			public void onCallEnded() { events.add("ended"); }
			public void onAnswerTimeout() { events.add("timeout"); }
		};
		AutoAnswer autoAnswer = AutoAnswer.getInstance(app);
		autoAnswer.start(listener, 30);
		phoneState(TelephonyManager.CALL_STATE_RINGING);
		// Moves the looper clock on by 1.7 s, within which the delayed answer is expected to have
		// been sent.
		ShadowLooper.idleMainLooper(1700, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertTrue(answerSent());

		// Clears the first half's broadcasts so that the second check sees only what comes after
		// stop.
		shadowOf(app).clearBroadcastIntents();
		autoAnswer.start(listener, 30);
		phoneState(TelephonyManager.CALL_STATE_RINGING);
		// stop comes after ringing but before the clock moves, so the answer that is already
		// pending must be cancelled for the assertion below to hold.
		autoAnswer.stop();
		ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertFalse(answerSent());
	}

	@Test
	public void waitingForTheRingReportsRingingThenTheEnd() {
		final List<String> events = new ArrayList<String>();
		CallStateMonitor.getInstance().start(new CallStateCallback() {
			public void onRinging() { events.add("ringing"); }
			public void onCallEnded() { events.add("ended"); }
		});
		phoneState(TelephonyManager.CALL_STATE_RINGING);
		phoneState(TelephonyManager.CALL_STATE_IDLE);
		// The events must arrive in the same order as the two state changes.
		assertEquals("[ringing, ended]", events.toString());
	}

	@Test
	public void signalBarsFollowTheWifiStrength() {
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = ShadowWifiInfo.newInstance();
		// An RSSI of -50 on a connected wifi network is expected to give the top bar, 4 on the 0
		// to 4 scale.
		shadowOf(info).setRssi(-50);
		shadowOf(wifi).setConnectionInfo(info);
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active network is wifi, so the monitor is expected to read the wifi strength.
		shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
				android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
				android.net.NetworkInfo.State.CONNECTED));
		// Starts at -1, so the assertion fails if neither callback ran; the level is expected to
		// arrive before start returns.
		final int[] level = { -1 };
		new SignalStrengthMonitor(app).start(new SignalLevelListener() {
			public void onInitialLevel(int l) { level[0] = l; }
			public void onLevelChanged(int l) { level[0] = l; }
		}, 5, false); // five levels, 0 to 4, as the call service asks (NetworkQuality)
		assertEquals(4, level[0]);
	}
}
