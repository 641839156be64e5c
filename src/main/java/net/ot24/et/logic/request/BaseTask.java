/*
 * Builds the common request envelope for every API call and applies the common parts of every
 * reply to settings and the local database before the subclass handles its own data node.
 * putParams adds the api version, a rising serial, the session and a ctx object with account, app,
 * version, device and friend information. The versions sent in ctx.ver are the same values the
 * reply handlers store, so each request reports what the client already holds. parseResult sends
 * an error reply through handleCommonError and onError; otherwise it stores ctx.app, then handles
 * the other ctx nodes and the data node (via parseExtra) in the order set by handleDataFirst.
 * Network, IO, logic and data failures are shown as dialogs through the dialog manager.
 */
package net.ot24.et.logic.request;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.util.List;

import net.ot24.et.EtSdkManager;
import net.ot24.et.SdkConfig;
import net.ot24.et.compression.CompressMode;
import net.ot24.et.db.EtSetting;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.logic.call.manager.CallManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.GiftTask;
import net.ot24.et.logic.entity.Msg;
import net.ot24.et.logic.entity.PayItem;
import net.ot24.et.logic.entity.SmsPayData;
import net.ot24.et.logic.entity.SmsPayNum;
import net.ot24.et.logic.entity.User;
import net.ot24.et.logic.friend.ErrorMessages;
import net.ot24.et.logic.friend.FriendSync;
import net.ot24.et.policy.LayoutPage;
import net.ot24.et.task.ApiTask;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.contact.BuildVersion;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.DeviceIdProvider;
import net.ot24.et.utils.DeviceUtils;
import net.ot24.et.utils.NetworkNameProvider;
import net.ot24.et.utils.ResourceIds;
import net.ot24.et.utils.StringUtils;
import net.ot24.et.utils.SubscriberIdProvider;
import net.ot24.voip.VoipConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses give the request URL and implement parseExtra for their own data node. The static
 * serial counter is shared by all tasks and starts at a random value from 1000 to 9999, because
 * Math.random()*9000+1000 lies in [1000, 10000) and the cast truncates it.
 */
public abstract class BaseTask extends ApiTask {

	/**
	 * 流水号
	 */
	static volatile int serial = (int) (Math.random() * 9000.0 + 1000.0);
	/**
	 * Reloaded from the database in putParams and handleUserType, and replaced by the found or
	 * created record in handleLogin; handleMessages and handleActivity write it back after
	 * changing it.
	 */
	public User user;
	/**
	 * Read only in parseResult's error branch, when handleCommonError reports the error as
	 * handled. With the default false, a handled common error produces no onError callback.
	 */
	private boolean showErrorOnFail = false;
	/**
	 * When true, parseExtra(data) and handleUserType run before the msg, activity, pay list, task,
	 * friend, ctl, smspay and ad nodes of ctx; when false, they run after them.
	 */
	boolean handleDataFirst = false;// 是否先处理data节点数据
	/**
	 * Filled from ctx.app.url or error.url on error replies and read by handleCommonError for code
	 * -100. It starts empty, so -100 with no usable url falls through to onError.
	 */
	String appUrl = "";

	/**
	 * Uses zipLib compression and the fixed encode table; like the other constructor, it takes its
	 * loading text from the "basetask_load" string resource.
	 */
	public BaseTask(Context c, String url, boolean needProgressDialog) {
		super(c, url, needProgressDialog, CompressMode.zipLib,
				"STUabcdDEFstABCZhijKLMNgQRY789!.PHIJklmOr2345601uvwxyzGVWXefnopq");
		setLoadingText(c.getString(ResourceIds.getStringId("basetask_load")));
	}

	/**
	 * Lets a subclass choose its own compression mode and encode table.
	 */
	public BaseTask(Context c, String url, boolean needProgressDialog, CompressMode compressMode, String encodeTable) {
		super(c, url, needProgressDialog, compressMode, encodeTable);
		setLoadingText(c.getString(ResourceIds.getStringId("basetask_load")));
	}

	/**
	 * 配置是否在出错信息时，是否弹窗提示。
	 */
	@Override
	public ApiTask configure(boolean showErrorOnFail) {
		// Returns this so the call can be chained after construction.
		this.showErrorOnFail = showErrorOnFail;
		return this;
	}

