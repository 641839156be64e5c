/*
 * Drives the help, feedback, password-recovery and password-change screens under Robolectric
 * against a StubServer, which records what each call sent so tests can read it back through op.
 * Background work is awaited by running the main looper in short sleeps until a condition holds.
 * Dialogs are read from the server's pages list, which setUp prepares with showPages. Tests that
 * need an account register one first, so AppSettings holds its uid and password before the screen
 * opens.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import static net.ot24.et.logic.request.StubServer.op;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.function.BooleanSupplier;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.Feedback;
import net.ot24.et.logic.entity.User;
import net.ot24.et.logic.request.StubServer;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.CustomAlertDialog;
import net.ot24.et.utils.ResourceIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The SDK's More screens the app keeps, against the replacement server: help, feedback, passwords. */
@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {

	/**
	 * Created anew for every test; dialogAfter reads dialogs from its pages list.
	 */
	StubServer s;

	@Before
	public void setUp() throws Exception {
		s = new StubServer();
		s.showPages();
	}

	/**
	 * Polls at most 300 times with a 20 ms sleep between checks, so it gives up after roughly six
	 * seconds without failing; the assertion that follows reports a timeout. Each round runs the
	 * main looper's queued tasks, so callbacks posted from background threads get delivered.
	 */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** The message of the last dialog shown, once one has come after the first n. */
	String dialogAfter(final int n) throws InterruptedException {
		// n is how many dialogs were already shown, so an earlier dialog is not read again; for
		// example, dialogAfter(1) after one error dialog waits for a second one.
		idleUntil(() -> s.pages.size() > n);
		// The cast holds only while every recorded page is a CustomAlertDialog.
		CustomAlertDialog d = (CustomAlertDialog) s.pages.get(s.pages.size() - 1);
		return ((TextView) d.findViewById(ResourceIds.getViewId("message"))).getText().toString();
	}

	/**
	 * Fills a field by id on the given activity; the cast fails if that id is not an EditText.
	 */
	static void type(android.app.Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void helpListsQuestionsAndOpensOneAnswerAtATime() {
		HelpActivity help = Robolectric.setupActivity(HelpActivity.class);
		// Four question groups, with group 1 being the forgotten-password question.
		assertEquals(4, help.adapter.getGroupCount());
		assertEquals("忘记密码怎么办？", help.adapter.getGroup(1));
		help.helpList.expandGroup(0);
		help.helpList.expandGroup(1);
		// Expanding group 1 collapsed group 0, so at most one answer is open at a time.
		assertFalse(help.helpList.isGroupExpanded(0));
		assertTrue(((String) help.adapter.getChild(1, 0)).startsWith("在登录页面点击“忘记密码”"));
	}

	@Test
	public void feedbackIsSentAndShownInTheHistory() throws Exception {
		// register creates an account on the stub and stores its uid, which both the feedback
		// request and the op key below use.
		s.register();
		FeedbackActivity feedback = Robolectric.setupActivity(FeedbackActivity.class);
		type(feedback, R.id.feedback_email_box, "me@example.cn");
		type(feedback, R.id.feedback_edit_box, "拨号后没有声音");
		feedback.findViewById(R.id.feed_back_commit).performClick();
		// Sending is asynchronous; the thank-you toast appears only after the server has answered.
		idleUntil(() -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
		// op returns what the stub recorded under this key, here the feedback text sent for this
		// uid.
		assertEquals("拨号后没有声音", op("feedback?uid=" + AppSettings.getUid()));

		// The title bar's right button opens the history. Robolectric only records the start, so
		// the list screen is built separately below.
		feedback.findViewById(R.id.view_title_right).performClick();
		assertEquals(FeedbackListActivity.class.getName(), shadowOf(feedback).getNextStartedActivityForResult().intent.getComponent().getClassName());
		FeedbackListActivity list = Robolectric.setupActivity(FeedbackListActivity.class);
		View row = list.listLayout.getChildAt(0);
		assertEquals("me@example.cn", ((TextView) row.findViewById(R.id.feedback_list_item_email)).getText().toString());
		assertEquals("拨号后没有声音", ((TextView) row.findViewById(R.id.feedback_list_item_suggesion)).getText().toString());
		// The entry was saved just now, so its label is "today" followed by the current hour and
		// minute.
		assertEquals("今天 " + new SimpleDateFormat("HH:mm").format(new Date()),
				((TextView) row.findViewById(R.id.feedback_list_item_date)).getText().toString());
	}

	/** A saved entry is labelled by its own day, not by the day it was saved; today starts at 00:00:00. */
	@Test
	public void feedbackHistoryLabelsEntriesByTheirDay() {
		// Example: midnight plus 1 ms is labelled today 00:00, and one hour earlier (3600000 ms)
		// is yesterday 23:00, so the two entries sit on either side of today's start.
		Calendar midnight = Calendar.getInstance();
		midnight.set(Calendar.HOUR_OF_DAY, 0);
		midnight.set(Calendar.MINUTE, 0);
		midnight.set(Calendar.SECOND, 0);
		// 1 ms past midnight shows that an entry just after the boundary still counts as today.
		midnight.set(Calendar.MILLISECOND, 1);
		long[] times = { midnight.getTimeInMillis(), midnight.getTimeInMillis() - 3600000L };
		for (long t : times) {
			Feedback f = new Feedback();
			f.setEmail("me@example.cn");
			f.setSuggestion("早上好");
			// The entry's time goes in as epoch milliseconds in a string; the list derives its day
			// label from this value, not from when save ran.
			f.setData(String.valueOf(t));
			EtSdkManager.messageHandler.save(f);
		}
		FeedbackListActivity list = Robolectric.setupActivity(FeedbackListActivity.class);
		assertEquals("今天 00:00", ((TextView) list.listLayout.getChildAt(0).findViewById(R.id.feedback_list_item_date)).getText().toString());
		assertEquals("昨天 23:00", ((TextView) list.listLayout.getChildAt(1).findViewById(R.id.feedback_list_item_date)).getText().toString());
	}

	@Test
	public void feedbackWithoutEmailOrWithAShortTextIsNotSent() throws Exception {
		s.register();
		FeedbackActivity feedback = Robolectric.setupActivity(FeedbackActivity.class);
		type(feedback, R.id.feedback_edit_box, "拨号后没有声音");
		// The email box is still empty here, so the email check is what refuses this send.
		feedback.submitButton.performClick();
		assertEquals("请填写联系邮箱", ShadowToast.getTextOfLatestToast());
		type(feedback, R.id.feedback_email_box, "me@example.cn");
		// Three characters is under the five-character minimum the toast names.
		type(feedback, R.id.feedback_edit_box, "没声音");
		feedback.submitButton.performClick();
		assertEquals("反馈内容至少5个字", ShadowToast.getTextOfLatestToast());
		// An empty recorded value shows neither click reached the server, and the empty Feedback
		// table shows nothing was saved locally.
		assertEquals("", op("feedback?uid=" + AppSettings.getUid()));
		assertTrue(EtSdkManager.messageHandler.findAll(Feedback.class).isEmpty());
	}

	@Test
	public void aRecoveredPasswordIsTextedToTheNumber() throws Exception {
		// register returns the new account's number. The password is read before the screen opens,
		// so it can be compared with the SMS text.
		String num = s.register();
		String pwd = AppSettings.getPwd();
		// The ACCOUNT extra prefills the number field, as the next assertion checks.
		GetPwdActivity get = Robolectric.buildActivity(GetPwdActivity.class,
				new Intent().putExtra("ACCOUNT", num)).setup().get();
		assertEquals(num, get.numberInput.getText().toString());
		get.findViewById(R.id.forget_ok_btn).performClick();
		assertEquals("密码已发送到您的手机,请注意查收短信。", dialogAfter(0)); // dialogs show half-width punctuation
		// The stub records the SMS body sent to the number, which must carry the current password.
		assertEquals("您的密码是 " + pwd, op("sms?num=" + num));

		// Five digits fail the number format check, which answers with a second dialog, hence
		// dialogAfter(1).
		type(get, R.id.forget_num_input, "12345");
		get.findViewById(R.id.forget_ok_btn).performClick();
		assertEquals("号码格式不正确,请重新输入", dialogAfter(1));
	}

	/**
	 * Opens a fresh change-password screen, fills the old, new and confirmation fields, and
	 * submits; the outcome arrives later as a dialog.
	 */
	ModifyPwdActivity change(String old, String pwd, String again) {
		ModifyPwdActivity modify = Robolectric.setupActivity(ModifyPwdActivity.class);
		type(modify, R.id.modify_pwd_old_pwd_input, old);
		type(modify, R.id.modify_pwd_new_pwd_input, pwd);
		type(modify, R.id.modify_pwd_new_pwd_input_again, again);
		modify.findViewById(R.id.modify_pwd_btn_ok).performClick();
		return modify;
	}

	@Test
	public void thePasswordIsChanged() throws Exception {
		s.register();
		String old = AppSettings.getPwd();
		// The old-password field comes prefilled with the stored password.
		assertEquals(old, ((EditText) Robolectric.setupActivity(ModifyPwdActivity.class)
				.findViewById(R.id.modify_pwd_old_pwd_input)).getText().toString());
		change(old, "654321", "654321");
		assertEquals("您的新密码是:654321", dialogAfter(0));
		// Afterwards both the settings store and the User row in the database hold the new
		// password.
		assertEquals("654321", AppSettings.getPwd());
		assertEquals("654321", User.getFromDB().getPwd());
	}

	@Test
	public void aWrongOldPasswordOrAMismatchedConfirmationIsRefused() throws Exception {
		s.register();
		String old = AppSettings.getPwd();
		// Picks a value that is sure to differ from the real old password, whichever of the two
		// that password is.
		change(old.equals("111111") ? "222222" : "111111", "654321", "654321");
		assertEquals("原密码错误", dialogAfter(0));
		// The old password is right here, but the confirmation differs from the new password in
		// its last digit.
		change(old, "654321", "654322");
		assertEquals("两次输入的新密码不一致", dialogAfter(1));
		// Neither refusal changed the stored password.
		assertEquals(old, AppSettings.getPwd());
	}
}
