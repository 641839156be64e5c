/*
 * Requests "mall.recommend" for one name and passes the nested description back through the
 * callback. The constructor's dialog flag goes both to the base task and to setCancelable.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class MallRecommendTask extends BaseTask{
    private String name;
    private String describe = "";
    public MallRecommendTask(Context context, boolean dialog, String name){
        super(context, "mall/recommend", dialog);
        this.name = name;
        setCancelable(dialog);
    }

    @Override
    public void appendParams(JSONObject j) throws JSONException {
        j.put("method", "mall.recommend");
        JSONObject param = new JSONObject();
        param.put("name", name);
        j.put("param", param);
    }

    @Override
    public void parseExtra(JSONObject resp) throws JSONException {
        handleAd(resp);
        ((MallRecommendCallback)callback).onDescribe(describe);
    }

    // 处理广告
    void handleAd(JSONObject j) throws JSONException {
        // The reply must hold an object "describe" that contains a string "describe"; otherwise
        // JSONException stops parseExtra before the callback runs.
        JSONObject ad = j.getJSONObject("describe");
        describe = ad.getString("describe");
    }

}
