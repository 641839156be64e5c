/*
 * Talks to VoipService through a local bind. bind starts the connection, onServiceConnected stores
 * the service taken from the VoipBinder, and each call forwards to it or does nothing while there
 * is no connection. start stores its profile and a started flag so that onServiceConnected can
 * repeat it. The static methods are separate: they read and write the advanced audio settings kept
 * in VoipConfig.
 */
package net.ot24.voip;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * 绑定 VoipService 的客户端。start 在连接建立之前调用时, 帐号在连接建立后交给服务;
 * 其他调用在连接之前无效。
 */
public class VoipClient implements ServiceConnection {

	final Context context;
	/**
	 * Null until connected, and null again after unbind or a lost connection.
	 */
	VoipService service = null;
	VoipProfile profile = null;
	/**
	 * start sets this and nothing here clears it, so every later reconnection repeats the start.
	 */
	boolean started = false;

	public VoipClient(Context context) {
		this.context = context;
	}

	public void bind() {
		// BIND_AUTO_CREATE creates the service if it isn't running. The connection arrives later
		// on the main thread, never during this call.
		context.bindService(new Intent(context, VoipService.class), this, Context.BIND_AUTO_CREATE);
	}

	public void unbind() {
		// onServiceDisconnected isn't called after your own unbind, so service is cleared here.
		context.unbindService(this);
		service = null;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		// The cast works only because the service returns a VoipBinder from a local bind.
		service = ((VoipBinder) binder).getService();
		if (started) {
			service.startWithProfile(profile);
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// Called when the service's process is lost. The bind stays in place, so a later
		// reconnection runs onServiceConnected and repeats start.
		service = null;
	}

	/** null: the account the service saved last. */
	public void start(VoipProfile profile) {
		this.profile = profile;
		started = true;
		// Before the connection is up, the profile just waits in the fields.
		if (service != null) {
			service.startWithProfile(profile);
		}
	}

	public void register() {
		if (service != null) {
			service.register();
		}
	}

	public void unregister() {
		if (service != null) {
			service.unregister();
		}
	}

	public boolean isRegistered() {
		// False while not connected, whatever the service's own state.
		return service != null && service.isRegistered();
	}

	public void answer() {
		if (service != null) {
			service.answer();
		}
	}

	public void deny() {
		if (service != null) {
			service.deny();
		}
	}

	public void hangup() {
		if (service != null) {
			service.hangup();
		}
	}

	public void sendDtmf(char key) {
		if (service != null) {
			service.sendDtmf(String.valueOf(key));
		}
	}

	/** extraHeader goes with the INVITE to the switch. */
	public void makeCall(String number, String extraHeader) {
		// With no service connected, the call is dropped and no error comes back.
		InviteRequest request = new InviteRequest();
		request.number = number;
		request.callerId = extraHeader;
		if (service != null) {
			service.invite(request);
		}
	}

	// 高级设置: 回音消除
	public static void setSpeaker(Context context, boolean enable) {
		// Writes the echo setting as 1 or 0.
		VoipConfig.getInstance(context).setEcho(enable ? 1 : 0);
	}

	public static boolean isRunning(Context context) {
		// True for any non-zero echo value.
		return VoipConfig.getInstance(context).getEcho() != 0;
	}

	// 高级设置: 音质, 0 标准 (G729), 1 高清 (iLBC)
	public static int getState(Context context) {
		// Payload 98 reads as mode 1, and any other payload reads as 0.
		return VoipConfig.getInstance(context).getCodecPayload() == 98 ? 1 : 0;
	}

	public static void setMode(Context context, int mode) {
		if (mode == 1) {
			// Any mode other than 1 selects G729.
			VoipConfig.getInstance(context).useIlbcCodec();
		} else {
			VoipConfig.getInstance(context).useG729Codec();
		}
	}

	// 高级设置: 音量放大, 0..8
	public static int getScale(Context context) {
		// Returns the stored agc value as it is.
		return VoipConfig.getInstance(context).getAgc();
	}

	public static void setScale(Context context, int scale) {
		// The value is written as given; this method doesn't check the 0 to 8 range.
		VoipConfig.getInstance(context).setAgc(scale);
	}
}
