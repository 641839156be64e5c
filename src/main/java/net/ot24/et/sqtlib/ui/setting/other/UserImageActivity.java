/*
 * Opens the user avatar web page in the shared BaseWebView screen, with back and package buttons
 * in the title bar. The page URL is the config_userImage string followed by the account parameters
 * as JSON, deflated and Base64 encoded by encryptParams. While the page runs, URLs that
 * UserIconLoader recognises as local icons go to it with an upload callback instead of being
 * loaded.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.util.Log;

import java.io.IOException;

import net.ot24.et.EtSdkManager;
import net.ot24.et.compression.ZipUtils;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.User;
import net.ot24.et.SdkConfig;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.base.BaseWebView;
import net.ot24.et.sqtlib.ui.image.UserIconLoader;
import net.ot24.et.utils.Base64Coder;

import org.json.JSONException;
import org.json.JSONObject;

public class UserImageActivity extends BaseWebView {
	String uid = "";

	@Override
	protected void initData() {
		showBackButton(getString(R.string.image_return), new UserImageConfirmClick(this));
		showTitle(getString(R.string.setting_image_user));
		showRightButton(getString(R.string.image_package), new UserImagePackageClick(this));
	}

	@Override
	protected String getUrlFromIntent() {
		handleBack = true;
		return findViews();
	}
	
	final String findViews() {
		try {
			if (false) {
				throw (IOException) null;
			}
			JSONObject param = new JSONObject();
			uid = AppSettings.getUid();
			// uid is kept in the field as well as sent.
			param.put("uid", uid);
			param.put("headid", AppSettings.getUserImageUrl());
			param.put("appver", "1.0.4");
			param.put("api", "1.0");
			User u = EtSdkManager.messageHandler.findById(AppSettings.getUid(), User.class);
			if(u != null) {
				// The password key is added only when a User record exists for the uid; otherwise
				// it is left out.
				param.put("pwd", u.getPwd());
			}
			param.put("screenwidth", screenWidth);
			param.put("channel", SdkConfig.channelId);
			param.put("t", "1");
			String p = encryptParams(param.toString());
			String urlbase = this.context.getString(R.string.config_userImage);
			// The encoded parameters are appended directly to the base string with no separator.
			String url = urlbase + p;
			return url;
		} catch(JSONException e) {
			throw new RuntimeException("协议错误", e);
		} catch(IOException e) {
			throw new RuntimeException("加密错误", e);
		}
	}
	
	/**
	 * 压缩参数后转为 Base64 字符串
	 */
	public static String encryptParams(String paramsJson) {
		// null is treated as an empty JSON string; the bytes use the platform default charset.
		if (paramsJson == null) paramsJson = "";
		byte[] ret = ZipUtils.deflate(paramsJson.getBytes());
		return new String(Base64Coder.encode(ret));
	}

	@Override
	protected boolean shouldOverrideUrl(String url) {
		Log.i("==========", url + "=-=-=-=-");
		boolean local = false;
		// Returning true consumes the URL so the WebView does not load it; other URLs return false
		// and load normally.
		if (UserIconLoader.isLocalIcon(url)) {
			EtSdkManager.deviceInfoProvider.logEvent(this, "sqt093");
			UserIconLoader.loadIcon(this, url, new UserImageUploadCallback(this));
			local = true;
		} 
		return local;
	}

	@Override
	protected void onPageUrl(String url) {

	}

	@Override
	protected void onRetry() {

	}

}
