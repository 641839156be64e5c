/*
 * Shows a store web page in a WebView, with a progress bar, back, forward, refresh and home
 * buttons, and helpers for downloads and phone calls. setupWebView takes the address from the
 * "url" intent extra, or from the app_store_url string when the extra is empty. It turns
 * JavaScript on and turns file access and caching off, and loadPage installs a fresh chrome client
 * and view client on every load. Those clients and the button and download listeners are all
 * constructed with this activity, whose package-private methods expose the progress bar, the
 * WebView's visibility and the navigation state. Back presses walk the WebView history unless
 * backDisabled is set.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import java.io.File;

import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.view.MyProgress;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.utils.BrowserLauncher;
import net.ot24.et.utils.StringUtils;

@SuppressLint("SetJavaScriptEnabled")
public class AppStoreActivity extends BaseActivity {
	
	WebView webView = null;
	private MyProgress progressBar = null;
	/**
	 * Counts setupWebView calls: onCreate brings it to 1 and the first onResume to 2, so the
	 * WebView is configured and loaded at most those two times, and later resumes change nothing.
	 */
	int loadCount = 0;
	String lastUrl = null;
	String currentUrl = null;
	String pendingUrl = null;
	int errorCount = 0;
	long downloadLength = -1;
	boolean backDisabled = false;
	String url;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_application_store);
		setupWebView();
		
		// 初始化底部按钮
		initBottomButtons();
		// Runs after setupWebView because it reads canGoBack and canGoForward from the WebView
		// that method finds; on first launch both are false, so both buttons get their _press
		// drawables.
		updateNavButtons();
		
	}
	
	private void initBottomButtons() {
		Button backBtn = (Button) findViewById(R.id.web_bottom_back);
		Button goBtn = (Button) findViewById(R.id.web_bottom_go);
		Button refreshBtn = (Button) findViewById(R.id.web_bottom_refresh);
		Button homeBtn = (Button) findViewById(R.id.web_bottom_home);

		backBtn.setOnClickListener(new AppStoreBackClickListener(this));
		goBtn.setOnClickListener(new AppStoreForwardListener(this));
		refreshBtn.setOnClickListener(new AppStoreReloadClick(this));
		homeBtn.setOnClickListener(new AppStoreRetryClick(this));
	}
	
	void exitActivity() {
		super.onBackPressed();
	}
	
	void goBackInWebView() {
		webView.goBack();
		
	}
	
	/**
	 * Each button shows its normal drawable when that direction is available and its _press
	 * drawable when it is not; for example, with no history behind the current page the back
	 * button shows webview_back_press.
	 */
	void updateNavButtons() {
		Button btnBack = (Button) findViewById(R.id.web_bottom_back);
		Button btnForward = (Button) findViewById(R.id.web_bottom_go);
		
	    if (webView.canGoBack()) {
	    	btnBack.setBackgroundResource(R.drawable.webview_back);
	    } else {
	    	btnBack.setBackgroundResource(R.drawable.webview_back_press);
	    }
	    
	    if (webView.canGoForward()) {
	    	btnForward.setBackgroundResource(R.drawable.webview_go);
	    } else {
	    	btnForward.setBackgroundResource(R.drawable.webview_go_press);
	    }
	}
	
	@SuppressLint("NewApi")
	private void setupWebView() {
		loadCount++;

		if (loadCount <= 2) {
			// 获取URL
			if (StringUtils.isNotEmpty("url")) {
				url = (String) this.getIntent().getSerializableExtra("url");
			}

			// The WebView stays hidden until showWebView is called, and the progress bar is shown
			// in its place meanwhile.
			webView = (WebView) findViewById(R.id.application_store_sqt);
			webView.setVisibility(View.GONE);
			progressBar = (MyProgress) findViewById(R.id.progressBar_appstore);
			progressBar.setMax(101);
			progressBar.setVisibility(View.VISIBLE);
			// 默认URL
			String defaultUrl = getString(R.string.app_store_url);
			// 接收URL
			if (StringUtils.isNotEmpty(url)) {
				// A non-empty URL passed in the intent replaces the built-in store address.
				defaultUrl = url;
			}
			WebSettings settings = webView.getSettings();
			// 关闭应用缓存
			settings.setAppCacheEnabled(false);
			// 支持缩放
			settings.setBuiltInZoomControls(true);
			settings.setUseWideViewPort(true);
			settings.setJavaScriptEnabled(true);// 支持Javascript
			settings.setAllowFileAccess(false);
			settings.setAllowFileAccessFromFileURLs(false);
			settings.setAllowUniversalAccessFromFileURLs(false);
			// 关闭缓存,始终重新加载资源
			settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

			webView.setFocusable(true);
			loadPage(defaultUrl);
			webView.setDownloadListener(new AppStoreDownloadListener(this));

		}
	}
	
	/**
	 * Returns true when the file in the download directory is missing or its byte length differs
	 * from fileSize, so a 1000-byte file checked against 2048 counts as incomplete; calling it
	 * also creates the download directory if it does not exist.
	 */
	final boolean isFileIncomplete(String fileName, long fileSize) {
		File outputFile = new File(getDownloadDir().toString()
				+ File.separatorChar + fileName);
		return (!outputFile.exists() || outputFile.length() != fileSize);
	}
	
	/**
	 * Free external space is block size times available blocks, both held as long before
	 * multiplying, so 4096-byte blocks with 10000 free give 40960000 bytes without int overflow.
	 */
	final long getAvailableStorageBytes() {
		StatFs fs = new StatFs(Environment.getExternalStorageDirectory()
				.getPath());
		long blockSize = fs.getBlockSize();
		long freeBlocks = fs.getAvailableBlocks();
		return blockSize * freeBlocks;
	}
	
	void loadPage(String url) {
		if (url.startsWith("http")) {
			webView.loadUrl(url);
			webView.removeCallbacks(null);
		} else {
			webView.loadDataWithBaseURL("file:///android_asset/", url,
					"text/html", "utf-8", null);
			webView.removeCallbacks(null);
		}
		webView.setWebChromeClient(new AppStoreChromeClient(this));
		webView.setWebViewClient(new AppStoreWebViewClient(this));
	}
	
	void updateProgress(int value) {
	    progressBar.setProgress(value);
	}

	void hideProgress() {
	    progressBar.setVisibility(View.GONE);
	}

	void showWebView() {
	    webView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 打电话
	 * 
	 * @param url
	 *            号码
	 */
	void callPhone(String url) {
		// 利用intent 启动拨打电话程序
		Intent intentPhone = new Intent("android.intent.action.CALL",
				Uri.parse(url));
		// ACTION_CALL dials immediately and needs the CALL_PHONE permission; without it,
		// startActivity throws SecurityException.
		startActivity(intentPhone);

	}
	
	@Override
	public void onBackPressed() {
	    if (webView.canGoBack() && !backDisabled) {
	        goBackInWebView();
	    } else {
	        exitActivity();
	    }
	}

	
	@Override
	public void onResume() {
		super.onResume();
		
		// This runs on every resume, but the loadCount guard limits the real work to the first two
		// calls.
		setupWebView();
	}
	
	/**
	 * 开始下载
	 * 
	 * @param downloadUrl
	 *            下载地址
	 */
	final void startDownload(String downloadUrl) {
		// Hands the URL to BrowserLauncher.openUrl instead of fetching it here.
		BrowserLauncher.openUrl(context, downloadUrl);
	}
	/**
	 * 获取下载目录
	 * 
	 * @return Path
	 */
	private File getDownloadDir() {
		String filePath = resolveDownloadPath(getApplicationContext());
		File downloadPath = new File(filePath);
		if (!downloadPath.exists()) {
			downloadPath.mkdirs();
		}
		return downloadPath;
	}
	
	/**
	 * Uses a sqtDownload folder on external storage when storage is mounted and writable;
	 * otherwise it uses the app's internal files directory itself.
	 */
	private String resolveDownloadPath(Context context) {
		String path = getExternalWritablePath();
		if (path != null) {
			return path + File.separator + "sqtDownload";
		}
		return context.getFilesDir().getAbsolutePath();
	}
	
	/**
	 * 获取外部存储路径，可用时返回路径，否则返回 null
	 * 
	 * @return 外部存储路径或 null
	 */
	private String getExternalWritablePath() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				&& Environment.getExternalStorageDirectory().canWrite()) {
			return Environment.getExternalStorageDirectory().getPath();
		}
		return null;
	}
	
}
