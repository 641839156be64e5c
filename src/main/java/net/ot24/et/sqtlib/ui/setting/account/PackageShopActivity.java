/*
 * Web page screen for the package shop. When BaseWebView asks for its URL, getUrlFromIntent sets
 * handleBack, and buildShopUrl reads the type and package extras. It packs uid, password, the
 * mapped type, screen width and channel into JSON, then appends the encrypted JSON to a configured
 * URL. Setting RESULT_OK at that point makes BalanceActivity refresh the balance when this screen
 * returns. findViews closes the screen, logs an event and opens MainActivity for recharge.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.content.Intent;

import java.io.IOException;

import net.ot24.et.EtSdkManager;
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

public class PackageShopActivity extends BaseWebView {
    String uid = "";
    String shopType = "";
    String packageName = "";

    protected void findViews() {
        finish();
        EtSdkManager.deviceInfoProvider.logEvent(this, "sqt089");
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("what", "recharge");
        startActivity(intent);
    }

    private String buildShopUrl() {
        // Set before the page loads, so the caller sees RESULT_OK even if the user leaves without
        // buying.
        setResult(RESULT_OK);
        Intent intent = getIntent();
        if (intent != null) {
            shopType = intent.getStringExtra("type");
        }
        packageName = intent.getStringExtra("package");
        try {
            JSONObject json = new JSONObject();
            uid = AppSettings.getUid();
            json.put("uid", uid);

            User user = EtSdkManager.messageHandler.findById(AppSettings.getUid(), User.class);
            if (user != null) {
                json.put("pwd", user.getPwd());
            }

            // A type extra of image becomes button, and billing becomes banner; any other value,
            // or no extra at all, sends no type.
            if (shopType != null && shopType.length() > 0) {
                if (shopType.equals("image")) {
                    json.put("type", "button");
                } else if (shopType.equals("billing")) {
                    json.put("type", "banner");
                }
            }
            json.put("screenwidth", screenWidth);
            json.put("channel", SdkConfig.channelId);
            json.put("t", "1");
            String request = PackageShopActivity.encrypt(json.toString());

            String shopPackageUrl = "";
            // With a package name, the URL is the call-time address followed by
            // name=<package>&session=<payload>; without one, the payload is appended directly to
            // the shop address.
            if (packageName != null && packageName.length() > 0) {
                shopPackageUrl = context.getString(R.string.config_callTime_url) + "name=" + packageName + "&session=" + request;
            } else {
                shopPackageUrl = context.getString(R.string.config_shopPackageUrl) + request;
            }

            return shopPackageUrl;
        } catch (JSONException e) {
            throw new RuntimeException("协议错误", e);
        } catch (IOException e) {
            throw new RuntimeException("加密错误", e);
        }
    }

    /**
     * Same null-to-empty, deflate and Base64 steps as Call12306Activity.encrypt; buildShopUrl uses
     * this copy.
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
        showBackButton(getString(R.string.btn_back),
                new PackageShopFirstClickListener(this));
        showRightButton(getString(R.string.charge_title),
                new PackageShopSecondClickListener(this));
        showTitle(getString(R.string.package_shop));
    }

    @Override
    protected String getUrlFromIntent() {
        handleBack = true;
        return buildShopUrl();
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
}
