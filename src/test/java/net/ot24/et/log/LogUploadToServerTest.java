/*
 * Checks that logged text ends up on the stub server by polling its /stub/logs endpoint for this
 * account's uid. The first test registers, brings up the main screen with the VoIP service
 * bindable, and writes a Call-channel line. It then dispatches *1234 and waits for three things:
 * the upload, the progress dialog to close, and the line to leave the fileLogger store. The second
 * test lets a thread die with an uncaught exception and waits for the crash text to reach the
 * server.
 */
package net.ot24.et.log;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import net.ot24.et.EtSdkManager;
import net.ot24.et.db.EtSetting;
import net.ot24.et.logic.request.StubServer;
import net.ot24.et.policy.NetworkPolicy;
import net.ot24.et.robo.ChildActivities;
import net.ot24.et.robo.NoSdkSandbox;
import net.ot24.et.robo.RealTabHost;
import net.ot24.et.robo.RealTabSpec;
import net.ot24.et.robo.Screens;
import net.ot24.et.zhongletong.ui.SimpleMainActivity;
import net.ot24.voip.VoipService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Logs reach the replacement server's log/upload: the file log on *1234, a crash through the app's LogManager. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabSpec.class, NoSdkSandbox.class, ChildActivities.class})
public class LogUploadToServerTest {

	/** The log text the server took from this account, waiting (main looper running) until it has text. */
	private static String uploaded(String text) throws Exception {
		String got = "";
		// got starts empty so the loop runs at least once; 300 rounds of 20 ms give roughly six
		// seconds, after which the last body is returned as it is and the caller's assertion
		// fails.
		for (int i = 0; i < 300 && !got.contains(text); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
			HttpURLConnection c = (HttpURLConnection) new URL("http://" + EtSdkManager.getServerUrl()
					+ "/stub/logs?uid=" + EtSetting.getUid()).openConnection();
			InputStream in = c.getInputStream();
			// A delimiter of \A (start of input) makes the whole body a single token; an empty
			// body has no token, so hasNext guards next.
			Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
			got = s.hasNext() ? s.next() : "";
			in.close();
		}
		return got;
	}

	@Test
	public void star1234FromTheMainPageUploadsTheFileLog() throws Exception {
		StubServer s = new StubServer();
		s.register();
		Screens.bindable(s.app, VoipService.class);
		ActivityController<SimpleMainActivity> main = Robolectric.buildActivity(SimpleMainActivity.class).setup();
		LogWriter.log(LogChannel.Call, "UICALL 13800000000");
		Thread.sleep(200); // the line reaches the store on the logger's own thread

		// NetworkPolicy.values()[0] takes the first declared policy, whichever it is.
		EtSdkManager.accountManager.dispatch("*1234", NetworkPolicy.values()[0], true);

		assertTrue(uploaded("Call\tUICALL 13800000000").contains("Call\tUICALL 13800000000"));
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		// The progress dialog closes some time after the upload is seen, so this waits up to 100
		// idle rounds of 20 ms.
		for (int i = 0; i < 100 && progress.isShowing(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertFalse(progress.isShowing());
		// what the server took leaves the store
		for (FileLog log : EtSdkManager.fileLogger.db.findAll(FileLog.class)) {
			assertFalse(log.log.equals("UICALL 13800000000"));
		}
		main.pause().stop().destroy();
	}

	@Test
	public void aCrashIsUploadedByTheAppsLogManager() throws Exception {
		StubServer s = new StubServer();
		s.register(); // the server's replies set the log level
		final String uid = EtSetting.getUid();

		Thread t = new Thread(new Runnable() {
			public void run() { throw new IllegalStateException("crash-" + uid); }
		});
		// join makes the thread's death, and the exception it leaves uncaught, happen before
		// polling starts.
		t.start();
		t.join();

		assertTrue(uploaded("crash-" + uid).contains("IllegalStateException: crash-" + uid));
	}
}