	@Override
	public void putParams(JSONObject params) throws JSONException {
		// 添加基本的参数
		params.put("api", "1.0");
		// The counter is raised before it is sent, so a counter at 4321 sends "4322". Every
		// request from any task moves it.
		BaseTask.serial++;
		params.put("serial", BaseTask.serial + "");
		// The session is the one handleLogin stored from data.sessionid on an earlier login reply.
		String session = AppSettings.getSession();
		params.put("session", session);

		// ctx 节点：用户各种帐号信息
		user = User.getFromDB();
		JSONObject ctx = new JSONObject();
		{
			// acc
			JSONObject acc = new JSONObject();
			// uid and pwd are the values handleLogin saved to AppSettings.
			acc.put("uid", AppSettings.getUid());
			acc.put("pwd", AppSettings.getPwd());
			ctx.put("acc", acc);

			// app node
			JSONObject app = new JSONObject();
			// The client version is fixed here, and the same string stands in for the online
			// version below.
			app.put("ver", "1.0.4");
			// get channel id
			app.put("chan", SdkConfig.channelId);

			// 最新的软件版本
			String onlineAppVer = AppSettings.getOnlineAppVer();
			// When the stored online version equals "0.0.0", the fixed client version is reported
			// instead. handleAppVersion replaces the stored value whenever a reply carries
			// ctx.app.
			if (StringUtils.isEqual(onlineAppVer, "0.0.0")) {
				onlineAppVer = "1.0.4";
			}
			app.put("onlinever", onlineAppVer);
			ctx.put("app", app);

			// ver 节点
			JSONObject json = new JSONObject();
			// The reply handlers write these versions back: prefver and rever by handleActivity,
			// paylist by handlePayList, msgver by handleMessages, smspay by handleSmsPay, taskver
			// by handleTask. putMsgMaxId can later replace msgver.
			json.put("prefver", AppSettings.getPreVer());
			json.put("paylist", AppSettings.getPayPrefVer());
			// 当前消息的最大ID（最新消息ID）
			json.put("msgver", user.getMsgver());
			json.put("rever", AppSettings.getRecommendVer());
			json.put("smspay", AppSettings.getSmsPayVer());
			// A HandLoginTask always sends "0|0" here instead of the stored task version.
			if (getClass() == HandLoginTask.class) {
				json.put("taskver", "0|0");
			} else {
				json.put("taskver", AppSettings.getGiftTaskVer());
			}
			ctx.put("ver", json);

			// dev node
			json = new JSONObject();
			// Device node: hash, platform, SDK level as a string, a per-install token, model,
			// IMEI, IMSI, screen size and MAC, each from its provider.
			json.put("hash", DeviceUtils.getDeviceHash());
			json.put("os", DeviceUtils.getPlatform());
			json.put("sdk", BuildVersion.getSdkInt() + "");
			json.put("token", DeviceUtils.getUuid(context));
			json.put("model", DeviceUtils.getDeviceModel());
			json.put("imei", DeviceIdProvider.getDeviceId());
			json.put("imsi", SubscriberIdProvider.getSubscriberId());
			json.put("screen", DeviceUtils.getScreenResolution());
			json.put("mac", DeviceUtils.getMacAddress());
			ctx.put("dev", json);

			// Language is always reported as zh_cn.
			ctx.put("lang", "zh_cn");
			ctx.put("net", NetworkNameProvider.getNetworkName());
			{
				// FriendSync writes into a scratch object. Only its "friend" value is copied into
				// ctx, and only when that value is non-null, so ctx otherwise has no friend key.
				json = new JSONObject();
				FriendSync.buildFriendPayload(user, json);
				if (!json.isNull("friend")) {
					ctx.put("friend", json.get("friend"));
				}
			}
		}

		// 上报 参数
		params.put("ctx", ctx);
	}

	/**
	 * 设置先处理data，再处理ctx节点。 否则相反。
	 */
	public BaseTask setHandleDataFirst(boolean handleDataFirst) {
		this.handleDataFirst = handleDataFirst;
		return this;
	}

	@Override
	public void parseResult(JSONObject result) throws JSONException {
		try {
			// An error reply is handled here and returns early, so none of its other ctx nodes or
			// its data node are processed.
			if (result.has("error")) {
				/* 错误操作 */
				// app node , get the app update info firstly
				if (result.has("ctx")) {
					// ctx.app.url is read before the error node so that appUrl is already set when
					// handleCommonError treats code -100.
					JSONObject obj = result.getJSONObject("ctx");
					if (obj.has("app")) {
						JSONObject json = obj.getJSONObject("app");
						handleAppUrl(json);
					}
				}
				// code, reason and url are all required. A missing one throws JSONException, which
				// reaches the catch below and shows the parse-error dialog instead of calling
				// onError.
				JSONObject obj = result.getJSONObject("error");
				// X is error code
				String code = obj.getString("code");
				String reason = obj.getString("reason");

				// Set after ctx.app.url, so a non-empty error.url overrides it.
				String url = obj.getString("url");
				if (StringUtils.isNotEmpty(url)) {
					appUrl = url;
					DebugLog.logInfo("parseAppInfo url = " + url);
				}

				// 先处理通用错误（按需弹窗）。
				boolean isNetException = handleCommonError(code, reason + "");
				// True means a common error was recognised and dialogs were handled. The caller
				// then hears of it only as code "-2" with generic text, and only when
				// showErrorOnFail is set.
				if (isNetException) {// 通用错误已处理，根据showErrorOnFail 配置，是否回调错误。
					if (showErrorOnFail) {
						onError("-2", DeviceUtils.getContext().getString(ResourceIds.getStringId("basetask_error")),
								(reason + ""));
					}
				} else {// 其余错误交给调用者
					// Codes that are not common errors, or that handleCommonError declines, go to
					// the caller with the text from ErrorMessages for that code.
					onError(code, ErrorMessages.getMessage(code), reason + "");
				}
				return;
			}

			// A success reply must carry data. Without it a JSONException is thrown before any ctx
			// node is stored.
			JSONObject data = result.getJSONObject("data");
			/* 没有error信息，先解析ctx节点 */
			if (result.has("ctx")) {
				JSONObject obj = result.getJSONObject("ctx");
				if (obj.has("app")) {
					JSONObject json = obj.getJSONObject("app");
					// App version info is always stored first, whatever handleDataFirst says.
					handleAppVersion(json);
				}
			}
			// 登录类接口，需要 登录信息处理掉之后，再处理其他信息。
			if (this.handleDataFirst) {
				parseExtra(data);
				handleUserType(result);
			}
			/* 对当前结果集进行解析 */
			if (result.has("ctx")) {
				// The ctx nodes are handled in this fixed order. A JSONException in one leaves the
				// earlier ones stored and skips the rest.
				JSONObject obj = result.getJSONObject("ctx");
				if (obj.has("msg")) {
					JSONObject json = obj.getJSONObject("msg");
					handleMessages(json);
				}
				if (obj.has("activity")) {
					JSONObject json = obj.getJSONObject("activity");
					handleActivity(json);
				}
				// handlePayList and handleTask check for their own keys inside ctx, so they are
				// always called.
				handlePayList(obj);
				handleTask(obj);
				if (obj.has("friend")) {
					DebugLog.logInfo("handleFriend");
					JSONObject json = obj.getJSONObject("friend");
					FriendSync.handleFriendReply(user, context, json);
				}

				if (obj.has("ctl")) {
					JSONObject json = obj.getJSONObject("ctl");
					// ctl.log is required once ctl is present and is parsed as an integer log
					// level. tencentbar is optional.
					String trackLevel = json.getString("log");
					if (json.has("tencentbar")) {// 如果有该字段取出来保存
						AppSettings.setTencentBar(json.getString("tencentbar"));
					}
					EtSdkManager.deviceInfoProvider.setLogTactics(Integer.parseInt(trackLevel));
				}
				if (obj.has("smspay")) {
					JSONObject json = obj.getJSONObject("smspay");
					handleSmsPay(json);
				}

				if (obj.has("ad")) {
					JSONObject json = obj.getJSONObject("ad");
					handleAd(json);
				}
			}

			// 处理data节点
			if (!this.handleDataFirst) {
				parseExtra(data);
				handleUserType(result);
			}
		} catch (JSONException e) {
			// Any JSONException from this method or its helpers ends up here and shows a dialog
			// titled by the "agreement_erroe" resource with the exception message. Settings and
			// rows already written stay written.
			DialogHelper t = new DialogHelper(context, true)
					.setTitle(DeviceUtils.getContext().getString(ResourceIds.getStringId("agreement_erroe")))
					.setMessage(e.getMessage());
			// The tracking id is the ordinal of the TrackingEvent constant.
			int trackId = TrackingEvent.BaseTask_HandleResponse_JSONException.ordinal();
			EtSdkManager.dialogManager.showPage(trackId, t.showSimple());
			return;
		}
	}

