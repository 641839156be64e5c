/*
 * Saves one HTTP timing record through CallQualityStatistics and checks the report text that
 * reaches the logger. A DB is set as message handler so the record has a store, and an anonymous
 * Logger set as device info provider collects every logged message in a StringBuilder. With a
 * single sample, the expected averages are 0.0.
 */
package net.ot24.et.call;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import net.ot24.et.EtApplication;
import net.ot24.et.EtSdkManager;
import net.ot24.et.db.DB;
import net.ot24.et.entity.HttpInfo;
import net.ot24.et.policy.LogEvent;
import net.ot24.et.policy.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The call-quality report built from the last requests' timings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = EtApplication.class)
public class CallStatisticsTest {

	@Test
	public void reportWithOneRequestHasNoBrokenAverages() {
		Application app = RuntimeEnvironment.getApplication();
		EtSdkManager.init(app);
		EtSdkManager.setMessageHandler(DB.getInstance(app, "CallStatisticsTest", 1, null));
		final StringBuilder report = new StringBuilder();
		EtSdkManager.setDeviceInfoProvider(new Logger(app) {
			public void init(Activity activity, Bundle bundle) { }
			public void logWithDuration(LogEvent type, String msg, long duration) { report.append(msg); }
			public void flush() { }
		});
		HttpInfo request = new HttpInfo();
		request.setUrl("user/get");
		// A 120 ms connect and an 800 ms read of 2048 bytes; even so, the report must show 0.0 for
		// both averages.
		request.connectSpendTime(120);
		request.readSpendTimeAndLength(800, 2048);
		CallQualityStatistics.saveHttpInfo(request);

		// values()[0] uses whichever CallQuality constant is declared first.
		CallQualityStatistics.uploadReport(CallQuality.values()[0]);

		assertTrue(report.toString(), report.toString().contains("connectAvg:0.0,speedAvg:0.0"));
	}
}
