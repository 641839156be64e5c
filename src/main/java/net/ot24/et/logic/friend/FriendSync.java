/*
 * Keeps the user's server-side friend list in step with the local Friend records.
 * buildFriendPayload puts a "friend" check or modify into an outgoing request. handleFriendReply
 * reads the answer and, for codes 0 or 1, starts FriendReplyTask. That task calls applyFriendSync
 * to save local changes and store the id, init flag and md5. friendId carries the reply's id to
 * the task.
 */
package net.ot24.et.logic.friend;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.EtSdkManager;
import net.ot24.et.contact.FriendCache;
import net.ot24.et.db.EtSetting;
import net.ot24.et.entity.Friend;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.User;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendSync {

	/**
	 * Written by handleFriendReply just before it starts each task, and read later by
	 * FriendReplyTask on another thread.
	 */
	static String friendId = null;
	/**
	 * Only assigned in the "modify" path of buildFriendPayload: the md5 sent with the changes.
	 */
	private static String friendMd5;
	private static JSONArray friendCache;

	/**
	 * 上报好友信息
	 */
	public static void buildFriendPayload(User user, JSONObject retObject)
			throws JSONException {
		// Nothing is added unless the friend limit is on and the cache md5 is non-empty.
		if (AppSettings.getFriendLimit()) {
			String md5 = FriendCache.getInstance().getFriendMd5();
			if (!StringUtils.isEmpty(md5)) {
				DebugLog.logInfo("FriendLimit");
				JSONObject jContact = new JSONObject();
				jContact.put("method", "check");
				DebugLog.logInfo("commonFriend2"
						+ user.getFriendMD5().equals(md5));
				DebugLog.logInfo("commonFriend3" + !user.isFriendInit());
				// Sends a check carrying only the id when the md5 is unchanged or the user is not
				// yet initialized. For example, after a code 101 reply sets init to false, the
				// next call takes this path even if the md5 differs.
				if (user.getFriendMD5().equals(md5)
						|| !user.isFriendInit()) {
					jContact.put("id", user.getFriendID());
				} else {

					List<String> localList = new ArrayList<String>();
					for (Friend friend : (List<Friend>) EtSdkManager.messageHandler
							.findAll(Friend.class)) {

						localList.add(friend.getPhone());
					}
					// Index 0 of the result is read as phones to add, and index 1 as phones to
					// delete.
					JSONArray[] result = EtSdkManager.sdkCallback
							.buildJsonBatches(localList);

					// No changes: clear the modify flag, persist the user and return without
					// putting "friend" into retObject.
					if (result[0].length() == 0 && result[1].length() == 0) {
						user.setFriendIsModify(false);
						EtSdkManager.messageHandler.update(user);
						return;
					}
					// update friend data
					friendMd5 = FriendCache.getInstance().getFriendMd5();
					jContact.put("method", "modify");
					jContact.put("id", user.getFriendID());
					jContact.put("md5", friendMd5);
					jContact.put("add", result[0]);
					jContact.put("delete", result[1]);
				}
				retObject.put("friend", jContact);

				DebugLog.logValues(new Object[] { retObject });
			}
		}
	}

	/**
	 * 处理好友信息反馈
	 */
	public static void handleFriendReply(User user, Context context,
			JSONObject jObject) throws JSONException {
		DebugLog.logInfo("handleFriend");
		// A null uid still passes, since only the empty string is rejected.
		if (!"".equals(EtSetting.getUid())) {
			if (user != null) {
				if (jObject != null) {
					if (!jObject.isNull("code")) {
						String code = jObject.getString("code");
						DebugLog.logInfo("code" + code);
						if (!jObject.isNull("id")) {
							friendId = jObject.getString("id");
						} else {
							friendId = user.getFriendID();
						}
						if ("101".equals(code)) {
							user.setFriendInit(false);
							EtSdkManager.messageHandler.update(user);
						} else if ("1".equals(code) || "0".equals(code)) {
							new Thread(new FriendReplyTask(user, context,
									jObject)).start();
						}
					}
				}
			}

		}

	}

	/**
	 * 保存好友信息
	 */
	static void applyFriendSync(User user, Context context, JSONObject jObject,
			String id) throws JSONException {
		user.setFriendID(id);
		friendCache = FriendCache.getInstance().getFriendArray();

		List<String> phones = new ArrayList<String>();

		// If "phones" is present but null, the sync runs with an empty list, so no new phone is
		// marked as a friend. If the key is absent, the sync is skipped.
		if (jObject.has("phones")) {
			if (!jObject.isNull("phones")) {
				JSONArray ja = jObject.getJSONArray("phones");
				for (int i = 0; i < ja.length(); i++) {
					phones.add((String) ja.get(i));
				}
			}
			DebugLog.logInfo("handleFriendContent   phones  not null");
			syncFriendList(phones);
			user.setFriendIsModify(false);
			EtSdkManager.sdkCallback.init(context);
		}
		// Runs whether or not phones were present, so the next buildFriendPayload with an
		// unchanged md5 sends only a check.
		user.setFriendInit(true);
		user.setFriendMD5(FriendCache.getInstance().getFriendMd5());
		EtSdkManager.messageHandler.update(user);
	}

	public static void logFriendState(User user) {
		DebugLog.logInfo("ID : " + user.getFriendID());
		DebugLog.logInfo("FriendInit : " + user.isFriendInit());
		DebugLog.logInfo("IsModify: " + user.isFriendIsModify());
		DebugLog.logInfo("FriendMD: " + user.getFriendMD5());
	}

	private static void syncFriendList(List<String> friendList) {
		List<String> localList = new ArrayList<String>();
		for (Friend friend : (List<Friend>) EtSdkManager.messageHandler
				.findAll(Friend.class)) {
			localList.add(friend.getPhone());
		}
		JSONArray[] result = EtSdkManager.sdkCallback.buildJsonBatches(localList);

		// save added phones, marking those that are in the reply's friend list
		for (int i = 0; i < result[0].length(); i++) {
			try {
				String newPhone = result[0].getString(i);
				Friend f = new Friend(newPhone);
				if(friendList.contains(newPhone)) //the new phone is a friend
					f.setFriend(true);
				EtSdkManager.messageHandler.save(f);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// remove deleted contacts
		for (int i = 0; i < result[1].length(); i++) {
			try {
				String deletedPhone = result[1].getString(i);
				Friend f = new Friend(deletedPhone);
				// Each deleted phone goes to sdkCallback.updateFriend as a new Friend that holds
				// only the phone, not to messageHandler.
				EtSdkManager.sdkCallback.updateFriend(f);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