	/**
	 * 处理广告链接
	 */
	private void handleAd(JSONObject json) {
		try {
			// A missing url is only printed, and the stored ad url stays unchanged.
			String url = json.getString("url");
			AppSettings.setAdUrl(url);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 解析这是是否有任务，或者任务变更
	 * 
	 * @throws JSONException
	 */
	private void handleTask(JSONObject obj) throws JSONException {
		// task node
		if (obj.has("task")) {
			JSONObject json = obj.getJSONObject("task");
			// The task version is stored before the list is looked at, even if processing the list
			// later fails.
			if (json.has("ver")) {
				String taskver = json.getString("ver");
				AppSettings.setGiftTaskVer(taskver);
			}
			if (json.has("list")) {// 任务列表
				JSONArray listVal = json.getJSONArray("list");
				// A non-empty list replaces every stored GiftTask (the empty where clause matches
				// all). Each task is saved with client status 0.
				if (listVal != null && listVal.length() > 0) {
					// 删除所有以保存的任务
					EtSdkManager.messageHandler.deleteByWhere(GiftTask.class, "");
					for (int i = 0; i < listVal.length(); i++) {
						JSONObject order = listVal.getJSONObject(i);
						String id = order.getString("id");
						String title = order.getString("title");
						String gift = order.getString("gift");
						String status = order.getString("status");
						GiftTask task = new GiftTask();
						task.setId(id);
						task.setTitle(title);
						task.setGift(gift);
						task.setStatus(status);
						task.setClientStatus(0);
						EtSdkManager.messageHandler.save(task);
					}
				} else if (json.has("change")) {// 增量变更
					JSONArray caArray = json.getJSONArray("change");
					for (int i = 0; i < caArray.length(); i++) {
						JSONObject order = caArray.getJSONObject(i);
						String id = order.getString("id");
						String staus = order.getString("status");
						GiftTask task = EtSdkManager.messageHandler.findById(id, GiftTask.class);
						// An unknown id resets the stored versions and stops. Changes earlier in
						// the array stay applied: for [{id:a},{id:x}] with only a stored, a is
						// updated and then the versions are reset.
						if (task == null) {// 变更了属性不在数据库中，则重置任务版本，重新下载全部。
							AppSettings.resetVersions();
							return;
						}
						task.setStatus(staus);
						EtSdkManager.messageHandler.update(task);
					}
				}
			}
		}
	}

	/**
	 * 本地usertype为0时，从ctx中获取usertype更新到本地
	 * 
	 * @param json
	 * @throws JSONException
	 */
	private void handleUserType(JSONObject json) throws JSONException {
		// usertype is copied only while the stored user has a non-empty uid and usertype "0". Once
		// it is set to another value, later replies cannot change it here.
		if (json.has("ctx")) {
			JSONObject obj = json.getJSONObject("ctx");
			user = User.getFromDB();
			if (obj.has("usertype") && user != null) {
				if (!"".equals(user.getUid()) && "0".equals(user.getUsertype())) {
					String usertype = obj.getString("usertype");
					user.setUsertype(usertype);
					EtSdkManager.messageHandler.update(user);
				}
			}
		}
	}

	/**
	 * 将ctx的ver节点中的消息id改为当前手机号对应的值
	 * 
	 * @param json
	 * @param uid
	 * @param phone
	 */
	protected void putMsgMaxId(JSONObject json, String uid, String phone) throws JSONException {
		// Expects params already built by putParams, since it reads ctx.ver and replaces msgver
		// with the value stored for the given phone.
		JSONObject obj = json.getJSONObject("ctx");
		JSONObject ver = obj.getJSONObject("ver");

		DebugLog.logInfo("changeMaxMsgId phone = " + user.getPhone());
		DebugLog.logInfo("entry number = " + phone);

		// Returns "0" when no stored user has exactly that phone.
		String msgver = queryMsgMax(phone);
		DebugLog.logInfo("msgMax id = " + msgver);
		ver.put("msgver", msgver);
	}

	/**
	 * 查询当前手机号对应id
	 * 
	 * @param phone
	 * @return String msgver
	 */
	private String queryMsgMax(String phone) {
		// escape quotes so the phone cannot break out of the SQL literal
		String where = "phone like '" + String.valueOf(phone).replace("'", "''") + "'";
		// The where clause uses LIKE, so wildcard characters in the phone can match other rows.
		// The exact equals check on the first row guards this: phone "138%" can match
		// "13800000000" but fails the check and yields "0".
		List<User> users = EtSdkManager.messageHandler.findAllByWhere(User.class, where);
		if (users != null && users.size() > 0) {
			if (phone.equals(users.get(0).getPhone())) {
				return users.get(0).getMsgver();
			} else {
				return "0";
			}
		} else {
			return "0";
		}
	}

	/**
	 * 登录账号处理
	 * 
	 * @param data
	 * @throws JSONException
	 */
	protected void handleLogin(JSONObject data) throws JSONException {
		// update the session info
		String sessionId = data.getString("sessionid");
		// Stored first, so the session is kept even if a later required field is missing and this
		// method throws.
		AppSettings.setSession(sessionId);

		String idExit = data.getString("exist");
		AppSettings.setIdExit(idExit);

		// The user, sip and push nodes and all the fields read from them are required. A missing
		// one throws before the uid, password or user record are saved.
		JSONObject obj = data.getJSONObject("user");
		String uid = obj.getString("uid");
		// x is the password of the uid
		String pw = obj.getString("pwd");

		String key = obj.getString("num");
		// x is the vip flag
		String vip = obj.getString("vip");
		String unit = obj.getString("unit");
		obj = data.getJSONObject("sip");
		// x is the ip of the sip
		String sipip = obj.getString("ip");
		// x is the sip id
		String sipid = obj.getString("id");
		// x is the sip password
		String sippwd = obj.getString("pwd");

		obj = data.getJSONObject("push");
		String puship = obj.getString("ip");

		String pushid = obj.getString("id");

		String pushpwd = obj.getString("pwd");

		String pushtoken = obj.getString("token");

		String pushtopic = obj.getString("topic");

		// migrate and usedid are optional and default to empty strings.
		String migrate = "";
		if (data.has("migrate")) {
			migrate = data.getString("migrate");
		}

		String usedid = "";
		if (data.has("usedid")) {
			usedid = data.getString("usedid");
		}

		// save the uid info
		AppSettings.setUid(uid);
		AppSettings.setLoginNum(key);
		// save the password
		AppSettings.setPwd(pw);

		// The user row is found by uid, or created and saved with only the uid; the full set of
		// fields is then written with update.
		user = EtSdkManager.messageHandler.findById(uid, User.class);
		if (user == null) {
			user = new User();
			user.setUid(uid);
			EtSdkManager.messageHandler.save(user);
		}
		// set login number info
		user.setPwd(pw);
		user.setPhone(key);
		user.setVip(vip);
		user.setUnit(unit);
		user.setSipid(sipid);
		user.setSipip(sipip);
		user.setSippwd(sippwd);
		user.setPuship(puship);
		user.setPushid(pushid);
		user.setPushpwd(pushpwd);
		user.setPushtoken(pushtoken);
		user.setPushtopic(pushtopic);
		AppSettings.setMigrate(migrate);
		user.setUsedid(usedid);
		// save to the db storage
		EtSdkManager.messageHandler.update(user);

		// A vip value of -1, -2 or -3 resets the skin directory to empty.
		if ("-1".equals(vip) || "-2".equals(vip) || "-3".equals(vip)) {
			// 还原默认皮肤
			EtSetting.setSkinFileDir("");
		}

		// 获取ctrl
		if (data.has("ctrl")) {
			// ctrl is optional; when present, handleCtrl requires both stream and answer.
			handleCtrl(data);
		}
		// The user is bound to the call manager only after the record is updated in the database.
		CallManager.bindUser(user);
	}

	private void handleCtrl(JSONObject data) throws JSONException {
		JSONObject jo = data.getJSONObject("ctrl");
		String stream = jo.getString("stream");
		if (StringUtils.isNotEmpty(stream)) {
			// The VoIP stream changes only when it differs from the stored one. If "2" is stored
			// and "2" arrives, nothing happens; if "3" arrives, setStream(3) is called and "3" is
			// stored.
			if (!StringUtils.isEqual(AppSettings.getStream(), stream)) {
				int streamid = Integer.parseInt(stream);
				VoipConfig.getInstance(DeviceUtils.getContext()).setStream(streamid);
				AppSettings.setStream(stream);
			}
		}
		String answer = jo.getString("answer");
		// 是否延迟接听
		if (StringUtils.isNotEmpty(answer)) {
			// An empty answer leaves the stored delay-answer setting unchanged.
			AppSettings.setAnswer(answer);
		}
	}

	/**
	 * 处理更新地址
	 * 
	 * @param obj
	 * @throws JSONException
	 */
	private void handleAppUrl(JSONObject obj) throws JSONException {
		// Only sets the in-memory appUrl for the error path and stores nothing in AppSettings.
		String url = obj.getString("url");
		if (StringUtils.isNotEmpty(url)) {
			appUrl = url;
			DebugLog.logInfo("parseAppInfo url = " + url);
		}
	}

	/**
	 * 软件版本信息
	 * 
	 * @param obj
	 * @throws JSONException
	 */
	private void handleAppVersion(JSONObject obj) throws JSONException {
		// ver, hint and url are all required. ver is always stored, while hint and url are stored
		// only when non-empty.
		String ver = obj.getString("ver");
		AppSettings.setOnlineAppVer(ver);

		String hint = obj.getString("hint");
		if (StringUtils.isNotEmpty(hint)) {
			AppSettings.setAppHint(hint);
			DebugLog.logInfo("parseAppInfo hint = " + hint);
		}

		String url = obj.getString("url");
		if (StringUtils.isNotEmpty(url)) {
			AppSettings.setAppUrl(url);
			DebugLog.logInfo("parseAppInfo url = " + url);
			// A new update url resets the stored app version time to 0 and raises the
			// new-pref-view flag.
			AppSettings.setAppVerTime(0);
			AppSettings.setNewPrefView(true);
		}
	}

	/**
	 * 消息
	 * 
	 * @param json
	 * @throws JSONException
	 */
	private void handleMessages(JSONObject json) throws JSONException {
		// X message version
		String msgver = json.getString("ver");
		// content is required, and the message version below is stored even when it is empty.
		JSONArray msgArray = json.getJSONArray("content");
		if (msgArray != null && msgArray.length() > 0) {
			Log.i("see", "下发消息长度为" + msgArray.length());
			for (int i = 0; i < msgArray.length(); i++) {
				// Each entry uses short keys: i id, t type, h title, b body, w send time, e end
				// time, r read tag. from and to are optional.
				JSONObject mg = (JSONObject) msgArray.get(i);
				// X is the id of the mesage
				String imgid = mg.getString("i");
				String msgtype = mg.getString("t");
				// x is the message title
				String msgtitle = mg.getString("h");
				// x is the body of the message
				String msgbody = mg.getString("b");

				String sendtime = mg.getString("w");
				String endtime = mg.getString("e");
				// x message read tag
				String readtag = mg.getString("r");

				String from = "";
				if (mg.has("from")) {
					from = mg.getString("from");
				}

				String to = "";
				if (mg.has("to")) {
					to = mg.getString("to");
				}

				// Messages sent by the current user are stored as already read ("1").
				if (from == null || from.equals(user.getUid())) {
					readtag = "1";
				}

				Msg msg = new Msg(imgid, msgtitle, msgbody, msgtype, sendtime, endtime, readtag, from, to);
				msg.setUid(AppSettings.getUid());
				// save only entries that are not messages and have a non-empty body
				if (!msg.isMessage() && (msgbody != null && msgbody.trim().length() > 0)) {
					EtSdkManager.messageHandler.save(msg);
					Log.i("see", "存储消息为" + i);
				}

			}
			// Called once after a non-empty batch, not once per saved message.
			EtSdkManager.upgradeListener.setFlag("", false);
		}
		// The new message version is what putParams sends as ctx.ver.msgver on the next request.
		user.setMsgver(msgver);
		EtSdkManager.messageHandler.update(user);

	}

	/**
	 * 解析活动
	 * 
	 * @param json
	 *            a json string
	 * @throws JSONException
	 */
	private void handleActivity(JSONObject json) throws JSONException {
		DebugLog.logInfo("parseActivityInfo () response = " + json.toString());
		// 活动的情况解析
		JSONObject value = null;
		if (json.has("prefver")) {
			// prefver needs url and ver. The url is stored only when it contains "http", and ver
			// only when non-empty; title is optional.
			value = json.getJSONObject("prefver");
			if (value != null) {
				String url = value.getString("url");
				String ver = value.getString("ver");
				DebugLog.logInfo("parseActivityInfo url = " + url);

				if (url.contains("http")) {
					AppSettings.setPrefUrl(url);
				}
				if (StringUtils.isNotEmpty(ver)) {
					AppSettings.setPreVer(ver);
				}

				if (value.has("title")) {
					String title = value.getString("title");
					AppSettings.setPreTitle(title);
				}

			}
		}

		// 推荐的历史记录
		if (json.has("recommend")) {
			// recommend needs title, url, sms and ver. The new-recommend flag is set even when ver
			// is empty, but the four values are stored only when ver is non-empty.
			value = json.getJSONObject("recommend");
			if (value != null) {
				String title = "", url = "", sms = "", ver = "";
				if (value != null) {
					title = value.getString("title");
					url = value.getString("url");
					sms = value.getString("sms");
					ver = value.getString("ver");

					AppSettings.setIsNewRecommend(true);
				}
				DebugLog.logInfo("parseActivityInfo () recommend url = " + url);
				if (StringUtils.isNotEmpty(ver)) {
					AppSettings.setRecommendVer(ver);
					AppSettings.setRecommendTitle(title);
					AppSettings.setRecommendUrl(url);
					AppSettings.setRecommendSms(sms);
				}

			}
		} else {
			DebugLog.logInfo("parseActivityInfo () recommend value = null null ");
		}
		// The user is written back although this method does not change it.
		EtSdkManager.messageHandler.update(user);

	}

	/**
	 * 获取充值的相关应用的信息
	 * 
	 * @param json
	 * @throws JSONException
	 */
	private void handlePayList(JSONObject json) throws JSONException {
		// 充值列表
		if (json.has("paylist")) {
			// paylist
			JSONObject obj = json.getJSONObject("paylist");
			// 支付列表版本
			String ver = obj.getString("ver");
			if (StringUtils.isNotEmpty(ver)) {
				// An empty version keeps the old one, so the next request reports the previous pay
				// list version.
				AppSettings.setPayPrefVer(ver);
			}

			/*
			 * extra data 0-->新用户信息,1-->老用户信息 paylist{ver{0{},1{}}}
			 */
			if (obj.has("0")) {
				//删除之前存储的paydata
				EtSdkManager.messageHandler.deleteByWhere(PayItem.class,"");
				// 0-新用户，此处就从很多列表中取出hot，normal,limit. 解析
				JSONObject jo = obj.getJSONObject("0");
				// All PayItem rows are deleted just before this, and only when node "0" exists. A
				// reply with only node "1" changes no items.
				savePayItems("0", jo);
				if (obj.has("1")) {
					// 1-老用户，同0
					jo = obj.getJSONObject("1");
					savePayItems("1", jo);
				}
				// The node and the saved items are only logged here.
				DebugLog.logInfo(obj.toString(1));
				List<PayItem> list = EtSdkManager.messageHandler.findAll(PayItem.class);
				for (PayItem pi : list) {
					DebugLog.logValues(pi);
				}
			}
		}
	}

	/**
	 * 存储payitem. 用户新用户，老用户不同类别。 个数就json可以取出的。
	 * 
	 * @param type
	 * @param jo
	 * @throws JSONException
	 */
	private void savePayItems(String type, JSONObject jo) throws JSONException {
		// url, msg, hot, normal and limit are all required. The image at url is requested through
		// loadImage before any item is saved.
		String url = jo.getString("url");
		String msg = jo.getString("msg");
		EtSdkManager.upgradeListener.loadImage(url);
		if ("0".equals(type)) {// 新用户列表数据，以及提醒语图片以及消息
			AppSettings.setNewUserPayImageUrl(url);
			AppSettings.setNewUserPayMsg(msg);
		} else if ("1".equals(type)) {
			AppSettings.setOldUserPayImageUrl(url);
			AppSettings.setOldUserPayMsg(msg);
		}

		// Items are saved in the order hot, normal, limit, each tagged with the user type and its
		// list name. A money of "30" becomes 30.0, and a missing id becomes an empty string
		// through optString.
		JSONArray array = jo.getJSONArray("hot");
		for (int i = 0; i < array.length(); i++) {
			PayItem model = new PayItem();
			JSONObject jsonObject = array.getJSONObject(i);
			String jumptype = jsonObject.getString("type");
			String title = jsonObject.getString("title");
			String money = jsonObject.getString("money");
			String itemId = jsonObject.optString("id");
			model.setJumpType(jumptype);
			model.setTitle(title);
			model.setMoney(Double.parseDouble(money));
			model.setUsertype(type);
			model.setHot(true);
			model.setItemId(itemId);
			model.setType("hot");
			EtSdkManager.messageHandler.save(model);
		}
		array = jo.getJSONArray("normal");
		for (int i = 0; i < array.length(); i++) {
			PayItem model = new PayItem();
			JSONObject jsonObject = array.getJSONObject(i);
			String jumptype = jsonObject.getString("type");
			String title = jsonObject.getString("title");
			String money = jsonObject.getString("money");
			String id = jsonObject.optString("id");
			model.setJumpType(jumptype);
			model.setTitle(title);
			model.setMoney(Double.parseDouble(money));
			model.setUsertype(type);
			model.setHot(false);
			model.setItemId(id);
			model.setType("normal");
			EtSdkManager.messageHandler.save(model);
		}
		array = jo.getJSONArray("limit");
		for (int i = 0; i < array.length(); i++) {
			PayItem model = new PayItem();
			JSONObject jsonObject = array.getJSONObject(i);
			String jumptype = jsonObject.getString("type");
			String title = jsonObject.getString("title");
			String money = jsonObject.getString("money");
			String id = jsonObject.optString("id");
			// Only limit items carry a lifetime, also read with optString.
			String lifeTime = jsonObject.optString("lifetime");
			model.setJumpType(jumptype);
			model.setTitle(title);
			model.setMoney(Double.parseDouble(money));
			model.setUsertype(type);
			model.setHot(false);
			model.setItemId(id);
			model.setLifetime(lifeTime);
			model.setType("limit");
			EtSdkManager.messageHandler.save(model);
		}
	}

	/**
	 * 解析短信支付数据 1、短信支付版本号 2、安全提示语 3、短信校验关键字信息 4、短信计费订单号 5、短信计费订单对应的服务号码
	 * 6、短信计费订单对应的短信内容 7、触发注册 8、触发首次通话 9、触发余额不足
	 * 
	 * @param result
	 *            a json result
	 * @throws JSONException
	 */
	private void handleSmsPay(JSONObject result) throws JSONException {

		DebugLog.logInfo("paserSmsPayData () response = " + result.toString());

		/**
		 * 短信支付版本号
		 */
		String smsVer = result.getString("ver");
		// A changed version deletes all stored SmsPayData and SmsPayNum rows, stores the new
		// version and clears the waiting-for-reply flag.
		if (StringUtils.isNotEqual(smsVer, AppSettings.getSmsPayVer())) {
			// 版本号改变，删除本地已下载的短信数据
			List<SmsPayData> spdList = EtSdkManager.messageHandler.findAll(SmsPayData.class);
			if (spdList != null) {
				for (SmsPayData spd : spdList) {
					EtSdkManager.messageHandler.delete(spd);
				}
			}
			// 删除本地已下载的短信号码
			List<SmsPayNum> spnList = EtSdkManager.messageHandler.findAll(SmsPayNum.class);
			if (spnList != null) {
				for (SmsPayNum spn : spnList) {
					EtSdkManager.messageHandler.delete(spn);
				}
			}
			// 保存短信支付版本号
			AppSettings.setSmsPayVer(smsVer);
			// 重置标识短信支付发送成功后等待回复
			AppSettings.setSmsWait(false);
		}

		/**
		 * 安全性提示信息
		 */
		String safe = result.getString("safe");
		// safe, check, order, mt_num, mt_msg, reg, firstcall and balance are all required.
		AppSettings.setSmsPaySafe(safe);
		/**
		 * 短信支付返回信息校验关键字
		 */
		JSONArray array = result.getJSONArray("check");
		// The check words are joined with a trailing separator: ["a","b"] is stored as "a;b;".
		// mt_num and mt_msg below are joined the same way.
		String[] checkarr = new String[array.length()];
		String chk = "";
		for (int i = 0; i < array.length(); i++) {
			checkarr[i] = array.getString(i);
			chk += checkarr[i] + ";";
		}
		AppSettings.setSmsPaySafeCheck(chk);
		/**
		 * 短信支付订单号
		 */
		String order = result.getString("order");
		AppSettings.setSmsPayOrder(order);

		/**
		 * 支付短信发送号码
		 */
		JSONArray mt_num = result.getJSONArray("mt_num");
		/**
		 * 支付短信发送内容
		 */
		JSONArray mt_msg = result.getJSONArray("mt_msg");

		String[] num = new String[mt_num.length()];
		String number = "";
		for (int i = 0; i < mt_num.length(); i++) {
			num[i] = mt_num.getString(i);
			number += num[i] + ";";
		}
		AppSettings.setSmsPayMtNum(number);

		String[] msg = new String[mt_msg.length()];
		String message = "";
		for (int i = 0; i < mt_msg.length(); i++) {
			msg[i] = mt_msg.getString(i);
			message += msg[i] + ";";
		}
		AppSettings.setSmsPayMtMsg(message);

		/**
		 * 注册成功后的短信支付信息
		 */
		JSONObject reg = result.getJSONObject("reg");
		// Each of reg, firstcall and balance needs action, condition, title, body and an sms
		// array. Its data row and number rows are saved under that name.
		String regAction = reg.getString("action");
		String regCondition = reg.getString("condition");
		String regTitle = reg.getString("title");
		String regBody = reg.getString("body");
		JSONArray regSmsArray = reg.getJSONArray("sms");
		// 保存注册短信数据信息
		saveSmsPayData("reg", regAction, regCondition, regTitle, regBody);
		// 保存注册短信号码
		saveSmsPayNums("reg", regSmsArray);

		/**
		 * 第一次通话成功后的短信支付信息
		 */
		JSONObject first_call = result.getJSONObject("firstcall");
		String firstAction = first_call.getString("action"); // 短信支付数据动作
		String firstCondition = first_call.getString("condition"); // 条件
		String firstTitle = first_call.getString("title"); // 短信支付数据标题
		String firstBody = first_call.getString("body"); // 短信支付数据内容
		JSONArray firstSmsArray = first_call.getJSONArray("sms");

		saveSmsPayData("firstcall", firstAction, firstCondition, firstTitle, firstBody);
		saveSmsPayNums("firstcall", firstSmsArray);

		/**
		 * 余额不足时短信支付信息
		 */
		JSONObject balance = result.getJSONObject("balance");
		String balanceAction = balance.getString("action");
		String balanceCondition = balance.getString("condition");
		String balanceTitle = balance.getString("title");
		String balanceBody = balance.getString("body");
		JSONArray balanceSmsArray = balance.getJSONArray("sms");

		saveSmsPayData("balance", balanceAction, balanceCondition, balanceTitle, balanceBody);
		saveSmsPayNums("balance", balanceSmsArray);
	}

	/**
	 * 保存短信支付数据
	 */
	private void saveSmsPayData(String type, String action, String condition, String title, String body) {
		// One row per trigger type, holding action, condition, title and body.
		SmsPayData spd = new SmsPayData(type, action, condition, title, body);
		EtSdkManager.messageHandler.save(spd);
	}

	/**
	 * 保存短信支付号码
	 * 
	 * @throws JSONException
	 */
	private void saveSmsPayNums(String type, JSONArray array) throws JSONException {
		// Each element must be an object with num and msg. Its position in the array is saved as a
		// string index, so the first number gets "0".
		if (array != null && array.length() > 0) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = (JSONObject) array.get(i);
				String num = obj.getString("num");
				String msg = obj.getString("msg");
				SmsPayNum spn = new SmsPayNum(type, i + "", num, msg);
				EtSdkManager.messageHandler.save(spn);
			}
		}
	}

