/*
 * Hosts an in-app web store page whose start URL is the intent's "url" extra, or the app_store_url
 * string when that extra is empty. A WebView loads the page while a progress bar stands in for it
 * until showWebView is called. The bottom bar listeners, the download listener and the Chrome and
 * WebView clients are built with a reference to this activity, whose package-private helpers they
 * can call. Downloads can be sized against free external storage and checked on disk in an
 * sqtDownload folder, or in the internal files directory when external storage is unusable.
 */
package net.ot24.et.sqtlib.ui.setting.other;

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

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.view.MyProgress;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.ui.dialog.CustomAlertDialog;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.BrowserLauncher;
import net.ot24.et.utils.StringUtils;

/**
 * 应用商店功能
 */
public class PhoneStoreActivity extends BaseActivity {
	
	/**
	 * Null until initWebView runs; every navigation method assumes it has been set.
	 */
	WebView		webView = null;
	private MyProgress	progressBar = null;
	int			loadCount = 0;
	String		title = null;
	String		fileName = null;
	String		mimeType = null;
	int			retryCount = 0;
	long		fileSize = -1;
	String		storeUrl;
	boolean		loading	= false;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_application_store);
		initWebView();
		setupBottomBar();
		// Runs after initWebView so the back and forward drawables follow the new WebView's
		// history.
		updateNavButtons();
	}
	
	private void setupBottomBar() {
		Button home = (Button) findViewById(R.id.web_bottom_back);
		Button forward = (Button) findViewById(R.id.web_bottom_go);
		Button refresh = (Button) findViewById(R.id.web_bottom_refresh);
		Button exit = (Button) findViewById(R.id.web_bottom_home);
		
		home.setOnClickListener(new PhoneStoreRefreshListener(this));
		forward.setOnClickListener(new PhoneStoreForwardListener(this));
		refresh.setOnClickListener(new PhoneStoreReloadListener(this));
		exit.setOnClickListener(new PhoneStoreActionListener(this));
	}
	
	void exitActivity() {
		// Calls the base class back handling directly, skipping this class's override, which would
		// otherwise route back into WebView history.
		super.onBackPressed();
	}
	
	void goBackPage() {
		webView.goBack();
	}
		
	void updateNavButtons() {
		Button back = (Button) findViewById(R.id.web_bottom_back);
		
		Button go = (Button) findViewById(R.id.web_bottom_go);
		
		// Plain drawables mark a step that is possible and _press variants one that is not; with
		// an empty history both buttons show _press.
		if (webView.canGoBack())
			back.setBackgroundResource(R.drawable.webview_back);
		else
			back.setBackgroundResource(R.drawable.webview_back_press);
		
		if (webView.canGoForward())
			go.setBackgroundResource(R.drawable.webview_go);
		else
			go.setBackgroundResource(R.drawable.webview_go_press);
	}
	
	private void initWebView() {
		// onCreate and the first onResume both reach this, so the view is set up and the page
		// loaded twice (count 1, then 2); from the third call on it returns at once.
		loadCount++;
		if (loadCount > 2)
			return; // 最多初始化两次
		
		if(StringUtils.isNotEmpty("url")){
			storeUrl = (String) getIntent().getSerializableExtra("url");
		}
			
		webView = (WebView) findViewById(R.id.application_store_sqt);
		// Kept hidden so only the progress bar shows while the first page loads.
		webView.setVisibility(View.GONE);
		
		// 处理进度条
		progressBar = (MyProgress) findViewById(R.id.progressBar_appstore);
		progressBar.setMax(101);
		progressBar.setVisibility(View.VISIBLE);
						
		String storeUrlDefault = this.getString(R.string.app_store_url);

		String url = storeUrlDefault;
		
		// The intent URL replaces the default only when StringUtils.isNotEmpty accepts it.
		if(StringUtils.isNotEmpty(storeUrl)){
			url = storeUrl;
		}
		WebSettings settings = webView.getSettings();
		settings.setBuiltInZoomControls(true);
		settings.setUseWideViewPort(true);
		settings.setJavaScriptEnabled(true);
		// No-cache mode makes every load fetch fresh content from the network.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 获取触摸焦点
		webView.setFocusable(true);
		loadPage(url);
		// 设置web下载监听
		webView.setDownloadListener(new PhoneStoreDownloadListener(this));
	}
	
	/**
	 * The threshold is 5 * 1024 * 1024 = 5,242,880 bytes and inclusive, so 5,242,880 counts as
	 * large and 5,242,879 does not.
	 */
	boolean isLargeFile(long fileSize) {
		boolean isLarge = fileSize >=  5* 1024 * 1024;
		return isLarge;
	}
	
	/**
	 * downUrl is handed to the confirm callback instead of being acted on here; the dialog is
	 * registered with the shared dialog manager under the ordinal of
	 * TrackingEvent.SettingActivity_ShowVipInfo.
	 */
	final void showDownloadDialog(final String downUrl) {
		CustomAlertDialog downDialog = new DialogHelper(context)
		.setTitle(getResources().getString(R.string.download_notify))
		.setMessage(getResources().getString(R.string.download_notify_Content))
		.showConfirm(new PhoneStoreConfirmCallback(this, downUrl));
		EtSdkManager.dialogManager.showPage(
				TrackingEvent.SettingActivity_ShowVipInfo.ordinal(), downDialog);
	}
	
	/**
	 * True unless a file with this name exists in the download folder with exactly fileSize bytes,
	 * so a missing file or any length mismatch, larger or smaller, counts as incomplete;
	 * getDownloadDir creates the folder as a side effect.
	 */
	final boolean isFileIncomplete(final String fileName, final long fileSize) {
		File targetFile = new File(getDownloadDir().toString()
				+ File.separatorChar
				+ fileName);
		return !(targetFile.exists() && targetFile.length() == fileSize);
	}
	
	@SuppressWarnings("deprecation")
	final long getAvailableStorage() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
		// Both factors are longs before multiplying, so large volumes do not overflow int:
		// 1,000,000 blocks of 4,096 bytes give 4,096,000,000 bytes.
		return availableBlocks * blockSize;
	}
	
	void loadPage(String url) {
		if (url.startsWith("http")) {
			webView.loadUrl(url);
			webView.removeCallbacks(null);
		} else {
			webView.loadDataWithBaseURL("file:///android_asset/", url, "text/html", "utf-8", null);
			webView.removeCallbacks(null);
		}
		
		// New Chrome and WebView clients are installed on every call, replacing the previous ones.
		webView.setWebChromeClient(new PhoneStoreChromeClient(this));
		webView.setWebViewClient(new PhoneStoreWebViewClient(this));
	}
	
	
	void setLoadProgress(int progress) {
		progressBar.setProgress(progress);
	}
	
	void hideProgress() {
		 progressBar.setVisibility(View.GONE);
	}
		
	void showWebView() {
		webView.setVisibility(View.VISIBLE);
	}
	
	// calls
	void dialPhone(String phoneNum) {
		// The string is parsed as a URI as given, with no scheme added, and ACTION_CALL places the
		// call directly instead of opening the dialer.
		startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(phoneNum)));
	}
	
	
	// system events
	@Override
	public void onBackPressed() {
		// Back moves through WebView history only when history exists and loading is false;
		// otherwise the activity is left through exitActivity.
		if (webView.canGoBack() && !this.loading) { 
			goBackPage();
		} else {
			exitActivity();
		}
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		initWebView();
	}
	
	final void copyToClipboard(String data) {
		// Hands data to BrowserLauncher.open along with the context; nothing is written to a
		// clipboard here.
		BrowserLauncher.open(context, data);
	}
	
	private File getDownloadDir() {
		// 外部存储地址
		String appDownloadPath =
				getDownloadPath(getApplicationContext());
				File projectPath = new File(appDownloadPath);
				if (!projectPath.exists()) {
					projectPath.mkdirs();
				}
				
		return projectPath;
	}
	
	private String getDownloadPath(Context context) {
		String externalStoragePath = getExternalStoragePath();
		// Example: a mounted, writable external root /storage/x gives /storage/x/sqtDownload;
		// otherwise files go straight into the app's internal files directory with no subfolder.
		String path = externalStoragePath != null ? externalStoragePath + File.separator + "sqtDownload" 
				: context.getFilesDir().getAbsolutePath();
		return path;
	}
	
	private String getExternalStoragePath() {
		// Both conditions are needed because a mounted volume can still be read-only; null then
		// sends getDownloadPath to its internal fallback.
		boolean hasExternalStorage = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				&& Environment.getExternalStorageDirectory().canWrite();
		return hasExternalStorage ? Environment
				.getExternalStorageDirectory().getPath() : null;
	}
}
