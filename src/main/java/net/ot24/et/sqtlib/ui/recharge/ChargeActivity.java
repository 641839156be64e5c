/*
 * Shows the recharge menu, with one row per payment type and a WebView of info text below it.
 * Touches on every row go to one shared ChargeTypeTouchListener. The row actions here
 * (onAlipayClick, openWapCharge, startEntry) send a logged-out user to login first. On each
 * resume, loadSecretText takes the info text from preferences or a raw resource, stores it in
 * chargeUrl and posts a ChargeActivityRefresher. loadInfo renders such text either as a URL or as
 * inline HTML. dispatchTouchEvent flattens near-horizontal drags so that sideways swipes do not
 * move content vertically.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.compression.ZipUtils;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.User;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.alipay.MobileSecurePayHelper;
import net.ot24.et.sqtlib.ui.ExitHintActivity;
import net.ot24.et.sqtlib.ui.view.MyProgress;
import net.ot24.et.ui.debug.DebugLogger;
import net.ot24.et.utils.Base64Coder;
import net.ot24.et.utils.BrowserLauncher;
import net.ot24.et.utils.HtmlUtils;
import net.ot24.et.utils.RawResourceReader;
import net.ot24.et.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值列表页面<br>
 *
 *
 */
public class ChargeActivity extends ExitHintActivity {
	
	/**
	 * Target of scrollToTop, which posts to it so the scroll runs after any pending layout.
	 */
	ScrollView scrollView;
	
	private LinearLayout chargeLayout;
	
	private LinearLayout mobileLayout;
	private ImageView mobileImage;
	private TextView mobileItem;
	
	private LinearLayout unionLayout;
	private ImageView unionImage;
	private TextView unionItem;
	
	private LinearLayout telecomLayout;
	private ImageView telecomImage;
	private TextView telecomItem;
	
	private LinearLayout sqtLayout;
	private ImageView sqtImage;
	private TextView sqtItem;
	
	private LinearLayout alipayLayout;
	private ImageView alipayImage;
	private TextView alipayItem;
	
	private LinearLayout purchaseLayout;
	private ImageView purchaseImage;
	private TextView purchaseItem;
	
	private LinearLayout moreLayout;
	private ImageView moreImage;
	private TextView moreItem;
	
	private TextView newPrivilegeText;
	//加载信息中的进度条
	private MyProgress progressBar;
	
	/**
	 * loadInfo and setWebVisibility look this view up again by id instead of using the field.
	 */
	private WebView newInfoView;

	private View dividerLine;
	
	String wapTitle = "";
	
	String userId = "";
	
	/**
	 * loadInfo sets this to 0 when it takes the no-cache path.
	 */
	int cacheFlag = 0;
	
	/**
	 * Shared by two flows: openWapCharge stores the full charge URL here, and loadSecretText
	 * stores the info text to render, so the last writer wins.
	 */
	String chargeUrl = "";
	
	/**
	 * Angle in radians (about 34 degrees) below which dispatchTouchEvent treats a drag as
	 * horizontal.
	 */
	final float angleLimit = 0.6f;
	
	/**
	 * Caches every row's layout, icon and label; must run after setContentView, or each lookup
	 * returns null.
	 */
	public void initViews() {
		scrollView = (ScrollView) findViewById(R.id.charge_scroll);
		
		chargeLayout = (LinearLayout) findViewById(R.id.charge_layout);
		
		mobileLayout = (LinearLayout) findViewById(R.id.charge_mobile_layout);
		mobileImage = (ImageView) findViewById(R.id.charge_mobile_image);
		mobileItem = (TextView) findViewById(R.id.charge_mobile_item);
		
		unionLayout = (LinearLayout) findViewById(R.id.charge_union_layout);
		unionImage = (ImageView) findViewById(R.id.charge_union_image);
		unionItem = (TextView) findViewById(R.id.charge_union_item);
		
		telecomLayout = (LinearLayout) findViewById(R.id.charge_telecom_layout);
		telecomImage = (ImageView) findViewById(R.id.charge_telecom_image);
		telecomItem = (TextView) findViewById(R.id.charge_telecom_item);
		
		sqtLayout = (LinearLayout) findViewById(R.id.charge_sqt_layout);
		sqtImage = (ImageView) findViewById(R.id.charge_sqt_image);
		sqtItem = (TextView) findViewById(R.id.charge_sqt_item);
		
		alipayLayout = (LinearLayout) findViewById(R.id.charge_alipay_layout);
		alipayImage = (ImageView) findViewById(R.id.charge_alipay_image);
		alipayItem = (TextView) findViewById(R.id.charge_alipay_item);
		
		purchaseLayout = (LinearLayout) findViewById(R.id.charge_purchase_layout);
		purchaseImage = (ImageView) findViewById(R.id.charge_purchase_image);
		purchaseItem = (TextView) findViewById(R.id.charge_purchase_item);
		
		moreLayout = (LinearLayout) findViewById(R.id.charge_more_layout);
		moreImage = (ImageView) findViewById(R.id.charge_more_image);
		moreItem = (TextView) findViewById(R.id.charge_more_item);
		
		newPrivilegeText = (TextView) findViewById(R.id.charge_new_privilege);
		
		progressBar = (MyProgress) findViewById(R.id.progressBar_charge);
		newInfoView = (WebView) findViewById(R.id.charge_new_info);
		
		dividerLine = (View) findViewById(R.id.common_horizontal_line_6);
		
		
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge);