	/**
	 * 处理通用的错误提示。
	 * 
	 * @param code
	 * @param reason
	 * @return boolean: true -代表错误信息已经处理。false -代表错误信息没有处理。
	 */
	private boolean handleCommonError(String code, String reason) {
		// Code -100 needs an appUrl of at least 9 characters, otherwise it returns false and goes
		// to onError. The dialog cannot be cancelled and does not depend on toastOnError.
		if ("-100".equals(code)) {// 需要更新的情况
			String url = appUrl;
			if (StringUtils.isEmpty(url) || url.length() < 9) {
				return false;
			}
			LayoutPage d = new DialogHelper(context, true).setTitle(ErrorMessages.getMessage(code)).setMessage(reason)
					.setCancelable(false).showWithListener(new CopyClickListener(this, url));
			EtSdkManager.dialogManager.showPage(TrackingEvent.BaseTask_HandleCommonError_Loss100.ordinal(), d);
		} else if ("100".equals(code) || "102".equals(code)) {
			// For 100 to 104, 301 and 302, true is returned even when toastOnError suppresses the
			// dialog.
			if (toastOnError) {
				DialogHelper dh = new DialogHelper(context, true).setTitle(ErrorMessages.getMessage(code))
						.setMessage(reason);
				LayoutPage d = dh.showSimple();
				EtSdkManager.dialogManager.showPage(TrackingEvent.BaseTask_HandleCommonError_100_101_102.ordinal(), d);
			}
		} else if ("101".equals(code)) {
			if (toastOnError) {
				// Code 101 shows fixed network texts and ignores the server's reason.
				DialogHelper dh = new DialogHelper(context, true)
						.setTitle(DeviceUtils.getContext().getString(ResourceIds.getStringId("basetask_network")))
						.setMessage(DeviceUtils.getContext().getString(ResourceIds.getStringId("basetask_network_s")));
				LayoutPage d = dh.showSimple();
				EtSdkManager.dialogManager.showPage(TrackingEvent.BaseTask_HandleCommonError_100_101_102.ordinal(), d);
			}
		} else if ("103".equals(code) || "104".equals(code)) {
			if (toastOnError) {
				// Codes 103 and 104 offer a RetryListener, which can resend this request.
				LayoutPage d = new DialogHelper(context, true).setTitle(ErrorMessages.getMessage(code)).setMessage(reason)
						.showWithListener(new RetryListener(this));
				EtSdkManager.dialogManager.showPage(TrackingEvent.BaseTask_HandleCommonError_103_104.ordinal(), d);
			}
		} else if ("301".equals(code)) {// 登录、注册类请求不处理301
			// Login and registration tasks are matched by class name and get false, so a 301
			// reaches their own onError.
			String taskName = this.getClass().getName();
			if (taskName.equals(HandLoginTask.class.getName()) || taskName.equals(RegAutoTask.class.getName())
					|| taskName.equals(RegManuTask.class.getName()) || taskName.equals(RegOptionTask.class.getName())
					|| taskName.equals(RegSmsTask.class.getName()) || taskName.equals(RegVerifyTask.class.getName())
					|| taskName.equals(RegWapTask.class.getName()) || taskName.equals(AutoLoginTask.class.getName())) {
				return false;
			}
			if (toastOnError) {
				LayoutPage d = new DialogHelper(context, true).setTitle(ErrorMessages.getMessage(code)).setMessage(reason)
						.showWithListener(new FirstDialogAction(this));
				EtSdkManager.dialogManager.showPage(TrackingEvent.BaseTask_HandleCommonError_301.ordinal(), d);
			}
		} else if ("302".equals(code)) {// 登录、注册、改密类请求不处理302
			// The same list as for 301 plus PwdChangeTask. isErrorIgnored then lets other
			// subclasses decline a 302.
			String taskName = this.getClass().getName();
			if (taskName.equals(HandLoginTask.class.getName()) || taskName.equals(RegAutoTask.class.getName())
					|| taskName.equals(RegManuTask.class.getName()) || taskName.equals(RegOptionTask.class.getName())
					|| taskName.equals(RegSmsTask.class.getName()) || taskName.equals(RegVerifyTask.class.getName())
					|| taskName.equals(RegWapTask.class.getName()) || taskName.equals(PwdChangeTask.class.getName())
					|| taskName.equals(AutoLoginTask.class.getName())) {
				return false;
			}
			if (isErrorIgnored(code))
				return false;
			if (toastOnError) {
				LayoutPage d = new DialogHelper(context, true).setTitle(ErrorMessages.getMessage(code)).setMessage(reason)
						.showWithListener(new SecondDialogAction(this));
				EtSdkManager.dialogManager.showPage(TrackingEvent.BaseTask_HandleCommonError_302.ordinal(), d);
			}
		} else {
			// Any other code is not a common error.
			return false;
		}
		return true;
	}

