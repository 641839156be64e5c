/*
 * Background step of the friend init request. It stores the returned id, then, when "phones" is
 * present, rebuilds the Friend table through the owning task, updates and persists the user's
 * friend fields, notifies the callback and reinitialises the SDK callback.
 */
package net.ot24.et.logic.request;

import java.util.HashMap;

import net.ot24.et.EtSdkManager;
import net.ot24.et.utils.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FriendInitThread extends Thread {

    final FriendInitTask owner;
    final JSONObject response;

    FriendInitThread(FriendInitTask task, JSONObject resp) {
        this.owner = task;
        this.response = resp;
    }

    @Override
    public void run() {
        try {
            String id = response.getString("id");
            DebugLog.logInfo("id=============" + id);
            // The id is set before the "phones" check; without that key the user is never updated,
            // so the id change stays in memory only.
            owner.user.setFriendID(id);
            HashMap<String, String> map = new HashMap<String, String>();
            if (response.has("phones")) {
                // A null "phones" still leads to a rebuild, with an empty map, so every contact is
                // saved as a non-friend.
                if (!response.isNull("phones")) {
                    JSONArray phones = response.getJSONArray("phones");
                    for (int i = 0; i < phones.length(); i++) {
                        String phone = (String) phones.get(i);
                        map.put(phone, phone);
                    }
                }
                owner.saveFriends(map);
                owner.user.setFriendMD5(EtSdkManager.sdkCallback.getCurrentUser());
                owner.user.setFriendIsModify(false);
                owner.user.setFriendInit(true);
                EtSdkManager.messageHandler.update(owner.user);
                ((FriendInitCallback) owner.callback).onFriendInited("");
                EtSdkManager.sdkCallback.init(owner.context);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
