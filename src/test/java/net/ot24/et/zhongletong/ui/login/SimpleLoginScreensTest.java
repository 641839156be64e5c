package net.ot24.et.zhongletong.ui.login;

import static net.ot24.et.sqtlib.ui.login.LoginFixture.dialog;
import static net.ot24.et.sqtlib.ui.login.LoginFixture.message;
import static net.ot24.et.sqtlib.ui.login.LoginFixture.next;
import static net.ot24.et.logic.request.StubServer.op;
import static net.ot24.et.sqtlib.ui.login.LoginFixture.press;
import static net.ot24.et.sqtlib.ui.login.LoginFixture.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.sqtlib.ui.login.LoginFixture;
import net.ot24.et.sqtlib.ui.login.RegistedGuideActivity;
import net.ot24.et.ui.dialog.CustomAlertDialog;
import net.ot24.et.zhongletong.R;
import net.ot24.et.zhongletong.ui.SimpleMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The app's own login, registration and verification screens (the ones the user sees). */
@RunWith(RobolectricTestRunner.class)
public class SimpleLoginScreensTest {

	@Before
	public void setUp() throws Exception {
		new LoginFixture();
		AppSettings.resetAccount();
	}

	/** reg/manu, the code from the text message, reg/verify: a number with an account ends on the main screen. */
	@Test
	public void registerVerifyAndReachMain() throws Exception {
		SimpleRegisterManuActivity manu = Robolectric.buildActivity(SimpleRegisterManuActivity.class).setup().get();
		String num = LoginFixture.newNumber();
		LoginFixture.register(manu, num);
		AppSettings.resetAccount();
		manu.phoneInput.setText(num);
		manu.nextButton.performClick();
		CustomAlertDialog prompt = dialog();
		assertEquals("验证码已经以短信的形式向\n" + num + "发送.", message(prompt));
		press(prompt);

		Intent toVerify = next(manu);
		assertEquals(SimpleRegisterVerifyActivity.class.getName(), toVerify.getComponent().getClassName());
		SimpleRegisterVerifyActivity verify = Robolectric.buildActivity(SimpleRegisterVerifyActivity.class, toVerify)
				.setup().get();
		verify.codeInput.setText(op("sms?num=" + num));
		verify.findViewById(R.id.bt_verify_next).performClick();

		assertEquals(SimpleMainActivity.class.getName(), next(verify).getComponent().getClassName());
		assertEquals("注册成功，密码为收到的验证码", ShadowToast.getTextOfLatestToast());
		assertTrue(verify.isFinishing());
		assertTrue(AppSettings.getUid().length() > 0);
	}

	/** A first registration ends on the after-registration guide, which offers the migration the server allows. */
	@Test
	public void firstRegistrationEndsOnTheGuideWithItsMigration() throws Exception {
		AppSettings.setIdExit("false");
		SimpleRegisterManuActivity manu = Robolectric.buildActivity(SimpleRegisterManuActivity.class).setup().get();
		String num = LoginFixture.newNumber();
		op("migrate?num=" + num);
		manu.phoneInput.setText(num);
		manu.nextButton.performClick();
		press(dialog());
		SimpleRegisterVerifyActivity verify = Robolectric.buildActivity(SimpleRegisterVerifyActivity.class, next(manu))
				.setup().get();
		verify.codeInput.setText(op("sms?num=" + num));
		verify.findViewById(R.id.bt_verify_next).performClick();

		Intent guide = next(verify);
		assertEquals(RegistedGuideActivity.class.getName(), guide.getComponent().getClassName());
		RegistedGuideActivity shown = Robolectric.buildActivity(RegistedGuideActivity.class, guide).setup().get();
		assertTrue(shown.findViewById(R.id.registed_guide_doubles_migrate_btn).isShown());
		assertEquals("true", AppSettings.getIdExit());
	}

	/** login/hand with a registered number and its password opens the main screen. */
	@Test
	public void handLoginReachesMain() throws Exception {
		String num = LoginFixture.newNumber();
		SimpleLoginActivity login = Robolectric.buildActivity(SimpleLoginActivity.class).setup().get();
		String pwd = LoginFixture.register(login, num);
		AppSettings.resetAccount();

		login.accountInput.setText(num);
		((EditText) login.findViewById(R.id.et_login_pwd)).setText(pwd);
		login.findViewById(R.id.btn_login).performClick();

		assertEquals(SimpleMainActivity.class.getName(), next(login).getComponent().getClassName());
		assertTrue(login.isFinishing());
		assertTrue(AppSettings.getUid().length() > 0);
	}