	/**
	 * Subclasses can override this; it is consulted only for code 302.
	 */
	protected boolean isErrorIgnored(String code) {
		// 默认不允许忽略错误提示
		return false;
	}

	/**
	 * 再发送一次本请求，结果存入任务，由 onResult 处理（RetryListener 在后台线程调用）。
	 */
	void resend() {
		// Runs the request synchronously on whatever thread calls it.
		doInBackground();
	}

	/**
	 * 网络错误，一般都需要弹出网络错误提示框
	 */
	@Override
	public void onNetworkError() {
		// The dialog's positive button opens network settings through NetSettingsListener. The
		// page is shown with id 0 rather than a TrackingEvent ordinal.
		Log.i("see", "网络错误检查弹框");
		LayoutPage d = new DialogHelper(context, true)
				.setTitle(DeviceUtils.getContext().getString(ResourceIds.getStringId("basetask_no_network")))
				.setMessage(DeviceUtils.getContext().getString(ResourceIds.getStringId("basetask_censor_network")))
				.setPositiveText(DeviceUtils.getContext().getString(ResourceIds.getStringId("callbase_go_setting")))
				.showWithListener(new NetSettingsListener(this));
		EtSdkManager.dialogManager.showPage(0, d);
	}

	/**
	 * 逻辑错误异常，目前允许弹出提示框
	 */
	@Override
	public void onLogicError(String code) {

		// The server error code is appended to the resource message.
		LayoutPage d = new DialogHelper(context, true)
				.setTitle(DeviceUtils.getContext().getString(ResourceIds.getStringId("basetask_server_error")))
				.setMessage(DeviceUtils.getContext().getString(ResourceIds.getStringId("basetask_code_error")) + code)
				.showSimple();
		EtSdkManager.dialogManager.showPage(TrackingEvent.BaseTask_DialogHttpException.ordinal(), d);
	}

