/*
 * Tests that each call settings screen writes what the next dial uses. Before each test, setUp
 * starts the SDK, registers an account kept in number, and binds the SIP engine. Each test changes
 * a setting through its screen and dials through accountManager. It then finds the CallBaseService
 * intent the dial started and waits until the service's private callState shows the call-back was
 * accepted. Last, it compares the stub's recorded calls. The answer tests also simulate a ringing
 * call-back and look for the headset broadcast used to pick up.
 */
package net.ot24.et.sqtlib.ui.setting.appset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;

import net.ot24.et.EtSdkManager;
import net.ot24.et.db.EtSetting;
import net.ot24.et.logic.call.service.CallBaseService;
import net.ot24.et.logic.call.service.CallChannel;
import net.ot24.et.logic.call.service.CallFixture;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.User;
import net.ot24.et.policy.NetworkPolicy;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.CustomAlertDialog;
import net.ot24.et.utils.ResourceIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The call settings (advanced settings, auto answer, answer number, call handling, show own number)
 * and the calls that follow them: dialed through EtSdkManager.accountManager, placed by the call
 * service against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class CallSettingsTest extends CallFixture {

	@Before
	public void setUp() throws Exception {
		startSdk();
		number = server.register();
		bindSipEngine();
	}

	/** Dials as the dial pad does, with the call mode kept in the settings; the system starts the call service. */
	CallBaseService dial(String phone) throws Exception {
		// The call mode comes from AppSettings, which is where the settings screens write it.
		EtSdkManager.accountManager.dispatch(phone, AppSettings.getCallTactics());
		Intent intent = null;
		// Drains every started service and keeps the last CallBaseService intent, skipping the
		// others; if none is found, callService gets null.
		for (Intent next; (next = shadowOf(app).getNextStartedService()) != null;) {
			if (next.getComponent().getClassName().equals(CallBaseService.class.getName())) {
				intent = next;
			}
		}
		return callService(intent);
	}

	/** The server took the call-back and the service has its answer. */
	void callBackPlaced(CallBaseService service) throws Exception {
		// callState is private, so reflection reads it. It is compared as text through
		// String.valueOf.
		Field state = CallBaseService.class.getDeclaredField("callState");
		state.setAccessible(true);
		await(20, () -> "pstnA_A_VerificationNumberSuccess".equals(String.valueOf(state.get(service))));
	}

	/** The switch rings this phone with the call-back. */
	void ring() {
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// The shadow state is set to ringing before the broadcast, so a receiver reading the call
		// state then sees ringing.
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING);
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
	}

	/** Auto answer picked the phone up (the headset button it presses). */
	boolean answered() {
		// Any headset-plug broadcast counts, among all broadcasts sent so far.
		for (Intent i : shadowOf(app).getBroadcastIntents()) {
			if (Intent.ACTION_HEADSET_PLUG.equals(i.getAction())) {
				return true;
			}
		}
		return false;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void callModeChosenInAdvancedSettingsIsTheModeTheCallServiceUses() throws Exception {
		// on WiFi the default mode (auto) would call directly over SIP
		wifi();
		// The screen opens showing auto mode, the stored default.
		HigherSettingActivity settings = Robolectric.buildActivity(HigherSettingActivity.class).setup().get();
		assertEquals("自动", text(settings, R.id.call_mode_declare));

		// The row opens a popup menu; picking the "unuse" item closes it and updates both texts.
		settings.findViewById(R.id.higher_click_lyt).performClick();
		assertTrue(settings.callTacticsMenu.isShowing());
		settings.callTacticsMenu.getContentView().findViewById(R.id.higher_unuse_item).performClick();
		assertFalse(settings.callTacticsMenu.isShowing());
		assertEquals("回拨", text(settings, R.id.call_mode_declare));
		assertEquals("不用直拨，每次呼叫都回拨", text(settings, R.id.heighersetting_flow));

		CallBaseService service = dial("13900000000");
		// With call-back chosen, the service uses the pstn channel even on WiFi.
		assertEquals(CallChannel.pstn, service.getCallMode());
		callBackPlaced(service);
		// The stub records "callback A -> B", where A is the number rung back, here the account's
		// own.
		assertEquals("callback " + number + " -> 13900000000", serverCalls());
	}

	@Test
	public void answerNumberIsCheckedAndIsTheNumberTheServerCallsBack() throws Exception {
		AnswerNumberActivity page = Robolectric.buildActivity(AnswerNumberActivity.class).setup().get();
		assertEquals(number, text(page, R.id.answer_number_now_text)); // the account's own number at first
		EditText input = (EditText) page.findViewById(R.id.answer_number_new_input);

		// "12345" is rejected: an error dialog opens, no answer number is stored, and the page
		// stays open.
		input.setText("12345");
		page.findViewById(R.id.answer_num_btn_ok_modify).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		CustomAlertDialog error = (CustomAlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("输入错误", ((TextView) error.findViewById(ResourceIds.getViewId("alertTitle"))).getText().toString());
		assertEquals("", AppSettings.getAnswerNum());
		assertFalse(page.isFinishing());

		// An 11-digit mobile number is saved to the user record, and the page finishes without any
		// looper idle.
		input.setText("13712345678");
		page.findViewById(R.id.answer_num_btn_ok_modify).performClick();
		assertTrue(page.isFinishing());
		assertEquals("13712345678", User.getFromDB().getAnswerPhone());

		// noUse is the call-back mode that the first test chose through the menu, so this call
		// goes through the server.
		EtSetting.setCallTactics(NetworkPolicy.noUse);
		callBackPlaced(dial("13900000000"));
		// The call-back now rings the new answer number instead of the account's.
		assertEquals("callback 13712345678 -> 13900000000", serverCalls());
	}

	@Test
	public void showOwnNumberChosenOnItsPageGoesWithTheCall() throws Exception {
		ShowNumberActivity page = Robolectric.buildActivity(ShowNumberActivity.class).setup().get();
		assertEquals("当前设置： 不显示我的号码", text(page, R.id.show_number_tip));
		// Choosing "open" and confirming stores the setting; the next call's record gains "shows"
		// with the account number.
		page.findViewById(R.id.open).performClick();
		page.findViewById(R.id.show_number_btn_open).performClick();
		assertTrue(page.isFinishing());

		EtSetting.setCallTactics(NetworkPolicy.noUse);
		callBackPlaced(dial("13900000000"));
		assertEquals("callback " + number + " -> 13900000000 shows " + number, serverCalls());
	}

	@Test
	public void autoAnswerTurnedOnInQuickModeAnswersTheCallBackAsItRings() throws Exception {
		// Starting with auto answer off means the checkbox click turns it on and reveals the mode
		// row.
		AppSettings.setAutoAnswer(false);
		AutoAnswerActivity page = Robolectric.buildActivity(AutoAnswerActivity.class).setup().get();
		assertEquals(View.GONE, page.findViewById(R.id.auto_anwser_mode_rly).getVisibility());
		page.findViewById(R.id.auto_anwser_item_checkbox).performClick();
		assertEquals(View.VISIBLE, page.findViewById(R.id.auto_anwser_mode_rly).getVisibility());
		assertEquals("正常应答", text(page, R.id.auto_anwser_mode_selected_text));

		page.findViewById(R.id.auto_anwser_mode_rly).performClick();
		page.modeMenu.getContentView().findViewById(R.id.auto_answer_mode_quick).performClick();
		// the mode and what it does, both
		assertEquals("快速应答", text(page, R.id.auto_anwser_mode_selected_text));
		assertEquals("回拨来电一响铃就自动接听", text(page, R.id.auto_anwser_mode_info));

		EtSetting.setCallTactics(NetworkPolicy.noUse);
		callBackPlaced(dial("13900000000"));
		ring();
		// 100 ms of looper time is less than the normal delay, so a broadcast here can only come
		// from quick mode.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // normal mode waits 1.7 s
		assertTrue(answered());
	}

	@Test
	public void callHandlingSetToManualLeavesTheCallBackRinging() throws Exception {
		CallHandleActivity page = Robolectric.buildActivity(CallHandleActivity.class).setup().get();
		assertEquals("当前设置： 自动接听回拨来电", text(page, R.id.call_handle_tip));
		page.findViewById(R.id.call_close).performClick();
		page.findViewById(R.id.call_handle_btn).performClick();
		assertTrue(page.isFinishing());
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

		EtSetting.setCallTactics(NetworkPolicy.noUse);
		CallBaseService service = dial("13900000000");
		callBackPlaced(service);
		ring();
		// Three seconds is past the delays of both answer modes, so no headset broadcast means
		// manual handling held, and the service has not stopped itself.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertFalse(answered());
		assertFalse(shadowOf(service).isStoppedBySelf());
	}
}
