package net.ot24.et.logic.call.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.CallLog;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.ot24.et.EtSdkManager;
import net.ot24.et.entity.CallInfo;
import net.ot24.et.logic.call.broadcast.PhoneSetReceiver;
import net.ot24.et.logic.entity.User;
import net.ot24.et.policy.NetworkPolicy;
import net.ot24.et.robo.ChildActivities;
import net.ot24.et.robo.NoSdkSandbox;
import net.ot24.et.robo.RealTabHost;
import net.ot24.et.robo.RealTabSpec;
import net.ot24.et.sqtlib.ui.setting.appset.HigherSettingActivity;
import net.ot24.et.ui.dialog.CustomAlertDialog;
import net.ot24.et.utils.ResourceIds;
import net.ot24.sip.FarEnd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

/**
 * A dialed number or an incoming SIP call, from DialInterceptor or the SIP engine (libot24_sofia
 * stand-in) through the call service to its end in the call log.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabSpec.class, NoSdkSandbox.class, ChildActivities.class})
public class CallServiceTest extends CallFixture {

	@Before
	public void setUp() throws Exception {
		startSdk();
		// an account on the replacement server, logged in; its number answers call-backs
		number = server.register();
		bindSipEngine();
	}

	// Step 0 only runs the main looper's due tasks without moving its clock.
	void await(Callable<Boolean> condition) throws Exception {
		await(0, condition);
	}

	/** The main screen is up: the SIP account registers. */
	void registered() throws Exception {
		mainScreen();
		// Registration happens asynchronously, so the engine's isRegistered is polled rather than
		// checked once.
		await(() -> voip.get().isRegistered());
	}

	/** The calls written to the system call log. */
	List<ContentValues> callLog() {
		List<ContentValues> calls = new ArrayList<ContentValues>();
		// Only inserts whose URI is the system call log count; the list keeps insert order, so
		// get(0) is the first call logged.
		for (ShadowContentResolver.InsertStatement s : shadowOf(app.getContentResolver()).getInsertStatements()) {
			if (s.getUri().equals(CallLog.Calls.CONTENT_URI)) {
				calls.add(s.getContentValues());
			}
		}
		return calls;
	}

	/** The dialog on screen, by its title. */
	CustomAlertDialog dialog(String title) throws Exception {
		// Waits until some dialog is showing, then requires the newest to be a CustomAlertDialog
		// with the given title; any other dialog type fails the cast.
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		CustomAlertDialog d = (CustomAlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(title, ((TextView) d.findViewById(ResourceIds.getViewId("alertTitle"))).getText().toString());
		return d;
	}

	@Test
	public void dialedNumberIsCalledDirectlyOverSipAndLoggedWhenTheFarEndHangsUp() throws Exception {
		wifi();
		AudioManager am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		// Vibrate is set before the call so the final assertion can tell the mode was restored
		// rather than left as the call set it.
		am.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		registered();

		EtSdkManager.accountManager.dispatch("13900000000", NetworkPolicy.sipOnly);
		CallBaseService service = startedCallService();
		// RegisterWaitTask finds the call's SIP client registered, then the SIP engine calls
		await(100, () -> service.callState == CallState.sipAB_B_Answered);
		assertEquals(CallChannel.sip, service.getCallMode());
		assertEquals("0.1元/分钟", service.rateText);
		assertTrue(voip.get().isBusy());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // quality is sampled each second

		FarEnd.bye();
		// The service is destroyed before the call log is read, so anything written during its
		// teardown is included.
		await(100, () -> shadowOf(service).isStoppedBySelf());
		call.destroy();
		ContentValues logged = callLog().get(0);
		assertEquals("13900000000", logged.getAsString(CallLog.Calls.NUMBER));
		assertEquals(CallLog.Calls.OUTGOING_TYPE, (int) logged.getAsInteger(CallLog.Calls.TYPE));
		assertEquals(1, EtSdkManager.messageHandler.findAll(CallInfo.class).size());
		// the ringer was silenced for the call (auto-answer) and is given back as it was
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, am.getRingerMode());
		assertFalse(voip.get().isBusy());
	}

	/** A call the switch refuses ends with its error; the next call still ends when the far end hangs up. */
	@Test
	public void aCallAfterOneTheSwitchRefusedEndsWhenTheFarEndHangsUp() throws Exception {
		wifi();
		registered();
		EtSdkManager.accountManager.dispatch("13900000000", NetworkPolicy.sipOnly);
		CallBaseService refused = startedCallService();
		await(100, () -> refused.callState == CallState.sipAB_B_Answered);
		// the switch's answer header, as the SIP engine broadcasts it
		app.sendBroadcast(new Intent(app.getPackageName() + ".RESP").putExtra("resp", "486|余额不足"));
		// The refused service is waited on only after its failure dialog is confirmed.
		dialog("呼叫失败").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(100, () -> shadowOf(refused).isStoppedBySelf());
		// The first service is destroyed and FarEnd sent BYE so the engine is idle before the
		// second dispatch, which must still reach answered and end on BYE.
		call.destroy();
		FarEnd.bye();

		EtSdkManager.accountManager.dispatch("13900000000", NetworkPolicy.sipOnly);
		CallBaseService service = startedCallService();
		await(100, () -> service.callState == CallState.sipAB_B_Answered);
		FarEnd.bye();
		await(100, () -> shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void incomingCallTheFarEndGivesUpIsLoggedAsMissed() throws Exception {
		registered();
		FarEnd.callIn("13700000000");
		CallBaseService service = startedCallService();
		// canAnswer is true while the incoming call rings unanswered.
		assertTrue(service.canAnswer());

		FarEnd.bye();
		await(100, () -> shadowOf(service).isStoppedBySelf());
		assertEquals(CallLog.Calls.MISSED_TYPE, (int) callLog().get(0).getAsInteger(CallLog.Calls.TYPE));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		List<String> texts = new ArrayList<String>();
		for (StatusBarNotification n : nm.getActiveNotifications()) {
			// Each active notification's text is collected through String.valueOf, so a missing
			// text shows as "null", and the whole list is printed if the missed-call text is
			// absent.
			texts.add(String.valueOf(n.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT)));
		}
		assertTrue(texts.toString(), texts.contains("13700000000 的未接来电"));
	}

	@Test
	public void headsetButtonAnswersTheRingingCallAndAMediaButtonWithoutKeyIsIgnored() throws Exception {
		registered();
		FarEnd.callIn("13700000000");
		CallBaseService service = startedCallService();
		PhoneSetReceiver receiver = new PhoneSetReceiver();
		// A media-button intent with no KeyEvent extra must leave the call ringing.
		receiver.onReceive(app, new Intent(Intent.ACTION_MEDIA_BUTTON));
		assertTrue(service.canAnswer());

		receiver.onReceive(app, new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)));
		// After the HEADSETHOOK key-down the call is answered, so it can no longer be answered and
		// its state is sipAB_B_Answered.
		assertFalse(service.canAnswer());
		assertEquals(CallState.sipAB_B_Answered, service.callState);
		// DTMF is resent each round until FarEnd's last INFO begins with Signal=7, so a send made
		// too early is simply retried.
		await(() -> {
			new CallBinder(service).sendDtmf('7');
			return FarEnd.lastInfo().startsWith("Signal=7");
		});
	}

	@Test
	public void callbackWithoutAnAnswerPhoneShowsTheLoginErrorAndItsButtonStopsTheCall() throws Exception {
		User user = User.getFromDB(); // an account without a phone number to ring back
		user.setPhone("");
		user.setAnswerPhone("");
		// The emptied phone and answer phone are written back so the stored user has no number to
		// ring.
		EtSdkManager.messageHandler.update(user);

		EtSdkManager.accountManager.dispatch("13900000000", NetworkPolicy.noUse);
		CallBaseService service = startedCallService();
		// With no number the service is already at pstnA_A_AskPhone right after starting.
		assertEquals(CallState.pstnA_A_AskPhone, service.callState);
		dialog("无法回拨").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// the app's module opens the advanced settings
		assertEquals(HigherSettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void callbackIsPlacedByTheServerAndLoggedOnceItsCallIsAutoAnswered() throws Exception {
		// NetworkPolicy.noUse makes the call a call-back placed by the server, shown by the pstn
		// channel and the server's callback line below.
		EtSdkManager.accountManager.dispatch("13900000000", NetworkPolicy.noUse);
		CallBaseService service = startedCallService();
		await(() -> service.callState == CallState.pstnA_A_VerificationNumberSuccess);
		assertEquals(CallChannel.pstn, service.getCallMode());
		assertEquals("0.1元/分钟", service.rateText);
		assertEquals("callback " + number + " -> 13900000000", serverCalls());

		// the switch rings this phone: auto-answer picks up, which ends the call service
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// Setting the shadow call state and then broadcasting PHONE_STATE_CHANGED stands in for
		// the incoming ring that receivers react to.
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING);
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
		await(100, () -> shadowOf(service).isStoppedBySelf());
		ContentValues logged = callLog().get(0);
		assertEquals("13900000000", logged.getAsString(CallLog.Calls.NUMBER));
		assertEquals(CallLog.Calls.OUTGOING_TYPE, (int) logged.getAsInteger(CallLog.Calls.TYPE));
	}

	@Test
	public void sipCallThatCannotRegisterFallsBackToTheCallback() throws Exception {
		wifi(); // the SIP engine is never started, so it stays unregistered
		EtSdkManager.accountManager.dispatch("13900000000", NetworkPolicy.auto);
		CallBaseService service = startedCallService();
		// The call starts on the SIP channel; only after waiting does it switch to pstn, with the
		// server placing a call-back to the registered number.
		assertEquals(CallChannel.sip, service.getCallMode());

		await(100, () -> service.callState == CallState.pstnA_A_VerificationNumberSuccess);
		assertEquals(CallChannel.pstn, service.getCallMode());
		assertEquals("callback " + number + " -> 13900000000", serverCalls());
	}

	@Test
	public void sipOnlyCallThatCannotRegisterChecksTheAccountAndSaysTheCallStops() throws Exception {
		wifi();
		EtSdkManager.accountManager.dispatch("13900000000", NetworkPolicy.sipOnly);
		CallBaseService service = startedCallService();

		// Other dialogs may show first, so this waits until the newest is a CustomAlertDialog
		// before its title is checked.
		await(100, () -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
		dialog("直拨失败").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(service).isStoppedBySelf());
		// An empty calls list confirms no call-back was placed as a fallback.
		assertEquals("", serverCalls());
	}
}
