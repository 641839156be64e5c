/*
 * Sends the given contact set as the "friends" array of a "friend.recommend" request. The array
 * follows the set's iteration order and cannot hold duplicates, and an empty set sends an empty
 * array. The reply body is ignored; success only triggers onRecommended with an empty string.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import java.util.Set;

import net.ot24.et.utils.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendRecommendTask extends BaseTask {
    Set<String> contacts;

    public FriendRecommendTask(Context context, Set<String> contacts) {
        super(context, "friend/recommend", true);
        DebugLog.logValues(new Object[]{contacts});
        this.contacts = contacts;
    }

    @Override
    public void appendParams(JSONObject j) throws JSONException {
        j.put("method", "friend.recommend");
        JSONObject obj = new JSONObject();
        JSONArray a = new JSONArray();
        for (String p : contacts) {
            a.put(p);
        }
        obj.put("friends", a);
        j.put("param", obj);
    }

    @Override
    public void parseExtra(JSONObject resp) {
        ((FriendRecommendCallback) callback).onRecommended("");
    }

}
