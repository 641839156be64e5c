package net.ot24.et.call;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import net.ot24.et.EtSdkManager;
import net.ot24.et.SdkConfig;
import net.ot24.et.log.FileLogger;
import net.ot24.et.log.LogChannel;
import net.ot24.et.log.LogWriter;
import net.ot24.et.policy.NetworkPolicy;
import net.ot24.et.policy.TargetDispatcher;
import net.ot24.et.ui.debug.DebugActivity;
import net.ot24.et.ui.debug.DebugLogger;
import net.ot24.et.ui.debug.MeasureToolManager;
import net.ot24.et.utils.DeviceUtils;

public class DialInterceptor extends TargetDispatcher {

	/**
	 * Created lazily without synchronization, so it should be reached from one thread.
	 */
	private static DialInterceptor instance;

	protected DialInterceptor(Context context) {
		super(context);
	}
	
	public static TargetDispatcher getInstance(Context context) {
		if (instance == null) {
			instance = new DialInterceptor(context);
		}
		return instance;
	}

	@Override
	public void dispatchTargets(List<String> phones, NetworkPolicy device,
			boolean isFromUser, String callFrom) {
		Context context = DeviceUtils.getContext();
		StringBuffer sb = new StringBuffer();
		// Each number ends with "\n", so one number "*8888" becomes "*8888\n". All the codes below
		// must include that newline.
		for (String phone : phones) {
			sb.append(phone).append("\n");
		}
		String phone = sb.toString();

		LogWriter.log(LogChannel.Call, "UICALL主叫\n号码：" + phone + "\n策略:" + device.name());

		// WARN !!! 测试专用
		if (EtSdkManager.getDebugChannel().equals(SdkConfig.channelId)) {
			if ("*8888\n".equals(phone)) {
				Intent intent = new Intent(context, DebugActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				return;
			} else if ("*6789\n".equals(phone)) {
				DebugLogger.getInstance().start();
				return;
			} else if ("*9876\n".equals(phone)) {
				DebugLogger.getInstance().stop();
				return;
			} else if ("*5555\n".equals(phone)) {
				MeasureToolManager.getInstance().showOverlay();
				return;
			} else if ("*6666\n".equals(phone)) {
				MeasureToolManager.getInstance().hideOverlay();
				return;
			}
		}

		// The log-upload code is checked on every channel. It uses the current container Activity
		// when one exists, and the stored context otherwise.
		if ("*1234\n".equals(phone)) {
			Activity currentActivity = (Activity) EtSdkManager.activityStack.getActivity(EtSdkManager.upgradeListener.getPageClass());
			FileLogger.getInstance().upload(
					currentActivity == null ? this.context : currentActivity,
					new DialInterceptorListener(this),
					currentActivity != null);

			return;
		}

		// This comparison never matches, because phone always ends with "\n".
		if (phone.equals("80089")) {

		}

		
		Intent intent = new Intent(context, EtSdkManager.upgradeListener.getServiceClass());
		intent.putExtra("isCaller", true);
		intent.putExtra("phones", phone);
		intent.putExtra("isVideo", false);
		intent.putExtra("callfrom", callFrom);
		// The strategy is sent as its ordinal, so reordering NetworkPolicy changes what the
		// service receives.
		intent.putExtra("callTactics", device.ordinal());
		
		
		context.startService(intent);
		
		
	}
}
