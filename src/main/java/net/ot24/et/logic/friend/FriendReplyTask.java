/*
 * Runnable that hands a friend-sync reply to FriendSync.applyFriendSync off the calling thread.
 */
package net.ot24.et.logic.friend;

import android.content.Context;

import net.ot24.et.logic.entity.User;

import org.json.JSONException;
import org.json.JSONObject;

final class FriendReplyTask implements Runnable {
	final User user;
	final Context context;
	final JSONObject jObject;

	FriendReplyTask(User user, Context context, JSONObject jObject) {
		this.user = user;
		this.context = context;
		this.jObject = jObject;
	}

	@Override
	public void run() {
		try {
			// Reads the static friendId at run time, not at construction, so a later reply may
			// change it first.
			FriendSync.applyFriendSync(this.user,
					this.context, this.jObject, FriendSync.friendId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
