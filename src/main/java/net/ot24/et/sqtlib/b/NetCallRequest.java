/*
 * Base class for netcall requests: it gives BaseTask a fixed endpoint, zip compression and a key
 * string, and adds a "ctx" object describing the client and device to each request. Replies are
 * routed by the "err" code in their ctx: "0" goes to parseExtra, which subclasses such as
 * FindPasswordRequest override, and any other code goes to onError.
 */
package net.ot24.et.sqtlib.b;

import android.content.Context;

import net.ot24.et.compression.CompressMode;
import net.ot24.et.logic.request.BaseTask;
import net.ot24.et.EtSdkManager;
import net.ot24.et.SdkConfig;
import net.ot24.et.utils.DeviceIdProvider;
import net.ot24.et.utils.DeviceUtils;
import net.ot24.et.utils.NetworkNameProvider;
import net.ot24.et.utils.PhoneNumberProvider;
import net.ot24.et.utils.SubscriberIdProvider;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NetCallRequest extends BaseTask {
    private JSONObject ctx = null;

    public NetCallRequest(Context context, String url, boolean async) {
        super(context, "voip.service.example/netcall.aspx", async, CompressMode.zipLib,
                "efgQRSTUabcdVWXYZhijKLMNOPDEFstABCuvwxyzGHIJklmnopqr2345601789!.");
    }

    @Override
    public String getApiUrl() {
        // The server URL is read from EtSdkManager each time it is requested.
        return EtSdkManager.getServerUrl();
    }

    @Override
    public void putParams(JSONObject r) throws JSONException {
        // The ctx object is rebuilt on each call, so "serial" is a fresh random number from 0 to
        // 65535 every time. "uid" and "pwd" are sent empty.
        this.ctx = new JSONObject();
        this.ctx.put("ver", "1.0.4");
        this.ctx.put("os", DeviceUtils.getPlatform());
        this.ctx.put("phone", DeviceUtils.getDeviceModel());
        this.ctx.put("screen", DeviceUtils.getScreenResolution());
        this.ctx.put("mac", DeviceUtils.getMacAddress());
        this.ctx.put("imei", DeviceIdProvider.getDeviceId());
        this.ctx.put("imsi", SubscriberIdProvider.getSubscriberId());
        this.ctx.put("chan", SdkConfig.channelId);
        this.ctx.put("mver", "9999999|9999999|9999999");
        this.ctx.put("serial", RandomUtil.randomString());
        this.ctx.put("uid", "");
        this.ctx.put("pwd", "");
        this.ctx.put("net", NetworkNameProvider.getNetworkName());
        this.ctx.put("simnum", PhoneNumberProvider.getPhoneNumber());
        this.ctx.put("safe", "");
        this.ctx.put("sharever", "999");
        this.ctx.put("smscharge", "0");
        this.ctx.put("carrier", "none");
        r.put("ctx", this.ctx);
    }

    @Override
    public void parseResult(JSONObject jobj) throws JSONException {
        String  res = "";
        if (jobj.has("ctx")) {
            JSONObject jctx = jobj.getJSONObject("ctx");
            if (jctx.has("err")) {
                res = jctx.getString("err");
                String resDesc = jctx.getString("reason");
                // Only "0" reaches parseExtra; every other code reaches onError.
                if ("0".equals(res)) {
                    parseExtra(jobj);
                } else {
                    onError(res, res, resDesc);
                }
            }
        }
    }
}
