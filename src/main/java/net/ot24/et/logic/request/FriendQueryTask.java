/*
 * Asks "friend.query" whether the friend data changed, sending the md5 given to the constructor.
 * It snapshots the local phone list for FriendQueryThread. A reply id equal to the stored friend
 * id only refreshes the md5 and the modified flag; any other id starts a full rebuild on
 * FriendQueryThread.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import net.ot24.et.EtSdkManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendQueryTask extends BaseTask {
    JSONArray friends;
    private String md5 = "";

    public FriendQueryTask(Context context, String md5) {
        super(context, "friend/query", false);
        this.md5 = md5;
    }

    @Override
    public void appendParams(JSONObject j) throws JSONException {
        j.put("method", "friend.query");
        JSONObject obj = new JSONObject();
        obj.put("md5", md5);
        // The snapshot is not sent; it is kept so FriendQueryThread can rebuild from the same list
        // that existed when the request was made.
        friends = EtSdkManager.sdkCallback.toJson();
        j.put("param", obj);
    }

    @Override
    public void parseExtra(JSONObject resp) throws JSONException {
        String id = resp.getString("id");
        if (user.getFriendID().equals(id)) {
            user.setFriendMD5(EtSdkManager.sdkCallback.getCurrentUser());
            user.setFriendIsModify(false);
            EtSdkManager.messageHandler.update(user);
        } else {
            new FriendQueryThread(this, resp, id).start();
        }
    }
}
