/*
 * Reads friend rows through EtSdkManager.messageHandler. The constructor collects the numbers of
 * new friends once, getFriendArray queries all friends on each call, and the contacts MD5 comes
 * from the contact store.
 */
package net.ot24.et.contact;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.ot24.et.EtSdkManager;
import net.ot24.et.entity.Friend;

import org.json.JSONArray;

/**
 * 好友缓存：通讯录号码的 MD5（与服务器同步好友时比较），好友号码，以及新加的、还没看过的好友。
 */
public class FriendCache {

	private static FriendCache instance;

	// 新加的好友号码（好友表中 isNew 为 true 的好友）
	private final Set<String> newFriends = new HashSet<String>();

	private FriendCache() {
		// The where clauses match the text 'true', the form in which DB stores booleans.
		for (Friend f : friends("isFriend like 'true' and isNew like 'true'")) {
			newFriends.add(f.getPhone());
		}
	}

	public static synchronized FriendCache getInstance() {
		if (instance == null) {
			instance = new FriendCache();
		}
		return instance;
	}

	/**
	 * 通讯录号码的 MD5，没有联系人时为 ""
	 */
	public String getFriendMd5() {
		return EtSdkManager.sdkCallback.getCurrentUser();
	}

	/**
	 * 好友号码
	 */
	public JSONArray getFriendArray() {
		JSONArray array = new JSONArray();
		for (Friend f : friends("isFriend like 'true'")) {
			array.put(f.getPhone());
		}
		return array;
	}

	public void removeNewFriend(String phone) {
		newFriends.remove(phone);
	}

	private static List<Friend> friends(String where) {
		return EtSdkManager.messageHandler.findAllByWhere(Friend.class, where);
	}
}
