package net.ot24.et.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import net.ot24.et.EtApplication;
import net.ot24.et.EtSdkManager;
import net.ot24.et.policy.Module;
import net.ot24.et.policy.NetworkPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Dialing hands the numbers and the call options to the app's call service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = EtApplication.class)
public class DialInterceptorTest {

	public static class CallService extends Service {
		public IBinder onBind(Intent intent) { return null; }
	}

	@Test
	public void dialStartsTheCallServiceAsAVoiceCall() {
		Application app = RuntimeEnvironment.getApplication();
		EtSdkManager.init(app);
		EtSdkManager.setSdkCallback(new Module() {
			public String getName() { return "test"; }
			public void onInit() { }
			public Class getPageClass() { return null; }
			public Intent createLaunchIntent() { return null; }
			public void onPrepare() { }
			public void onRelease() { }
			public Intent createIntent(Context context) { return null; }
			public Class getServiceClass() { return CallService.class; }
			public void onRefresh() { }
		});

		EtSdkManager.accountManager.dispatch("10086,95555", NetworkPolicy.values()[0], true);

		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(CallService.class.getName(), started.getComponent().getClassName());
		assertEquals("10086\n95555\n", started.getStringExtra("phones"));
		assertEquals(0, started.getIntExtra("callTactics", -1));
		// the call comes from the user, which doesn't make it a video call
		assertFalse(started.getBooleanExtra("isVideo", true));
	}
}
