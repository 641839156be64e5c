/*
 * Web page screen that loads the address configured as config_call12306Url. BaseWebView asks
 * getUrlFromIntent for the address, and buildCallUrl answers with that base URL followed by the
 * user's credentials as deflate-compressed, Base64-encoded JSON. When the PSTN call panel setting
 * is on, onCreate also starts the shared SimpleCallStateMonitor with a listener bound to this
 * screen.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;

import net.ot24.et.EtSdkManager;
import net.ot24.et.call.SimpleCallStateMonitor;
import net.ot24.et.compression.ZipUtils;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.User;
import net.ot24.et.SdkConfig;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.MainActivity;
import net.ot24.et.sqtlib.ui.base.BaseWebView;
import net.ot24.et.utils.Base64Coder;

import org.json.JSONException;
import org.json.JSONObject;

public class Call12306Activity extends BaseWebView {
    String uid = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppSettings.getPstnCallShowPanel())
            SimpleCallStateMonitor.getInstance().start(new CallUiTimerListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The password, answer phone, package id and session are added only when a User row exists for
     * the stored uid; uid, channel and t=1 are always sent. Both checked exceptions are rethrown
     * as RuntimeException, so the caller receives an unchecked error.
     */
    private String buildCallUrl() {
        try {
            JSONObject json = new JSONObject();
            uid = AppSettings.getUid();
            json.put("uid", uid);

            User user = EtSdkManager.messageHandler.findById(AppSettings.getUid(), User.class);

            if (user != null) {
                json.put("pwd", user.getPwd());
                json.put("phone", user.getAnswerPhone());
                json.put("packageId", user.getPackageId());
                json.put("sessionId", AppSettings.getSession());
            }
            json.put("channel", SdkConfig.channelId);
            json.put("t", "1");

            String request = encrypt(json.toString());
            String url = context.getString(R.string.config_call12306Url) + request;

            return url;
        } catch (JSONException e) {
            throw new RuntimeException("协议错误", e);
        } catch (IOException e) {
            throw new RuntimeException("加密错误", e);
        }
    }

    /**
     * Turns text into a URL payload. Null becomes the empty string, and the bytes use the platform
     * default charset. ZipUtils.deflate then compresses them and Base64Coder encodes the result.
     * PackageShopActivity.encrypt follows the same steps.
     */
    public static String encrypt(String src) throws IOException {
        if (src == null)
            src = "";
        byte[] inputBuff = src.getBytes();
        byte[] compressData = ZipUtils.deflate(inputBuff);
        String base64Data = new String(Base64Coder.encode(compressData));
        return base64Data;
    }


    @Override
    protected void initData() {
        showBackButton(getString(R.string.btn_back), new Call12306CloseClickListener(this));
        showRightButton(getString(R.string.charge_title), new Call12306ActionClickListener(this));
        showTitle(getString(R.string.call12306_title));
    }

    @Override
    protected String getUrlFromIntent() {
        return buildCallUrl();
    }

    @Override
    protected void onPageUrl(String url) {

    }

    @Override
    protected boolean shouldOverrideUrl(String url) {
        return false;
    }

    @Override
    protected void onRetry() {

    }

    /**
     * Closes this screen and opens MainActivity with the extra "what" set to "recharge".
     */
    protected void findViews() {
        finish();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("what", "recharge");
        startActivity(intent);
    }
}