	/** A password of the wrong form gets the screen's own message; a wrong one the server's, and no login. */
	@Test
	public void wrongPasswordRefused() throws Exception {
		String num = LoginFixture.newNumber();
		SimpleLoginActivity login = Robolectric.buildActivity(SimpleLoginActivity.class).setup().get();
		String pwd = LoginFixture.register(login, num);
		AppSettings.resetAccount();
		EditText pwdInput = (EditText) login.findViewById(R.id.et_login_pwd);
		login.accountInput.setText(num);

		pwdInput.setText("123");
		login.findViewById(R.id.btn_login).performClick();
		CustomAlertDialog form = dialog();
		// (the dialog shows full-width punctuation as half-width)
		assertEquals(login.getString(R.string.sqt_dialog_msg_password_error).replace('，', ','), message(form));
		press(form);

		pwdInput.setText(pwd.equals("000000") ? "111111" : "000000");
		login.findViewById(R.id.btn_login).performClick();
		press(dialogWith("账号或密码错误"));
		assertNull(shadowOf(login).getNextStartedActivity());
		assertEquals("", AppSettings.getUid());
	}

	/** An empty number gets the screen's toast and no request; an empty or wrong code is refused. */
	@Test
	public void emptyNumberAndWrongCodeRefused() throws Exception {
		SimpleRegisterManuActivity manu = Robolectric.buildActivity(SimpleRegisterManuActivity.class).setup().get();
		manu.nextButton.performClick();
		settle(300);
		assertEquals("请输入点什么吧~", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(manu).getNextStartedActivity());

		String num = LoginFixture.newNumber();
		LoginFixture.requestCode(manu, num);
		SimpleRegisterVerifyActivity verify = Robolectric.buildActivity(SimpleRegisterVerifyActivity.class,
				new Intent().putExtra("INTENT_NUMBER", num)).setup().get();
		verify.findViewById(R.id.bt_verify_next).performClick();
		press(dialogWith("验证号码不能为空"));

		String code = op("sms?num=" + num);
		verify.codeInput.setText(code.equals("000000") ? "111111" : "000000");
		verify.findViewById(R.id.bt_verify_next).performClick();
		press(dialogWith("验证码错误"));
		assertNull(shadowOf(verify).getNextStartedActivity());
		assertEquals("", AppSettings.getUid());
	}

	/** A resend answered verify "0" (registered and logged in, RegManuTask) ends the flow, to the main screen. */
	@Test
	public void resendAnsweredZeroEndsFlow() throws Exception {
		AppSettings.setIdExit("true");
		SimpleRegisterVerifyActivity verify = Robolectric.buildActivity(SimpleRegisterVerifyActivity.class,
				new Intent().putExtra("INTENT_NUMBER", LoginFixture.newNumber())).setup().get();
		new VerifySendCallback(verify).onRegManuDone("注册成功", "0");
		assertEquals(SimpleMainActivity.class.getName(), next(verify).getComponent().getClassName());
		assertTrue(verify.isFinishing());
	}

	/** The keyboard taking half the screen hides the registration screen's logo, whichever mode the window measured it with before. */
	@Test
	public void keyboardHidesTheLogoWhateverTheMeasureMode() throws Exception {
		SimpleRegisterManuActivity manu = Robolectric.buildActivity(SimpleRegisterManuActivity.class).setup().get();
		int width = View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY);
		int full = manu.drawFragment.getMeasuredHeight() > 0 ? manu.drawFragment.getMeasuredHeight() : manu.screenHeight;
		manu.drawFragment.measure(width, View.MeasureSpec.makeMeasureSpec(full, View.MeasureSpec.EXACTLY));
		manu.drawFragment.measure(width, View.MeasureSpec.makeMeasureSpec(full, View.MeasureSpec.AT_MOST));
		assertEquals(View.VISIBLE, manu.logoImage.getVisibility());
		manu.drawFragment.measure(width, View.MeasureSpec.makeMeasureSpec(full / 2, View.MeasureSpec.EXACTLY));
		assertEquals(View.GONE, manu.logoImage.getVisibility());
	}

	static CustomAlertDialog dialogWith(String text) throws InterruptedException {
		CustomAlertDialog d = dialog();
		assertEquals(text, message(d));
		return d;
	}
}
