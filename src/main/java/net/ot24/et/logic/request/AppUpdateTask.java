/*
 * Sends the "app.update" request to "app/update" and, on success, logs and tells the callback,
 * which must implement MessageDetailAckListener.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import net.ot24.et.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUpdateTask extends BaseTask {

    public AppUpdateTask(Context context) {
        super(context, "app/update", true);
    }

    @Override
    protected void appendParams(JSONObject j) throws JSONException {
        j.put("method", "app.update");
    }

    @Override
    protected void parseExtra(JSONObject j) {
        DebugLog.logInfo("AppUpdate == onSuccess");
        ((MessageDetailAckListener) callback).onAcknowledged();
    }

}
