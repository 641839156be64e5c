/*
 * Shows the charge advisory HTML stored in AppSettings inside the BaseWebView, and requests it
 * with RegOptionTask when it is empty. findViews extracts and unescapes the stored text, and
 * getUrlFromIntent returns it as the content to load. onRetry goes through ensureContent, which
 * either requests the content again or reloads it with the attempt counter reset.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.request.RegOptionTask;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.base.BaseWebView;
import net.ot24.et.utils.HtmlUtils;
import net.ot24.et.utils.StringUtils;

public class ChargeAdvisoryActivity extends BaseWebView {

	@Override
	protected String getUrlFromIntent() {
		String url = findViews();
		if (StringUtils.isEmpty(url)) {
			// 内容为空时重新请求
			requestAdvisory();
		}
		return url;
	}

	@Override
	protected void onPageUrl(String url) {
	}

	String findViews() {
		String result = AppSettings.getPrefUrl();

		String trimmed = result.trim();
		// 只处理恰好包含一个 <p></p> 段落的内容
		boolean haveLabel = false;
		// Only a string that starts with <p>, ends with </p> and contains exactly one <p> is
		// unwrapped. For "<p>Hi</p>", the length is 9 before and 6 after removing "<p>", so the
		// count is (9-6)/3 = 1 and the result becomes "Hi". Anything else is kept whole.
		if (trimmed.startsWith("<p>") && trimmed.endsWith("</p>")) {
			int count = (trimmed.length() - trimmed.replace("<p>", "").length()) / "<p>".length();
			haveLabel = count == 1;
		}
		if (haveLabel) {
			String content = trimmed.replace("\n", "").replace("\t", "").replace("\r", "");
			// 替换之后取出需要的实际内容
			int pStart = content.indexOf("<p>");
			int pEnd = content.indexOf("</p>");
			result = content.substring(pStart + "<p>".length(), pEnd);
		}
		if (StringUtils.isNotEmpty(result)) {
			result = HtmlUtils.unescape(result);
		}
		return result;
	}

	private void requestAdvisory() {
		new RegOptionTask(this.context).setShowProgress(false).configure(false).setToastOnError(false)
				.start(new ChargeAdvisoryPayCallback(this));
	}

	@Override
	protected boolean shouldOverrideUrl(String url) {
		return false;
	}

	@Override
	protected void initData() {
		showTitle(getString(R.string.setting_charge_declare));
		showBackButton(getString(R.string.btn_back), new ChargeAdvisoryCloseClick(this));
		showRightButton(getString(R.string.main_tab_item_charge), new ChargeAdvisoryRechargeClick(this));
	}
	
	int loadAttempts = 0;

	/**
	 * 首先要检查是否包含了内容，如果没有的话就启动请求，重试
	 */
	void ensureContent() {
		if (StringUtils.isEmpty(AppSettings.getPrefUrl())) {
			requestAdvisory();
		} else {
			this.loadAttempts = 0;
			retryLoad();
		}
	}

	/**
	 * From the third call since the last reset, showError runs before the page is loaded again.
	 */
	void retryLoad() {
		this.loadAttempts += 1;
		if (this.loadAttempts > 2) {
			showError();
		}
		loadUrl(findViews());
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onRetry() {
		ensureContent();
	}
}
