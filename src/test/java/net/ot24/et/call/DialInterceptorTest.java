/*
 * Calls dispatch and reads the service intent it started from the shadow application.
 */
package net.ot24.et.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.call.service.CallBaseService;
import net.ot24.et.policy.NetworkPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Dialing hands the numbers and the call options to the app's call service. */
@RunWith(RobolectricTestRunner.class)
public class DialInterceptorTest {

	@Test
	public void dialStartsTheCallServiceAsAVoiceCall() {
		Application app = RuntimeEnvironment.getApplication();
		// The numbers are comma-separated; the first NetworkPolicy constant is passed as the call
		// tactic.
		EtSdkManager.accountManager.dispatch("10086,95555", NetworkPolicy.values()[0], true);

		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(CallBaseService.class.getName(), started.getComponent().getClassName());
		// Each number is followed by a newline: "a,b" becomes "a\nb\n".
		assertEquals("10086\n95555\n", started.getStringExtra("phones"));
		// The -1 default makes a missing extra fail; the first policy is expected to arrive as 0.
		assertEquals(0, started.getIntExtra("callTactics", -1));
		// the call comes from the user, which doesn't make it a video call
		assertFalse(started.getBooleanExtra("isVideo", true));
	}
}
