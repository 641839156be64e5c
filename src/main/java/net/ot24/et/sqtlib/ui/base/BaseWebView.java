/*
 * Abstract activity that hosts one WebView under a title bar, with a loading text, a progress bar
 * and an error image and retry area. onCreate gets the url from the subclass and binds the views.
 * initViews then wires the web clients and starts loading, and initData lets the subclass fill the
 * title bar. BaseWebViewClient and the click listeners flip the shared flags loadSuccess,
 * showProgress and pendingUrlLoad as pages start, finish or fail. goBack and onKeyDown read
 * loadSuccess to choose between walking history and closing the screen.
 */
package net.ot24.et.sqtlib.ui.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.net.URI;

import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.base.BaseActivity;

/**
 * 带标题栏、加载提示和错误页的WebView基础Activity
 */
public abstract class BaseWebView extends BaseActivity {
	

	protected WebView webView;
	protected String url;

	protected Button backButton, rightButton;
	protected LinearLayout rightLayout;
	protected TextView titleView;

	/**
	 * These views are toggled from BaseWebViewClient, ProgressChromeClient and the reload and
	 * retry listeners, so they must be bound before any page event arrives.
	 */
	protected ProgressBar progressBar;
	protected TextView loadingText;
	protected ImageView errorImage;
	protected RelativeLayout errorLayout;

	protected String host;

	/**
	 * Display size in pixels, captured once in onCreate.
	 */
	protected int screenHeight, screenWidth;

	/**
	 * handleBack表示WebView是否处理返回键, 为false的情况下，交给默认处理.
	 */
	protected boolean handleBack = false;

	/**
	 * 页面开始加载时是否显示正在加载提示，显示一次后置为false。
	 */
	protected boolean showProgress = true;

	/**
	 * 页面是否加载成功；决定加载完成后显示页面还是错误图片，以及返回键是否直接退出该界面。
	 */
	protected boolean loadSuccess = true;

	/**
	 * 通过loadUrl加载新url后，在下一次页面开始加载时将loadSuccess重置为true。
	 */
	protected boolean pendingUrlLoad = false;

	/**
	 * 获取url
	 * 
	 * @return
	 */
	protected abstract String getUrlFromIntent();

	/**
	 * 页面url（scheme与host）
	 * 
	 * @param url
	 */
	protected abstract void onPageUrl(String url);

	/**
	 * 重试时，如果没有Url，则处理子界面的事件。
	 */
	protected abstract void onRetry();

	/**
	 * 给子类一个机会，根据url判断是否自行处理该url。<br />
	 * 返回true表示已处理，WebView不再加载该url。
	 * 
	 * @param url
	 * @return
	 */
	protected abstract boolean shouldOverrideUrl(String url);

	/**
	 * 初始化数据
	 */
	protected abstract void initData();

	/**
	 * Shared listener that moves the WebView back one history entry.
	 */
	View.OnClickListener backListener = new BackClickListener(this);

	protected void showBackButton(String titleText, View.OnClickListener onClickListener) {
		backButton.setVisibility(View.VISIBLE);
		backButton.setText(titleText);
		backButton.setOnClickListener(onClickListener);
	}

	protected void showRightButton(String titleText, View.OnClickListener onClickListener) {
		rightButton.setVisibility(View.VISIBLE);
		rightLayout.setVisibility(View.VISIBLE);
		rightButton.setText(titleText);
		rightButton.setOnClickListener(onClickListener);
	}

	protected void showTitle(String titleText) {
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(titleText);
	}

	/**
	 * Does nothing when the WebView is not yet bound or the url is null or empty. Otherwise it
	 * stores the url for later reloads and sets the flags so the next onPageStarted clears any
	 * earlier failure and shows the loading text again.
	 */
	public void loadUrl(String url) {
		if (webView != null && url != null && url.length() > 0) {
			this.url = url;
			webView.loadUrl(url);
			loadSuccess = true;
			pendingUrlLoad = true;
			showProgress = true;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		// Android requires window features to be requested before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_base_webview);		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;
		// The url has to be known before initViews, which parses it and starts loading it.
		url = getUrlFromIntent();
		findViews();
		initViews();
		initData();
	}
	/**
	 * Hides the back button, right button and right layout so only those a subclass turns on
	 * through showBackButton or showRightButton appear.
	 */
	private void findViews() {

		titleView = (TextView) findViewById(R.id.view_title); 
		backButton = (Button) findViewById(R.id.view_title_back); 
		rightButton = (Button) findViewById(R.id.view_title_right); 
		rightLayout = (LinearLayout) findViewById(R.id.view_title_right_lyt);
		rightButton.setVisibility(View.GONE);
		backButton.setVisibility(View.GONE);
		rightLayout.setVisibility(View.GONE);
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void initViews() {

		
		errorImage = (ImageView) findViewById(R.id.webview_errror_image);
		loadingText = (TextView) findViewById(R.id.webview_load_text);
		errorLayout = (RelativeLayout) findViewById(R.id.webview_error_relative);
		webView = (WebView) findViewById(R.id.charge_new_info_bankweb);
		progressBar = (ProgressBar) findViewById(R.id.progressBar_charge_bankweb);
		// A transparent WebView background lets the layout behind show through while the page
		// draws.
		webView.setBackgroundColor(0);
		webView.getBackground().setAlpha(0);
		webView.getSettings().setJavaScriptEnabled(true);

		// Only strings starting with http are parsed as addresses; anything else is treated as
		// inline html further down.
		if (url.startsWith("http")) {
			URI u = URI.create(url);
			host = u.getScheme() + u.getHost();
		}
		errorImage.setVisibility(View.GONE);
		errorImage.setOnClickListener(new ReloadClickListener(BaseWebView.this));
		errorLayout.setVisibility(View.GONE);
		errorLayout.setOnClickListener(new RetryClickListener(BaseWebView.this));
		webView.setWebViewClient(new BaseWebViewClient(BaseWebView.this));
		webView.setWebChromeClient(new ProgressChromeClient(BaseWebView.this));

		// 非http开头的内容作为html数据直接加载
		if (url.startsWith("http")) {
			webView.loadUrl(url);
		} else {
			// Here the url string itself is the page markup, so a value like <p>hi</p> is rendered
			// directly as utf-8 html.
			webView.loadDataWithBaseURL("", url, "text/html", "utf-8", null);
		}
	}

	/**
	 * 显示错误图片
	 */
	public void showError() {
		// Hides the page and the loading text, shows both error views and resets the progress bar
		// to zero.
		webView.setVisibility(View.GONE);
		loadingText.setVisibility(View.GONE);
		errorImage.setVisibility(View.VISIBLE);
		errorLayout.setVisibility(View.VISIBLE);

		progressBar.setProgress(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops any load in progress and releases the WebView, which must not be used after this.
		webView.stopLoading();
		webView.destroy();
	}

	/**
	 * 点击返回键的操作，一般来讲，当WebView可以返回的时候，进行返回；
	 */
	public void goBack() {
		// After a failed page, back closes the screen rather than walking history. Otherwise it
		// walks history until none is left and then closes.
		if (!loadSuccess) {
			finish();
		} else if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	/**
	 * 在使用内置WebView中，监听返回事件；
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Applies only when a subclass sets handleBack; otherwise every key goes to default
		// handling. While loadSuccess is false, any key closes the activity, not only back.
		if (handleBack) {
			if (!loadSuccess) {
				finish();
				return true;
			}

			// A repeat count of 0 means only the first event of a held back key is handled, so
			// holding the key steps back one page.
			if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				webView.goBack();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