		initViews();
		bindTouchListeners();

        // The purchase row shows only when config_purchaseEnter is exactly "true"; otherwise the
        // row and the common_horizontal_line_6 divider are removed from layout.
        if(!"true".equals(context.getString(R.string.config_purchaseEnter))) {
            purchaseLayout.setVisibility(View.GONE);
    		dividerLine.setVisibility(View.GONE);
        }
	}

	void bindTouchListeners() {
		
		// One listener instance serves all seven rows, including purchase even when that row is
		// hidden.
		View.OnTouchListener touchListener = new ChargeTypeTouchListener(this);
		
		int[] buttons = { R.id.charge_mobile_layout, R.id.charge_union_layout, R.id.charge_telecom_layout, R.id.charge_sqt_layout
				, R.id.charge_alipay_layout,R.id.charge_purchase_layout,R.id.charge_more_layout };
		
		for (int buttonId : buttons) {
			findViewById(buttonId).setOnTouchListener(touchListener);
		}
	}
	
	
	/**
	 * Swaps a row's icon and text color for its pressed look (white text) or normal look (black
	 * text), chosen by view id. The Alipay row uses the same icon in both states, so only its text
	 * color changes. The purchase row, like any other id, has no branch and is left unchanged.
	 */
	public void updateItemHighlight(View v, boolean highlight) {
		if (v.getId() == R.id.charge_mobile_layout) {
			ImageView image13 = (ImageView) findViewById(R.id.charge_mobile_image);
			TextView item113 = (TextView) findViewById(R.id.charge_mobile_item);
			if (highlight) {
				image13.setBackgroundResource(R.drawable.charge_yidong_click);
				item113.setTextColor(getResources().getColor(R.color.white));
			} else {
				image13.setBackgroundResource(R.drawable.charge_yidong);
				item113.setTextColor(getResources().getColor(R.color.black));
			}
		} else if (v.getId() == R.id.charge_union_layout) {
			ImageView image13 = (ImageView) findViewById(R.id.charge_union_image);
			TextView item113 = (TextView) findViewById(R.id.charge_union_item);
			if (highlight) {
				image13.setBackgroundResource(R.drawable.charge_liantong_click);
				item113.setTextColor(getResources().getColor(R.color.white));
			} else {
				image13.setBackgroundResource(R.drawable.charge_liantong);
				item113.setTextColor(getResources().getColor(R.color.black));
			}
		} else if (v.getId() == R.id.charge_telecom_layout) {
			ImageView image13 = (ImageView) findViewById(R.id.charge_telecom_image);
			TextView item113 = (TextView) findViewById(R.id.charge_telecom_item);
			if (highlight) {
				image13.setBackgroundResource(R.drawable.charge_dianxin_click);
				item113.setTextColor(getResources().getColor(R.color.white));
			} else {
				image13.setBackgroundResource(R.drawable.charge_dianxin);
				item113.setTextColor(getResources().getColor(R.color.black));
			}
		} else if (v.getId() == R.id.charge_sqt_layout) {
			ImageView image13 = (ImageView) findViewById(R.id.charge_sqt_image);
			TextView item113 = (TextView) findViewById(R.id.charge_sqt_item);
			if (highlight) {
				image13.setBackgroundResource(R.drawable.charge_sqt_card_click);
				item113.setTextColor(getResources().getColor(R.color.white));
			} else {
				image13.setBackgroundResource(R.drawable.charge_sqt_card);
				item113.setTextColor(getResources().getColor(R.color.black));
			}
		} else if (v.getId() == R.id.charge_alipay_layout) {
			ImageView image13 = (ImageView) findViewById(R.id.charge_alipay_image);
			TextView item113 = (TextView) findViewById(R.id.charge_alipay_item);
			if (highlight) {
				image13.setBackgroundResource(R.drawable.charge_alipy);
				item113.setTextColor(getResources().getColor(R.color.white));
			} else {
				image13.setBackgroundResource(R.drawable.charge_alipy);
				item113.setTextColor(getResources().getColor(R.color.black));
			}
		} else if (v.getId() == R.id.charge_more_layout) {
			ImageView image13 = (ImageView) findViewById(R.id.charge_more_image);
			TextView item113 = (TextView) findViewById(R.id.charge_more_item);
			if (highlight) {
				image13.setBackgroundResource(R.drawable.charge_more_click);
				item113.setTextColor(getResources().getColor(R.color.white));
			} else {
				image13.setBackgroundResource(R.drawable.charge_more);
				item113.setTextColor(getResources().getColor(R.color.black));
			}
		}
	}
	

	
	/**
	 * Starts login only when no user is logged in and does nothing otherwise.
	 */
	public void loginIfNeeded() {
		if (User.isNoLogin(this)) {
			User.login(this);
		}
	}
	
	/**
	 * For a logged-in user, AlipyActivity opens only when detectMobile_sp returns true; otherwise
	 * nothing happens here.
	 */
	void onAlipayClick() {
		if (User.isNoLogin(this)) {
			User.login(this);
		}
		else{
			if(new MobileSecurePayHelper(this).detectMobile_sp()){//条件满足
				Intent intent = new Intent(ChargeActivity.this, AlipyActivity.class);
				startActivity(intent);
			}
		}
	}
	
		/**
		 * Builds JSON with uid, the stored password when a User record exists for that uid, and t
		 * set to "1". It deflates and Base64-encodes that JSON, appends the result to
		 * config_chargeWapUrl and opens the link in a browser. A JSONException is rethrown as a
		 * RuntimeException, so the browser is never opened after a build failure.
		 */
		void openWapCharge() {
			if (User.isNoLogin(this)) {
				User.login(this);
			} else {
				try {
					
					JSONObject jsonObject = new JSONObject();
					userId = AppSettings.getUid();
					jsonObject.put("uid", userId);
					//不进行登录密码加密
					User user = EtSdkManager.messageHandler.findById(AppSettings.getUid(), User.class);
					// Without a stored User record, the pwd key is left out.
					if (user != null) {
						jsonObject.put("pwd", user.getPwd());
					}
					jsonObject.put("t", "1");
					String result = compressAndEncode(jsonObject.toString());
					chargeUrl = context.getString(R.string.config_chargeWapUrl) + result;
				} catch (JSONException e) {
					throw new RuntimeException("协议错误", e);
				}
				BrowserLauncher.openUrl(this,chargeUrl);
			}
		}
		
		// 把字符串压缩后再做Base64编码
		public static String compressAndEncode(String text) {
			String result = text;
			// Null input is treated as empty text, so the method never returns null.
			if (result == null) {
				result = "";
			}
			// getBytes uses the platform default charset, so the bytes for non-ASCII text depend
			// on the device's default encoding.
			byte[] bytes = result.getBytes();
			bytes = ZipUtils.deflate(bytes);
			byte[] chars = Base64Coder.encode(bytes);
			result = new String(chars);
			return result;
		}
	
	/**
	 * type is passed through as charge_type; titleId and inforId are resolved to strings here, so
	 * both must be valid string resource ids.
	 */
	void startEntry(int type, int titleId, int inforId) {
		if (User.isNoLogin(this)) {
			User.login(this);
		} else {
			Intent intent = new Intent(ChargeActivity.this, ChargeEntryActivity.class);
			intent.putExtra("charge_type", type);
			intent.putExtra("charge_title", getString(titleId));
			intent.putExtra("charge_infor", getString(inforId));
			startActivity(intent);
		}
	}
	
	/**
	 * A non-empty saved value is passed through HtmlUtils.unescape before use; an empty one falls
	 * back to the bundled raw resource, which is used as read.
	 */
	void loadSecretText() {
		chargeUrl = AppSettings.getPrefUrl();
		if (StringUtils.isEmpty(chargeUrl)) {
			RawResourceReader reader = new RawResourceReader(this);
			chargeUrl = reader.readRawResource(R.raw.secret_txt);
		} else {
			chargeUrl = HtmlUtils.unescape(chargeUrl);
		}
		
		// The refresher runs about 20 ms later on the activity's handler, after the current
		// onResume has returned.
		handler.postDelayed(new ChargeActivityRefresher(this), 20);
		
	}
	
	/**
	 * A preference picks between cache-first loading with images allowed and no-cache loading with
	 * network images blocked. Text that is a single <p> paragraph is then unwrapped before it is
	 * loaded as a URL or as inline HTML.
	 */
	void loadInfo(String url, boolean showProgressBar) {
		WebView newInfoView = (WebView) findViewById(R.id.charge_new_info);
		newInfoView.getSettings().setJavaScriptEnabled(true);
		newInfoView.setWebViewClient(new ChargeWebViewClient(this));
		// 从系统配置中获取view
		Boolean isWebView = AppSettings.getNewPrefView();
		if (!isWebView) {
			newInfoView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			newInfoView.getSettings().setBlockNetworkImage(false);
		} else {
			cacheFlag = 0;
			newInfoView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			newInfoView.getSettings().setBlockNetworkImage(true);
		}
		
		// 只有一个<p>段落时取出段落内容，否则按原文处理
		String trimmedUrl = url.trim();
		// Counts <p> tags as the removed length divided by 3. For example, "<p>Hi</p>" is 9 long
		// and 6 without the tag, so (9-6)/3 = 1 and it becomes "Hi". With two paragraphs the count
		// is 2 and the text is left as is.
		if(trimmedUrl.startsWith("<p>") && trimmedUrl.endsWith("</p>")  && (trimmedUrl.length()-trimmedUrl.replace("<p>", "").length())/3 == 1){
			// Line breaks and tabs are stripped only on this single-paragraph path, before the tag
			// offsets are taken.
			url = trimmedUrl.replace("\n", "");
			url = url.replace("\t", "");
			url = url.replace("\r", "");
			url = url.substring(url.indexOf("<p>") + 3, url.indexOf("</p>"));
		}
		
		
		if (url.startsWith("http://")) {
			newInfoView.loadUrl(url);
			newInfoView.removeCallbacks(null);
		} else {
			newInfoView.loadDataWithBaseURL("file:///android_asset/", url, "text/html", "utf-8", null);
			newInfoView.removeCallbacks(null);
		}
		newInfoView.setFocusable(false);
		ProgressBar myProgressBar = (ProgressBar) findViewById(R.id.progressBar_charge);
		myProgressBar.setMax(100);
		newInfoView.clearFocus();
		// showProgressBar is handed to ChargeWebChromeClient; the bar's maximum of 100 matches
		// WebView progress values from 0 to 100.
		newInfoView.setWebChromeClient(new ChargeWebChromeClient(this, showProgressBar));
	}
	
	/**
	 * This and setWebVisibility take View visibility constants such as View.VISIBLE or View.GONE.
	 */
	void setProgressVisibility(int flage) {
		ProgressBar myProgressBar = (ProgressBar) findViewById(R.id.progressBar_charge);
		myProgressBar.setVisibility(flage);
	}
	
	void setWebVisibility(int flage) {
		WebView newInfoView = (WebView) findViewById(R.id.charge_new_info);
		newInfoView.setVisibility(flage);
	}

	@Override
	public void onResume() {
		super.onResume();
		// 读取缓存或内置的充值说明
		loadSecretText();
		// Each resume appends this tab's label to the debug log.
		DebugLogger.getInstance().appendLine(getString(R.string.main_tab_item_charge));
	}
	
	public void scrollToTop() {
		scrollView.post(new ChargeScrollToTopRunnable(this));
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	/**
	 * Position of the last ACTION_DOWN, the origin for the drag angle in dispatchTouchEvent.
	 */
	float  touchDownX;
	float touchDownY;
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			touchDownY = ev.getY();
			touchDownX = ev.getX();
		}
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// A drag 100 px right and 50 px down gives atan(0.5) ≈ 0.46, below angleLimit, so the
			// event's y is moved back to the down y and the move passes on as purely horizontal.
			// With no x change the float division gives infinity (angle π/2) or NaN, and neither
			// case is adjusted.
			double angle = Math.atan(((ev.getY() - touchDownY)) / (ev.getX() - touchDownX));
			if (Math.abs(angle) - angleLimit < 0) {
				ev.offsetLocation(0, touchDownY - ev.getY());
			}
		}

		// Adjusted or not, every event continues through normal dispatch.
		return super.dispatchTouchEvent(ev);
	}

}
