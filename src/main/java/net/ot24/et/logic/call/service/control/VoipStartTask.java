/*
 * Runnable posted on the controller's handler that starts push and the main VoIP client with one
 * set of credentials once an activity is available. While no activity is available, it reposts
 * itself every second.
 */
package net.ot24.et.logic.call.service.control;

import net.ot24.et.EtSdkManager;
import net.ot24.et.log.LogChannel;
import net.ot24.et.log.LogWriter;
import net.ot24.et.logic.call.model.CallParams;
import net.ot24.et.policy.LogEvent;
import net.ot24.push.PushLauncher;
import net.ot24.voip.VoipClient;
import net.ot24.voip.VoipProfile;

class VoipStartTask implements Runnable {
	final VoipCallController c;
	CallParams callInfo;

	VoipStartTask(VoipCallController c, CallParams callInfo) {
		this.c = c;
		this.callInfo = callInfo;

	}

	@Override
	public void run() {

		// The counter lives on the controller. Runs 1 to 9 without an activity repost, and the
		// tenth such run only logs and stops.
		c.retryCount++;

		if (c.activity == null) {

			if (c.retryCount < 10) {
				c.mainHandler.postDelayed(new VoipStartTask(c, callInfo), 1000);
			} else {

				EtSdkManager.deviceInfoProvider.log(LogEvent.info, "0秒主界面都没启动");

			}

		} else {
			LogWriter.log(LogChannel.Call,
					"PushManager.startService" + "\n" + callInfo.toString());

			PushLauncher.startWithParams(c.activity, callInfo.getPushIp(),
					callInfo.getPushId(), callInfo.getPushPwd(), callInfo.getPushToken(), callInfo.getPushTopic());

			// Reuses an existing mainVoip, so only the first successful run binds a client.
			if (c.mainVoip == null) {
				c.mainVoip = new VoipClient(c.activity);

				LogWriter.log(LogChannel.Call,
						"maimVoip" + "." + "bind()");

				c.mainVoip.bind();
			}
			VoipProfile profile = new VoipProfile();
			// sip address has the form host:port
			String sip_address = callInfo.getSipIp();
			// Requires host:port. For example, "host:5060" gives host "host" and port 5060, while
			// a value without a colon makes ip_array[1] throw.
			String[] ip_array = sip_address.split(":");
			profile.host = ip_array[0];
			profile.port = Integer.parseInt(ip_array[1]);
			profile.username = callInfo.getSipId();
			profile.password = callInfo.getSipPwd();

			profile.outboundPort = 5061;

			LogWriter.log(LogChannel.Call,
					"maimVoip" + "." + "start(profile)" + "\n"
							+ profile.toString());

			c.mainVoip.start(profile);
		}

	}
}
