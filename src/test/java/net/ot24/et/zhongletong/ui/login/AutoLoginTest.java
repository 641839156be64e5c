package net.ot24.et.zhongletong.ui.login;

import static net.ot24.et.sqtlib.ui.login.LoginFixture.dialog;
import static net.ot24.et.sqtlib.ui.login.LoginFixture.next;
import static net.ot24.et.sqtlib.ui.login.LoginFixture.press;
import static net.ot24.et.sqtlib.ui.login.LoginFixture.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.User;
import net.ot24.et.robo.ChildActivities;
import net.ot24.et.robo.NoSdkSandbox;
import net.ot24.et.robo.RealTabHost;
import net.ot24.et.robo.RealTabSpec;
import net.ot24.et.robo.Screens;
import net.ot24.et.sqtlib.ui.MainActivity;
import net.ot24.et.sqtlib.ui.login.LoginFixture;
import net.ot24.et.zhongletong.ui.SimpleMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The account at the app's start (MyApplication from the manifest, its routes to the Simple* screens):
 * login/auto with the stored account, and registration when none is stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabSpec.class, NoSdkSandbox.class, ChildActivities.class})
public class AutoLoginTest {

	Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		Screens.device(app, null);
		AppSettings.resetAccount();
		AppSettings.setShowGuide(false);
		Screens.noDialogs();
	}

	/** 301 (no such account) clears the stored uid and leads to registration, 302 (its password changed) to login. */
	void autoLoginAnswers(Class<? extends Activity> mainScreen) throws Exception {
		AppSettings.setUid("9" + LoginFixture.newNumber());
		Activity main = Robolectric.buildActivity(mainScreen).setup().get();
		press(dialog());
		assertEquals(SimpleRegisterManuActivity.class.getName(), next(main).getComponent().getClassName());
		assertEquals("", AppSettings.getUid());

		String pwd = LoginFixture.register(main, LoginFixture.newNumber());
		AppSettings.setPwd(pwd.equals("000000") ? "111111" : "000000");
		main = Robolectric.buildActivity(mainScreen).setup().get();
		press(dialog());
		assertEquals(SimpleLoginActivity.class.getName(), next(main).getComponent().getClassName());
		assertEquals("", AppSettings.getUid());
	}

	@Test
	public void appMainScreenAutoLoginAnswers301And302() throws Exception {
		autoLoginAnswers(SimpleMainActivity.class);
	}

	@Test
	public void sdkMainScreenAutoLoginAnswers301And302() throws Exception {
		autoLoginAnswers(MainActivity.class);
	}

	/** With no account stored the main screen registers the phone's own number (reg/option, reg/auto). */
	@Test
	public void noAccountRegistersThePhonesNumber() throws Exception {
		String num = LoginFixture.newNumber();
		Screens.phone(app, num);
		Robolectric.buildActivity(SimpleMainActivity.class).setup();
		for (int i = 0; i < 100 && AppSettings.getUid().isEmpty(); i++) {
			settle(100);
		}
		assertTrue(AppSettings.getUid().length() > 0);
		assertEquals(num, User.getFromDB().getPhone());
	}
}
