/*
 * Background rebuild for a changed friend query. When "phones" is non-null, the phones go into a
 * set-like map, the Friend table is replaced from the owner's snapshot with matching phones marked
 * as friends that are not new, the callback fires and the SDK callback is reinitialised. In every
 * case that reaches the end, the user's md5, modified flag and friend id are then updated and
 * persisted. isNull also returns true for a missing key, so a reply without "phones" skips the
 * rebuild and the callback but still records the new id. Unlike the init path, the new-friend
 * cache is left alone.
 */
package net.ot24.et.logic.request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ot24.et.EtSdkManager;
import net.ot24.et.entity.Friend;
import net.ot24.et.utils.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FriendQueryThread extends Thread {

    final FriendQueryTask owner;
    final JSONObject response;
    final String id;

    FriendQueryThread(FriendQueryTask task, JSONObject resp, String id) {
        this.owner = task;
        this.response = resp;
        this.id = id;
    }

    @Override
    public void run() {
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            List<Friend> friends = new ArrayList<Friend>();
            if (!response.isNull("phones")) {
                JSONArray phones = response.getJSONArray("phones");
                for (int i = 0; i < phones.length(); i++) {
                    String phone = (String) phones.get(i);
                    map.put(phone, phone);
                }
                /** 处理好友数据 **/
                // 删除所有数据
                EtSdkManager.messageHandler.deleteByWhere(Friend.class, null);
                for (int i = 0; i < owner.friends.length(); i++) {
                    String phone = owner.friends.getString(i);
                    Friend f = new Friend(phone);
                    if (map.get(phone) != null) {
                        f.setFriend(true);
                        f.setNew(false);
                    }
                    friends.add(f);
                }
                DebugLog.logInfo("FriendQueryTask" + friends);
                for (Friend f : friends) {
                    EtSdkManager.messageHandler.save(f);
                }
                ((FriendQueryCallback) owner.callback).onFriendQueried("");
                EtSdkManager.sdkCallback.init(owner.context);
            }
            /** 处理最新md5，等数据。并保存数据库 **/
            owner.user.setFriendMD5(EtSdkManager.sdkCallback.getCurrentUser());
            owner.user.setFriendIsModify(false);
            owner.user.setFriendID(id);
            EtSdkManager.messageHandler.update(owner.user);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
