/*
 * Sends the whole local phone list to "friend.init" along with the current user value as "md5".
 * The same list is kept in phoneList for the later rebuild. parseExtra hands the reply to
 * FriendInitThread, which calls saveFriends off the calling thread.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ot24.et.EtSdkManager;
import net.ot24.et.contact.FriendCache;
import net.ot24.et.entity.Friend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendInitTask extends BaseTask {
    private JSONArray phoneList;

    public FriendInitTask(Context context) {
        super(context, "friend/init", false);
    }

    @Override
    public void appendParams(JSONObject j) throws JSONException {
        j.put("method", "friend.init");
        JSONObject obj = new JSONObject();
        // phoneList is set only here, so saveFriends depends on appendParams having run for this
        // task.
        phoneList = EtSdkManager.sdkCallback.toJson();
        obj.put("md5", EtSdkManager.sdkCallback.getCurrentUser());
        obj.put("phones", phoneList);
        j.put("param", obj);
    }

    @Override
    public void parseExtra(JSONObject resp) {
        new FriendInitThread(this, resp).start();
    }


    /**
     * Replaces the whole Friend table with one row per phone in phoneList. For phoneList [A, B]
     * and a map holding B, A is saved with Friend's defaults and B is saved as a friend that is
     * not new and is removed from the new-friend cache.
     */
    void saveFriends(HashMap<String, String> map) throws JSONException {
        List<Friend> friends = new ArrayList<Friend>();
        // 删除所有数据
        EtSdkManager.messageHandler.deleteByWhere(Friend.class, null);
        for (int i = 0; i < phoneList.length(); i++) {
            String phone = phoneList.getString(i);
            Friend f = new Friend(phone);
            if (map.get(phone) != null) {
                f.setFriend(true);
                f.setNew(false);
                FriendCache.getInstance().removeNewFriend(phone);
                friends.add(f);
            } else {
                friends.add(f);
            }
        }
        for (Friend f : friends) {
            EtSdkManager.messageHandler.save(f);
        }
    }
}
