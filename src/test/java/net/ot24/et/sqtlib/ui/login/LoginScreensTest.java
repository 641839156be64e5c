package net.ot24.et.sqtlib.ui.login;

import static net.ot24.et.sqtlib.ui.login.LoginFixture.dialog;
import static net.ot24.et.sqtlib.ui.login.LoginFixture.message;
import static net.ot24.et.sqtlib.ui.login.LoginFixture.next;
import static net.ot24.et.logic.request.StubServer.op;
import static net.ot24.et.sqtlib.ui.login.LoginFixture.press;
import static net.ot24.et.sqtlib.ui.login.LoginFixture.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.CustomAlertDialog;
import net.ot24.et.zhongletong.ui.SimpleMainActivity;
import net.ot24.et.zhongletong.ui.login.SimpleRegisterVerifyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The SDK's login, registration and verification screens against the replacement API server. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

	LoginFixture f;

	@Before
	public void setUp() throws Exception {
		f = new LoginFixture();
		AppSettings.resetAccount();
	}

	/** reg/manu, the code from the text message, reg/verify: the first registration ends on the guide, which offers
	 * the migration the server allows. */
	@Test
	public void registerVerifyAndReachGuide() throws Exception {
		AppSettings.setIdExit("false");
		RegisterManuActivity manu = Robolectric.buildActivity(RegisterManuActivity.class).setup().get();
		String num = LoginFixture.newNumber();
		op("migrate?num=" + num);
		manu.numberInput.setText(num);
		manu.registerButton.performClick();
		CustomAlertDialog prompt = dialog();
		assertTrue(message(prompt), message(prompt).contains(num));
		press(prompt);

		Intent toVerify = next(manu);
		assertEquals(SimpleRegisterVerifyActivity.class.getName(), toVerify.getComponent().getClassName());
		RegisterVerifyActivity verify = Robolectric.buildActivity(RegisterVerifyActivity.class, toVerify).setup().get();
		verify.codeInput.setText(op("sms?num=" + num));
		verify.findViewById(R.id.register_verify_btn).performClick();

		Intent guide = next(verify);
		assertEquals(RegistedGuideActivity.class.getName(), guide.getComponent().getClassName());
		assertTrue(verify.isFinishing());
		RegistedGuideActivity shown = Robolectric.buildActivity(RegistedGuideActivity.class, guide).setup().get();
		assertTrue(shown.findViewById(R.id.registed_guide_doubles_migrate_btn).isShown());
		assertTrue(AppSettings.getUid().length() > 0);
		assertEquals("true", AppSettings.getIdExit());
	}

	/** login/hand with a registered number and its password opens the main screen. */
	@Test
	public void handLoginReachesMain() throws Exception {
		String num = LoginFixture.newNumber();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		String pwd = LoginFixture.register(login, num);
		AppSettings.resetAccount();

		login.accountInput.setText(num);
		((android.widget.EditText) login.findViewById(R.id.login_pwd_input)).setText(pwd);
		login.findViewById(R.id.login_login_btn).performClick();

		assertEquals(SimpleMainActivity.class.getName(), next(login).getComponent().getClassName());
		assertTrue(login.isFinishing());
		assertTrue(AppSettings.getUid().length() > 0);
	}

	/** A password of the wrong form gets the screen's own message; a wrong one the server's, and no login. */
	@Test
	public void wrongPasswordRefused() throws Exception {
		String num = LoginFixture.newNumber();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		String pwd = LoginFixture.register(login, num);
		AppSettings.resetAccount();
		android.widget.EditText pwdInput = (android.widget.EditText) login.findViewById(R.id.login_pwd_input);
		login.accountInput.setText(num);

		pwdInput.setText("123");
		login.findViewById(R.id.login_login_btn).performClick();
		CustomAlertDialog form = dialog();
		assertEquals(login.getString(R.string.modify_password_length_error), message(form));
		press(form);

		pwdInput.setText(pwd.equals("000000") ? "111111" : "000000");
		login.findViewById(R.id.login_login_btn).performClick();
		assertEquals("账号或密码错误", message(dialog()));
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());
		assertEquals("", AppSettings.getUid());
	}

	/** An empty number gets the screen's toast and no request; an empty or wrong code is refused. */
	@Test
	public void emptyNumberAndWrongCodeRefused() throws Exception {
		RegisterManuActivity manu = Robolectric.buildActivity(RegisterManuActivity.class).setup().get();
		manu.registerButton.performClick();
		settle(300);
		assertEquals(manu.getString(R.string.number_format_empty), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(manu).getNextStartedActivity());

		String num = LoginFixture.newNumber();
		LoginFixture.requestCode(manu, num);
		RegisterVerifyActivity verify = Robolectric.buildActivity(RegisterVerifyActivity.class,
				new Intent().putExtra("INTENT_NUMBER", num)).setup().get();
		verify.findViewById(R.id.register_verify_btn).performClick();
		CustomAlertDialog empty = dialog();
		assertEquals(verify.getString(R.string.verify_captcha_null), message(empty));
		press(empty);

		String code = op("sms?num=" + num);
		verify.codeInput.setText(code.equals("000000") ? "111111" : "000000");
		verify.findViewById(R.id.register_verify_btn).performClick();
		assertEquals("验证码错误", message(dialog()));
		assertNull(shadowOf(verify).getNextStartedActivity());
		assertEquals("", AppSettings.getUid());
	}

	/** A resend answered verify "0" (registered and logged in, RegManuTask) ends the flow, to the main screen. */
	@Test
	public void resendAnsweredZeroEndsFlow() throws Exception {
		AppSettings.setIdExit("true");
		RegisterVerifyActivity verify = Robolectric.buildActivity(RegisterVerifyActivity.class,
				new Intent().putExtra("INTENT_NUMBER", LoginFixture.newNumber())).setup().get();
		new VerifyTaskCallback(verify).onRegManuDone("注册成功", "0");
		assertEquals(SimpleMainActivity.class.getName(), next(verify).getComponent().getClassName());
		assertTrue(verify.isFinishing());
	}
}
