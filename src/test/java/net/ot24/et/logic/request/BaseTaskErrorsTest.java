/*
 * Exercises BaseTask's failure handling against StubServer: a 302 code in a reply, a redirect, a
 * truncated deflated reply, no active network, and parameters that can't be encoded. Dialogs
 * BaseTask queues land in s.pages; show and clickOk display one and press its positive button,
 * idling the main looper so click handlers and started activities take effect. A Recorder captures
 * the callback each task reports, and await(r) waits for it.
 */
package net.ot24.et.logic.request;

import static net.ot24.et.logic.request.StubServer.await;
import static net.ot24.et.logic.request.StubServer.op;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import java.util.Arrays;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.zip.DataFormatException;

import net.ot24.et.compression.ZipUtils;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.User;
import net.ot24.et.ui.dialog.CustomAlertDialog;
import net.ot24.et.utils.ResourceIds;
import net.ot24.et.zhongletong.ui.login.SimpleLoginActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The error paths BaseTask (and ApiTask under it) checks, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class BaseTaskErrorsTest {

	StubServer s;

	@Before
	public void setUp() throws Exception {
		s = new StubServer();
	}

	/** Shows the page BaseTask queued and returns its title. */
	private String show(int index) {
		// index counts queued pages from 0; the cast fails if that page is not a
		// CustomAlertDialog.
		CustomAlertDialog dialog = (CustomAlertDialog) s.pages.get(index);
		dialog.show();
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) dialog.findViewById(ResourceIds.getViewId("alertTitle"))).getText().toString();
	}

	private void clickOk(int index) {
		((CustomAlertDialog) s.pages.get(index)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Code 302 (log in again) on an ordinary request: BaseTask's dialog, whose button opens the login screen. */
	@Test
	public void code302ReplyOffersLogin() throws Exception {
		s.register();
		// A wrong stored password makes the server answer the ordinary request with code 302.
		AppSettings.setPwd("wrong!");
		Recorder r = new Recorder();
		UserGetTask task = new UserGetTask(s.activity, false);
		task.start(r);
		// Up to 600 rounds of 20 ms wait for a queued page; after the login dialog, the recorder
		// must still have no callback.
		for (int i = 0; i < 600 && s.pages.isEmpty(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertEquals("登录已失效，请重新登录", show(0));
		clickOk(0);
		// the app's module opens its login screen
		assertEquals(SimpleLoginActivity.class.getName(), shadowOf(s.app).getNextStartedActivity().getComponent().getClassName());
		assertNull(r.result);
	}

	/** A 302 redirect names the host to resend to; the request then completes there. */
	@Test
	public void redirectIsFollowedToTheLocationHost() throws Exception {
		s.register();
		// Switches the stub server to answer with a redirect before the request is made.
		op("redirect");
		Recorder r = new Recorder();
		new UserGetTask(s.activity, false).start(r);
		await(r);
		assertEquals("complete", r.result);
		assertEquals("5.00", User.getFromDB().getBalance());
	}

	/** A reply cut short is an error, not a request thread that never returns. */
	@Test
	public void aReplyCutShortIsAnError() throws Exception {
		final byte[] whole = ZipUtils.deflate("{\"data\":{}}".getBytes("UTF-8"));
		// Dropping the last four bytes truncates the deflate stream; inflate runs on a daemon
		// thread so a hang times out after ten seconds without keeping the JVM alive.
		FutureTask<byte[]> inflating = new FutureTask<byte[]>(() -> ZipUtils.inflate(Arrays.copyOf(whole, whole.length - 4)));
		Thread thread = new Thread(inflating);
		thread.setDaemon(true);
		thread.start();
		try {
			inflating.get(10, TimeUnit.SECONDS);
			// Reached only if inflate returned; a hang makes get throw TimeoutException, which
			// fails the test as well.
			fail();
		} catch (ExecutionException e) {
			assertTrue(e.getCause() instanceof DataFormatException);
		}
	}

	@Test
	public void noNetworkOffersTheNetworkSettings() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) s.app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how the absence of any connection is set up.
		shadowOf(cm).setActiveNetworkInfo(null);
		Recorder r = new Recorder();
		new UserGetTask(s.activity, false).setReportError(true).start(r);
		await(r);
		assertEquals("error:-1:联网异常:null", r.result);
		assertEquals("没有网络", show(0));
		clickOk(0);
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(s.app).getNextStartedActivity().getAction());
	}

	/** A request whose parameters can't be built is reported like a failed request. */
	@Test
	public void unbuildableParamsAreReportedNotThrown() throws Exception {
		Recorder r = new Recorder();
		new UserGetTask(s.activity, false) {
			@Override
			public void appendParams(JSONObject json) throws JSONException {
				// JSONObject.put rejects NaN with a JSONException, which the task must report
				// through onError instead of throwing.
				json.put("param", Double.NaN);
			}
		}.setReportError(true).start(r);
		await(r);
		assertEquals("error:-1:联网异常:请求数据错误: Forbidden numeric value: NaN", r.result);
		assertEquals("连接服务器失败", show(0));
	}
}
