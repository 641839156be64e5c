/*
 * Starts push and SIP registration for a saved or newly logged-in user once the controller has an
 * activity, retrying every second while it has none. When the activity exists, it launches push
 * with the profile's push fields. It then binds the shared mainVoip if it has not been created
 * yet. Finally it starts that client with a profile built from the SIP fields.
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

class CallStartTask implements Runnable {
	final CallController owner;
	CallParams callProfile;

	CallStartTask(CallController callController, CallParams params) {
		this.owner=callController;
		this.callProfile = params;
	}

	@Override
	public void run() {
		// Shared count: the first run makes it 1, so at most ten runs wait before the last one
		// gives up with a log entry.
		owner.retryCount++;
		if (owner.activity == null) {
			if (owner.retryCount < 10) {
				owner.handler.postDelayed(new CallStartTask(owner, callProfile), 1000);
			} else {
				EtSdkManager.deviceInfoProvider.log(LogEvent.info, "0秒主界面都没启动");
			}
		} else {
			LogWriter.log(LogChannel.Call, "PushManager.startService\n" + callProfile.toString());
			PushLauncher.startWithParams(owner.activity, callProfile.getPushIp(), callProfile.getPushId(),
					callProfile.getPushPwd(), callProfile.getPushToken(), callProfile.getPushTopic());
			
			if (owner.mainVoip == null) {
				owner.mainVoip = new VoipClient(owner.activity);
				LogWriter.log(LogChannel.Call, "maimVoip.bind()");
				owner.mainVoip.bind();
			}
			
			VoipProfile profile = new VoipProfile();
			// sip 地址格式为 host:port
			String[] ip = callProfile.getSipIp().split(":");
			profile.host = ip[0];
			profile.port = Integer.parseInt(ip[1]);
			profile.username = callProfile.getSipId();
			profile.password = callProfile.getSipPwd();
			profile.outboundPort = 5061;
			LogWriter.log(LogChannel.Call, "maimVoip.start(profile)\n" + profile.toString());
			owner.mainVoip.start(profile);
		}
	}

}