	/**
	 * 异常情况,只有当前应用的任务在最前的时候，才弹出提示对话框
	 */
	@Override
	public void onIOError() {
		// The dialog is shown only when getTopActivityName is non-null, that is, when this app's
		// task is in front.
		String topActivityName = getTopActivityName();
		if (topActivityName != null) {
			LayoutPage d = new DialogHelper(context, true)
					.setTitle(DeviceUtils.getContext().getString(ResourceIds.getStringId("basetask_no_server")))
					.setMessage(DeviceUtils.getContext().getString(ResourceIds.getStringId("basetask_reason"))).showSimple();

			EtSdkManager.dialogManager.showPage(TrackingEvent.BaseTask_DialogNetException.ordinal(), d);
		}
	}

	/**
	 * 访问太频繁
	 */
	@Override
	public void onDataError() {
		// As with onIOError, the dialog appears only when this app is in front. Its listener is
		// OpenWebsiteDialogAction.
		String topActivityName = getTopActivityName();
		if (topActivityName != null) {
			LayoutPage d = new DialogHelper(context, true)
					.setTitle(DeviceUtils.getContext().getString(ResourceIds.getStringId("basetask_limit")))
					.setMessage(DeviceUtils.getContext().getString(ResourceIds.getStringId("basetask_limit_reason")))
					.showWithListener(new OpenWebsiteDialogAction(this));

			EtSdkManager.dialogManager.showPage(TrackingEvent.BaseTask_DialogNetException.ordinal(), d);
		}
	}

	private String getTopActivityName() {
		// Looks only at the most recent running task. It returns that task's top activity class
		// when the task's base activity belongs to this context's package, and null otherwise.
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
		ActivityManager.RunningTaskInfo task = runningTaskInfos.get(0);
		return task.baseActivity.getPackageName().equals(context.getPackageName()) ? task.topActivity.getClassName()
				: null;
	}
}
