/*
 * Shows the lottery page in BaseWebView: its URL is config_lotteryUrl plus the stored uid,
 * unwrapped from a lone paragraph or HTML-decoded, and every link the page follows opens outside
 * the app.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.content.Intent;
import android.net.Uri;

import net.ot24.et.logic.entity.User;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.base.BaseWebView;
import net.ot24.et.utils.HtmlUtils;
import net.ot24.et.utils.RawResourceReader;
import net.ot24.et.utils.StringUtils;

public class WebLotteryActivity extends BaseWebView {
    
	@Override
	protected void initData() {
		showBackButton(getString(R.string.btn_back), new WebLotteryCloseClick(this));
        showTitle(getString(R.string.setting_web_lottery));
	}
	
	@Override
	protected String getUrlFromIntent() {
		User uer = User.getFromDB();
		String uid = uer.getUid();
		String url = context.getString(R.string.config_lotteryUrl) + uid;
        String trimmed = url.trim();
        boolean handled = trimmed.startsWith("<p>") && trimmed.endsWith("</p>");
        // Counts "<p>" by the length drop when it is removed, divided by 3; exactly one unwraps.
        if(handled&&((trimmed.length() - (trimmed.replace("<p>", "")).length())/3 == 1))
        {
            // 地址被一个 <p> 段落包裹时, 取出段落中的文本
            trimmed = trimmed.replace("\n", "");
            trimmed = trimmed.replace("\t", "");
            trimmed = trimmed.replace("\r", "");
            url = trimmed.substring(trimmed.indexOf("<p>") + 3,trimmed.indexOf("</p>"));
		}
    
		// An empty result falls back to the secret_txt raw resource; other values are
		// HTML-decoded.
		if(StringUtils.isEmpty(url)){
			RawResourceReader rr = new RawResourceReader(this);
			url = rr.readRawResource(R.raw.secret_txt);
		}else{
			url = HtmlUtils.decode(url);
		}

		// A non-http result finishes the activity, yet the value is still returned.
		if(!url.startsWith("http")){
			this.finish();
		}
		return url;
	}

	@Override
	protected void onPageUrl(String url) {

	}
    
	@Override
	protected void onRetry() {

	}

	@Override
	protected boolean shouldOverrideUrl(String url) {
		Uri uri = Uri.parse(url);
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
		// ACTION_VIEW hands every URL to another app, and true stops the WebView loading it.
		return true;
	}
}
