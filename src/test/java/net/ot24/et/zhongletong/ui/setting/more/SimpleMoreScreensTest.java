/*
 * Checks the app's More and About screens: the version shown and the service call on About, where
 * each More row leads, and the update check against the stub server's release entry. op sends
 * control requests to the stub, and noRelease puts the release entry back after each test so that
 * the next test starts with nothing newer. dialogAfter(n) waits until more than n dialogs were
 * captured and returns the newest, so a test can wait for each of its dialogs in turn.
 */
package net.ot24.et.zhongletong.ui.setting.more;

import static net.ot24.et.logic.request.StubServer.op;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.net.URLEncoder;

import net.ot24.et.logic.request.StubServer;
import net.ot24.et.sqtlib.ui.setting.more.GetPwdActivity;
import net.ot24.et.sqtlib.ui.setting.more.HelpActivity;
import net.ot24.et.sqtlib.ui.setting.more.ModifyPwdActivity;
import net.ot24.et.ui.dialog.CustomAlertDialog;
import net.ot24.et.utils.ResourceIds;
import net.ot24.et.zhongletong.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** The app's More and About screens (what MyApplication routes the SDK's to), against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class SimpleMoreScreensTest {

	StubServer s;

	@Before
	public void setUp() throws Exception {
		s = new StubServer();
		s.showPages();
	}

	@After
	public void noRelease() throws Exception {
		// Sets the release back to 1.0.4, the version About reports, with no download URL, so a
		// check afterwards finds nothing newer.
		op("release?ver=1.0.4&url=");
	}

	/** The next screen a tap on the row opens. */
	static Intent tap(Activity a, int row) {
		View v = a.findViewById(row);
		// Both events share one down time and the up follows 50 ms later, which the rows accept as
		// a tap.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
		// This consumes the activity's next launch, so each tap in a sequence reads its own.
		return shadowOf(a).getNextStartedActivity();
	}

	CustomAlertDialog dialogAfter(int n) throws InterruptedException {
		// The loop runs while no more than n pages exist and gives up after 300 rounds, returning
		// whatever page is last at that point.
		for (int i = 0; i < 300 && s.pages.size() <= n; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		return (CustomAlertDialog) s.pages.get(s.pages.size() - 1);
	}

	static String message(CustomAlertDialog d) {
		return ((TextView) d.findViewById(ResourceIds.getViewId("message"))).getText().toString();
	}

	@Test
	public void aboutShowsTheVersionAndCallsCustomerService() {
		SimpleAboutUsActivity about = Robolectric.setupActivity(SimpleAboutUsActivity.class);
		assertEquals("1.0.4版", ((TextView) about.findViewById(R.id.tv_aboutus_corp_name)).getText().toString());
		about.findViewById(R.id.lv_aboutus_call_service).performClick();
		Intent call = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4008001234", call.getDataString());
	}

	/** The rows the app keeps; About is the SDK's screen, which MyApplication routes to the app's. */
	@Test
	public void theRowsOpenTheirScreens() {
		SimpleMoreAppActivity more = Robolectric.setupActivity(SimpleMoreAppActivity.class);
		// The feedback row is checked by its visibility only and is never tapped.
		assertEquals(View.GONE, more.findViewById(R.id.lv_role_more_feedback).getVisibility());
		assertEquals(GetPwdActivity.class.getName(), tap(more, R.id.lv_role_more_get_pwd).getComponent().getClassName());
		assertEquals(ModifyPwdActivity.class.getName(), tap(more, R.id.lv_role_more_modify_pwd).getComponent().getClassName());
		assertEquals(HelpActivity.class.getName(), tap(more, R.id.lv_role_more_setting).getComponent().getClassName());
		assertEquals(SimpleAboutUsActivity.class.getName(), tap(more, R.id.lv_role_more_about_us).getComponent().getClassName());
	}

	@Test
	public void theUpdateCheckPromptsForANewVersionAndOpensItsDownload() throws Exception {
		s.register();
		// Storage is reported as mounted before the screen is built, so the update flow runs with
		// external storage present.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SimpleMoreAppActivity more = Robolectric.setupActivity(SimpleMoreAppActivity.class);
		// Each check starts from cleared update info, so the second request reflects the release
		// set through op.
		more.clearUpdateInfo();
		more.requestUpdate();
		// With the stub's release still at 1.0.4, the first check must report the current version
		// as the latest, in dialog 0.
		assertEquals("当前已是最新版本", message(dialogAfter(0)));

		// The URL and the hint are URL-encoded because they travel as query values of the stub's
		// release request.
		op("release?ver=1.0.5&url=" + URLEncoder.encode("http://dl.example/app-1.0.5.apk", "UTF-8")
				+ "&hint=" + URLEncoder.encode("1.0.5 版已发布", "UTF-8"));
		more.clearUpdateInfo();
		more.requestUpdate();
		// Waits for a second captured page, which is the update prompt.
		CustomAlertDialog prompt = dialogAfter(1);
		assertEquals("1.0.5 版已发布", message(prompt));
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent download = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		// The download opens as a plain view intent on the release URL.
		assertEquals("http://dl.example/app-1.0.5.apk", download.getDataString());
	}
}
