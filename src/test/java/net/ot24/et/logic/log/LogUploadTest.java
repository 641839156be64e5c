/*
 * Saves one Log row, hands it to LogManager.uploadLogs with the first argument false, and polls
 * the database until the row is gone. The stub server must accept the upload and the app must then
 * delete what it sent; 600 rounds of 20 ms bound the wait at about twelve seconds.
 */
package net.ot24.et.logic.log;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Date;
import java.util.List;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.entity.Log;
import net.ot24.et.logic.request.StubServer;
import net.ot24.et.policy.LogEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** log/upload through LogManager: the server checks the md5; logs it took are deleted. */
@RunWith(RobolectricTestRunner.class)
public class LogUploadTest {

	@Test
	public void uploadedLogsAreDeletedEvenForAnUploadNotMarkedImmediate() throws Exception {
		StubServer s = new StubServer();
		s.register();
		Log log = new Log(new Date(), LogEvent.open, "main", 0, 0, "t1");
		log.setNet("wifi");
		EtSdkManager.messageHandler.save(log);
		List<Log> logs = EtSdkManager.messageHandler.findAll(Log.class);
		assertEquals(1, logs.size());

		new LogManager(s.app).uploadLogs(false, 0, logs);
		for (int i = 0; i < 600 && !EtSdkManager.messageHandler.findAll(Log.class).isEmpty(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertEquals(0, EtSdkManager.messageHandler.findAll(Log.class).size());
	}
}
