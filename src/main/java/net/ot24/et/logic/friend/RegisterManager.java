/*
 * Runs automatic registration through static state shared with RegisterStep. start clears orders
 * and the index and requests the options. Every finished step calls onStepDone, and tryNext runs
 * the next method. The listener from init is read only when a step ends. Because all of this state
 * is static, only one registration can run at a time.
 */
package net.ot24.et.logic.friend;

import android.app.Activity;
import android.telephony.SmsManager;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.request.RegAutoTask;
import net.ot24.et.logic.request.RegOptionTask;
import net.ot24.et.utils.DeviceUtils;
import net.ot24.et.utils.PhoneNumberProvider;
import net.ot24.et.utils.StringUtils;

/**
 * 自动注册：先向服务器取注册方式（reg/option，RegOptionTask 把结果存入 EtSdkManager.database），
 * 再按服务器给的顺序（regOrders）逐个尝试，直到登录：
 * auto - 用本机号码直接注册；sms - 把本机 uuid 发短信到 smsNum，再查询 smsQuery 次、每次间隔 smsWait 秒；
 * wap - 经运营商网关访问 wapUrl（最多 wapRetry 次），再查询 wapQuery 次、每次间隔 wapWait 秒。
 */
public class RegisterManager {

	/**
	 * 注册状态文字（短信注册时为上行号码）
	 */
	public static String statusText = "";

	static Activity activity;
	static RegisterListener listener;
	static String[] orders;
	/**
	 * Index into orders. It moves forward before a method runs, so a method that fails is not
	 * tried again.
	 */
	static int next;

	public static void start(Activity act) {
		activity = act;
		orders = null;
		next = 0;
		new RegOptionTask(act).start(new RegisterStep(null, 0, 0));
	}

	public static void init(Activity act, RegisterListener registerListener) {
		activity = act;
		listener = registerListener;
	}

	/**
	 * 一步结束：已登录则注册完成，否则试下一种方式
	 */
	static void onStepDone() {
		if (StringUtils.isNotEmpty(AppSettings.getUid())) {
			if (listener != null) {
				listener.onRegisterDone();
			}
		} else {
			tryNext();
		}
	}

	static void tryNext() {
		// A null list means the options have not arrived yet. Going past the end stops the flow
		// with no callback.
		if (orders == null || next >= orders.length) {
			return;
		}
		String method = orders[next++];
		String uuid = DeviceUtils.getUuid(activity);
		if ("auto".equals(method)) {
			String num = PhoneNumberProvider.getPhoneNumber();
			if (StringUtils.isEmpty(num)) {
				// With no number of its own, the auto method is skipped at once.
				tryNext();
				return;
			}
			new RegAutoTask(activity, "CN", num, uuid).start(new RegisterStep(null, 0, 0));
		} else if ("sms".equals(method)) {
			// The message body is the device uuid, the same uuid the later query sends.
			SmsManager.getDefault().sendTextMessage((String) EtSdkManager.database.get("smsNum"), null, uuid, null, null);
			new RegisterStep(method, toInt(EtSdkManager.database.get("smsQuery")),
					toInt(EtSdkManager.database.get("smsWait"))).schedule();
		} else if ("wap".equals(method)) {
			new WapGateThread((String) EtSdkManager.database.get("wapUrl"), toInt(EtSdkManager.database.get("wapRetry")),
					new RegisterStep(method, toInt(EtSdkManager.database.get("wapQuery")),
							toInt(EtSdkManager.database.get("wapWait")))).start();
		} else {
			tryNext();
		}
	}

	/**
	 * Turns "5" or 5 into 5. null or other text gives 0, and with 0 queries the step moves
	 * straight to the next method.
	 */
	static int toInt(Object value) {
		try {
			return Integer.parseInt(String.valueOf(value));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
