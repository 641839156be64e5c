/*
 * Reports device and session details to "log.upload": model, platform with SDK level, device id,
 * an empty "iosId", plus the uid, network, md5, tactics and package name passed in. The
 * toast-on-error and show-no-network options are disabled at construction. The reply is ignored
 * apart from calling onUploaded.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import net.ot24.et.contact.BuildVersion;
import net.ot24.et.utils.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LogUploadTask extends BaseTask {
    String uid;
    String network;
    String md5;
    int tactics;
    String packageName;

    public LogUploadTask(Context context, String uid, String network,
            String md5, int tactics, String packageName) {
        super(context, "log/upload", false);
        this.uid = uid;
        this.network = network;
        this.md5 = md5;
        this.tactics = tactics;
        this.packageName = packageName;
        setToastOnError(false);
        setShowNoNetwork(false);
    }

    @Override
    protected void appendParams(JSONObject j) throws JSONException {
        j.put("method", "log.upload");
        JSONObject obj = new JSONObject();
        obj.put("device", DeviceUtils.getDeviceModel());
        obj.put("os", DeviceUtils.getPlatform() + " " + BuildVersion.getSdkInt());
        obj.put("androidId", DeviceUtils.getUuid(context));
        obj.put("iosId", "");
        obj.put("uid", uid);
        obj.put("net", network);
        obj.put("md5", md5);
        // tactics is sent as a string, so 2 becomes "2".
        obj.put("tactics", "" + tactics);
        obj.put("package", packageName);
        j.put("param", obj);
    }

    @Override
    protected void parseExtra(JSONObject j) {
        ((LogUploadCallback) callback).onUploaded();
    }

}
