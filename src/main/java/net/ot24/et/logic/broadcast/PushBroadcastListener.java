/*
 * Receives the app's own push broadcasts and turns each JSON payload into an action: a
 * notification, a stored message, a call-service start or a log upload. onReceive accepts only the
 * package-specific NOTIFY action, reads the JSON from the "JSONObjectString" extra and drops
 * repeats by their "stamp". It then dispatches on the "t" field to one private handler per type.
 * Handlers read required keys with getString, so a missing key throws JSONException and is caught
 * in onReceive. Most notification handlers build an Intent to EtSdkManager.upgradeListener's page
 * class, tagged with a "what" extra.
 */
package net.ot24.et.logic.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.ot24.et.utils.Base64Coder;
import net.ot24.et.compression.NetworkUtils;
import net.ot24.et.EtSdkManager;
import net.ot24.et.log.LogChannel;
import net.ot24.et.log.LogWriter;
import net.ot24.et.logic.call.manager.CallEvent;
import net.ot24.et.logic.call.manager.CallManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.Msg;
import net.ot24.et.logic.entity.User;
import net.ot24.et.logic.friend.WelcomeDownloader;
import net.ot24.et.ui.notification.NotificationHelper;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.DeviceUtils;
import net.ot24.et.utils.StringUtils;
import net.ot24.voip.OnlineService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushBroadcastListener extends BroadcastReceiver {
	/**
	 * Stamps of pushes already handled, shared by every instance of the receiver because the field
	 * is static. It holds at most 101 entries; when full, the next new stamp clears it, so older
	 * stamps are forgotten and a repeat of one of them would be handled again.
	 */
	static Set<String> msgids = new HashSet<String>();

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Only the action built from the package name plus ".NOTIFY" is handled; every other
		// action, and a null action, is ignored.
		if ((context.getPackageName() + ".NOTIFY").equals(action)) {
			String json_str = intent.getStringExtra("JSONObjectString");
			if (StringUtils.isNotEmpty(json_str)) {
				try {
					JSONObject j = new JSONObject(json_str);
					DebugLog.logInfo(json_str);
					LogWriter.log(LogChannel.BSK, json_str);
					// Only payloads that carry a stamp are deduplicated; one without "stamp" is
					// handled every time it arrives.
					if (j.has("stamp")) {
						final String stamp = j.getString("stamp");
						if (msgids.contains(stamp)) {
							LogWriter.log(LogChannel.BSK, "PUSH重复");
							return;
						}
						// The size check runs before the add. With 100 stamps stored, a new one
						// makes 101; the next new stamp finds 101 > 100, clears the set and leaves
						// it holding just itself.
						if (msgids.size() > 100) {
							msgids.clear();
						}
						msgids.add(stamp);
					}

					// The type match ignores case, and a payload with an unknown "t" or no "t" is
					// only logged.
					if (j.has("t")) {
						String t = j.getString("t");
						if ("call".equalsIgnoreCase(t)) {
							handleCall(context, j);
						} else if ("answer".equalsIgnoreCase(t)) {
							handleAnswer(context, j);
						} else if ("prefer".equalsIgnoreCase(t)) {
							handlePrefer(context, j);
						} else if ("upgrade".equalsIgnoreCase(t)) {
							handleUpgrade(context, j);
						} else if ("notify".equalsIgnoreCase(t)) {
							handleNotify(context, j);
						} else if ("welcome".equalsIgnoreCase(t)) {
							handleWelcome(context, j);
						} else if ("smspay".equalsIgnoreCase(t)) {
							handleSmsPay(context, j);
						} else if ("msg".equalsIgnoreCase(t)) {
							handleMessages(context, j);
						} else if ("ejump".equalsIgnoreCase(t)) {
							handleEjump(context, j);
						} else if ("system.brower".equalsIgnoreCase(t)) {
							handleBrowserUrl(context, j);
						} else if ("activity.prefer".equalsIgnoreCase(t)) {
							handlePreferActivity(context, j);
						} else if ("activity.pay".equalsIgnoreCase(t)) {
							handlePayActivity(context, j);
						} else if ("activity.persional".equalsIgnoreCase(t)) {
							handlePersonalActivity(context, j);
						} else if ("filelog.upload".equalsIgnoreCase(t)) {
							handleDataReminder(context, j);
						} else if ("oem.inittag".equalsIgnoreCase(t)) {
							// Re-broadcasts as an ordered broadcast whose action is the package
							// name plus ".OEM", with no receiver permission.
							Intent remarket = createNotifyIntent(DeviceUtils.getContext(), "OEM");
							DeviceUtils.getContext().sendOrderedBroadcast(remarket, null);
						}
					}
				} catch (JSONException e) {
					// A malformed payload or a missing required key in any handler ends up here,
					// so the exception never leaves onReceive.
					LogWriter.log(LogChannel.Push, "协议异常" + "JSONException\n"
							+ json_str);
					DebugLog.debugToast(context, "PUSH协议异常" + e.getMessage());
				} catch (Exception e) {
					// Catches every other failure, including a NumberFormatException from a
					// non-numeric "day" in handleDataReminder.
					e.printStackTrace();
					LogWriter.log(LogChannel.Push, "PUSH异常" + e.getMessage());
					DebugLog.debugToast(context, "PUSH异常" + e.getMessage());
				}
			}
		}
	}

	/**
	 * All three keys are required; the action string is passed unchanged to the page through the
	 * "action" extra.
	 */
	private void handleEjump(Context context, JSONObject j) throws JSONException {
		String title = j.getString("title");
		String body = j.getString("body");
		String action = j.getString("action");

		Intent isp = new Intent(DeviceUtils.getContext(), EtSdkManager.upgradeListener.getPageClass());
		isp.putExtra("what", "ejump");
		isp.putExtra("action", action);
		NotificationHelper.getInstance(DeviceUtils.getContext()).showNotification(title, body, false, isp,
				true, true, true);

	}

	/**
	 * Builds an Intent whose action is the package name, a dot and the key; with package p and key
	 * "OEM" the action is "p.OEM".
	 */
	static Intent createNotifyIntent(Context context, String key) {
		return new Intent(context.getPackageName() + "." + key);
	}

	/**
	 * 上传文件日志
	 */
	private void handleDataReminder(Context context, JSONObject j)
			throws JSONException {
		// "day" arrives as a string and must hold a decimal integer, because it goes through
		// Integer.parseInt.
		String day = j.getString("day");
		String net = j.getString("net");
		// The last flag is true only when "net" equals "wifi", ignoring case; any other value
		// passes false.
		EtSdkManager.fileLogger.upload(context, null, false,
				Integer.parseInt(day), "wifi".equalsIgnoreCase(net));
	}

	/**
	 * 个人动态消息
	 */
	private void handlePersonalActivity(Context context, JSONObject j)
			throws JSONException {
		String title = j.getString("title");
		String body = j.getString("body");

		// No notification is shown when the body is empty; the pay and prefer activity handlers
		// below follow the same pattern and differ only in their "what" tag.
		if (StringUtils.isEmpty(body)) {
			return;
		}

		Intent isp = new Intent(DeviceUtils.getContext(), EtSdkManager.upgradeListener.getPageClass());
		isp.putExtra("what", "activity.persional");
		NotificationHelper.getInstance(DeviceUtils.getContext()).showNotification(title, body, false, isp,
				true, true, true);
	}

	/**
	 * 消费通知
	 */
	private void handlePayActivity(Context context, JSONObject j)
			throws JSONException {
		String title = j.getString("title");
		String body = j.getString("body");

		if (StringUtils.isEmpty(body)) {
			return;
		}

		Intent isp = new Intent(DeviceUtils.getContext(), EtSdkManager.upgradeListener.getPageClass());
		isp.putExtra("what", "activity.pay");
		NotificationHelper.getInstance(DeviceUtils.getContext()).showNotification(title, body, false, isp,
				true, true, true);
	}

	/**
	 * 优惠信息
	 */
	private void handlePreferActivity(Context context, JSONObject j)
			throws JSONException {
		String title = j.getString("title");
		String body = j.getString("body");

		if (StringUtils.isEmpty(body)) {
			return;
		}

		Intent isp = new Intent(DeviceUtils.getContext(), EtSdkManager.upgradeListener.getPageClass());
		isp.putExtra("what", "activity.prefer");
		NotificationHelper.getInstance(DeviceUtils.getContext()).showNotification(title, body, false, isp,
				true, true, true);
	}

	/**
	 * 打开自带浏览器
	 */
	private void handleBrowserUrl(Context context, JSONObject j) throws JSONException {
		String title = j.getString("title");
		String body = j.getString("body");
		String url = j.getString("url");

		if (StringUtils.isEmpty(body)) {
			return;
		}

		Intent isp = new Intent(DeviceUtils.getContext(), EtSdkManager.upgradeListener.getPageClass());
		// The page gets the URL in "weburl" and the title again in "title" as well as the
		// notification text.
		isp.putExtra("what", "system.brower");
		isp.putExtra("weburl", url);
		isp.putExtra("title", title);
		NotificationHelper.getInstance(DeviceUtils.getContext()).showNotification(title, body, false, isp,
				true, true, true);
	}

	// 处理消息
	private void handleMessages(Context context, JSONObject j) throws JSONException {

		// Stores each new message from the "msg" array for the current user. Afterwards it records
		// the id of the last message in the array as the user's message version, but only if that
		// last message has a non-blank body.
		User u = User.getFromDB();
		JSONArray JArray = j.getJSONArray("msg"); // 新消息内容的JSON 数组

		String ii = "";
		String bb = "";

		if (JArray != null && JArray.length() > 0) {
			for (int i = 0; i < JArray.length(); i++) {
				JSONObject o = (JSONObject) JArray.get(i);

				// ii and bb are overwritten on every pass, so after the loop they hold the id and
				// body of the last array element, not of the last saved one.
				String i_ = o.getString("i");// msgid
				ii = i_;
				String t = o.getString("t");
				String h = o.getString("h");
				String b = o.getString("b");
				bb = b;
				String w = o.getString("w");
				String e = o.getString("e");
				String r = o.getString("r");

				String from = "";
				if (o.has("from")) {
					from = o.getString("from");
				}
				String to = "";
				if (o.has("to")) {
					to = o.getString("to");
				}

				// Messages sent by the current user have r forced to "1", whatever the payload
				// said.
				if (from == null || from.equals(u.getUid())) {
					r = "1";
				}

				// 单引号及LIKE通配符转义，防止拼接的查询条件被篡改
				List<Msg> f = EtSdkManager.messageHandler.findAllByWhere(Msg.class, "uid like '"
						+ likeLiteral(String.valueOf(AppSettings.getUid())) + "' escape '\\'"
						+ " and msgid like '" + likeLiteral(i_) + "' escape '\\'");

				// A message is saved only when no row exists for this uid and msgid and its body
				// is non-empty. A repeated msgid is therefore skipped, and so is its setFlag call.
				if (f != null && f.size() == 0 && bb != null && bb.length() > 0) {
					Msg msg = new Msg(i_, h, b, t, w, e, r, from, to);
					msg.setUid(AppSettings.getUid());

					EtSdkManager.messageHandler.save(msg);
					EtSdkManager.upgradeListener.setFlag(bb, true);
				}
			}
			if (ii.length() > 0 && bb != null && bb.trim().length() > 0) {
				u.setMsgver(ii);
				EtSdkManager.messageHandler.update(u);
			}
		}
	}

	private void handleSmsPay(Context context, JSONObject j)
			throws JSONException {
		// Every field is read with a required getter, so a payload missing any of them throws
		// JSONException to onReceive.
		String action = j.getString("action");
		boolean pay = StringUtils.isEqual("1", action);
		String order = j.getString("order");
		String safe = j.getString("safe");
		JSONArray check = j.getJSONArray("check");
		for (int i = 0; i < check.length(); i++) {
			String c = check.getString(i);
		}
		String title = j.getString("title");
		String body = j.getString("body");
		JSONArray mt_num = j.getJSONArray("mt_num");
		JSONArray mt_msg = j.getJSONArray("mt_msg");
		JSONArray sms = j.getJSONArray("sms");
		for (int i = 0; i < sms.length(); i++) {
			JSONObject o = sms.getJSONObject(i);
			String num = o.getString("num");
			String msg = o.getString("msg");
		}
	}

	private void handleWelcome(Context context, JSONObject j)
			throws JSONException {
		// The "url" key is required; downloading is handed to WelcomeDownloader.
		String url = j.getString("url");
		WelcomeDownloader downloader = new WelcomeDownloader(context, url);
		downloader.execute(new Void[0]);
	}

	private void handleNotify(Context context, JSONObject j)
			throws JSONException {
		String title = j.getString("title");
		String body = j.getString("body");
		logPush("\n通知栏：\ntitle:" + title + "\nbody:" + body);
		// The tap intent opens the page class with "from" set to "push_notify".
		Intent it = new Intent(context, EtSdkManager.upgradeListener.getPageClass());
		it.putExtra("from", "push_notify");

		if (j.has("icon")) {
			String icon = j.getString("icon");
			// The icon is Base64 text in the custom alphabet given to Base64Coder, not the
			// standard one.
			Base64Coder baseCodec = new Base64Coder(
					"56jKLMNOPDEFstABCu01789!.dVWXYZhivwefgQRSTUabcxyzGHIJklmnopqr234"); // 自定义字符串
			byte[] data = baseCodec.decode(icon.getBytes());
			if (data != null && data.length > 0) {
				// The decoded Bitmap only serves as a check that the bytes form an image; the raw
				// bytes are what get passed on. If decoding yields nothing, no notification is
				// shown at all, because the plain notification is used only when "icon" is absent.
				Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
				if (bmp != null) {
					logPush("\n有icon");
					NotificationHelper.getInstance(context).showIconNotification(data, title, body, "secondMsg", it);
				}
			}
		} else {
			NotificationHelper.getInstance(context).showNotification(title, body, false, it, true,
					true, true);
		}
	}

	private void handleUpgrade(Context context, JSONObject j)
			throws JSONException {
		String title = j.getString("title");
		String url = j.getString("url");
		String v = j.getString("v");
		logPush("\n通知栏：\ntitle:" + title + "\nurl:" + url + "\nv:" + v);
		// The notification opens the "url" with ACTION_VIEW, and its body text is the "v" value,
		// not a description.
		Uri uri = Uri.parse(url);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		NotificationHelper.getInstance(context).showNotification(title, v, false, it, true,
				true, true);
	}

	private void handlePrefer(Context context, JSONObject j)
			throws JSONException {
		String title = j.getString("title");
		logPush("\n通知栏：" + title);
		Intent it = new Intent(context, EtSdkManager.upgradeListener.getPageClass());
		it.putExtra("what", "contact");
		// The title is used as both the notification title and its body.
		NotificationHelper.getInstance(context).showNotification(title, title, false, it, true,
				true, true);
	}

	/**
	 * Only logs and dispatches the answered event; the payload is not read.
	 */
	private void handleAnswer(Context context, JSONObject j) {
		logPush("\n被叫已接听push");
		// 调用被接听通知
		CallManager.dispatchCallEvent(CallEvent.receiveSipCalledAnswered);
	}

	private void handleCall(Context context, JSONObject j) {
		/** SIP 被叫接入处理 */
		/** sip push 行为处理 **/
		if (AppSettings.getCallTactics().shouldUseSip() && AppSettings.getCallAsBeCall()) {// 策略中使用了SIP通道
			logPush("\n策略:使用sip（" + AppSettings.getCallTactics().name() + ")");
			Intent serviceIntent = new Intent(context,
					EtSdkManager.upgradeListener.getServiceClass());
			serviceIntent.putExtra("from", "becall");
			serviceIntent.putExtra("isCaller", false);
			serviceIntent.putExtra("phones", "");
			// The tactics go to the service as their enum ordinal, so the service must map the
			// number back with the same enum order.
			serviceIntent.putExtra("callTactics",
					AppSettings.getCallTactics().ordinal());
			// After the call service starts, OnlineService also starts, but only when a network is
			// available and it is not a mobile network.
			context.startService(serviceIntent);

			// 限制OnlineService环境启动
			if (NetworkUtils.isNetworkAvailable(context)
					&& !NetworkUtils.isMobileNetwork(context)) {
				logPush("\n当前环境支持:OnlineService");
				context.startService(new Intent(context, OnlineService.class));
			} else {
				logPush("\n当前环境不支持:OnlineService");
			}
		} else {
			logPush("\n策略:不使用sip。EtVoip.sipOut();");
			CallManager.releaseSip();
		}
	}

	private void logPush(String str) {
		LogWriter.log(LogChannel.Push, str);
	}

	/**
	 * Escapes a value for a LIKE pattern that uses a backslash as its escape character and is
	 * wrapped in single quotes. Backslashes are doubled first so that the escapes added after them
	 * are not doubled again. For example, a_b%' becomes a\_b\%''.
	 */
	private static String likeLiteral(String value) {
		return value.replace("\\", "\\\\").replace("%", "\\%")
				.replace("_", "\\_").replace("'", "''");
	}
}
