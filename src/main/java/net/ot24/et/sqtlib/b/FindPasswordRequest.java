/*
 * Sends a "findpwd" request for a phone number through NetCallRequest and reports a successful
 * reply to its ResultListener callback.
 */
package net.ot24.et.sqtlib.b;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPasswordRequest extends NetCallRequest {
    private JSONObject request = null;
    String phoneNumber;

    public FindPasswordRequest(Context context, String phoneNumber) {
        super(context, "", true);
        this.phoneNumber = phoneNumber;
    }

    @Override
    protected void appendParams(JSONObject r) throws JSONException {
        this.request = new JSONObject();
        this.request.put("t", "findpwd");
        this.request.put("num", this.phoneNumber);
        // The request fields are nested under "req".
        r.put("req", this.request);
    }

    /**
     * The callback must implement ResultListener, or this cast throws ClassCastException.
     */
    @Override
    protected void parseExtra(JSONObject jobj) {
        ((ResultListener) this.callback).onSucceeded();
    }
}
