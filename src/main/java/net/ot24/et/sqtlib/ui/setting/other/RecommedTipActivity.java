/*
 * Shows the recommendation screen: a title from AppSettings goes into a text view, and the
 * recommendation content, either a stored URL or markup from a raw resource, is loaded into a
 * WebView when the config_useRecommendWeb string is "true". onCreate must find the title, text and
 * web views before loadContent and bindListeners use them. The Chrome and WebView clients and the
 * click listeners are built with this activity and can reach its package-private loadHtml and
 * visibility helpers. loadState is reset to 0 whenever an uncached, new recommendation is loaded.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.utils.RawResourceReader;
import net.ot24.et.utils.StringUtils;

public class RecommedTipActivity extends BaseActivity {
    TextView contentText;
    WebView webView;
    TextView titleView;
    LinearLayout titleBackLayout;
    Button titleBackButton;
    
	String content;
    int loadState = 0;

	public void initViews() {
		titleView = (TextView) findViewById(R.id.view_title);
		titleBackLayout = (LinearLayout) findViewById(R.id.view_title_back_lyt);
		titleBackButton = (Button) findViewById(R.id.view_title_back);

	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommed_tip);
		initViews();
        initTextViews();
        bindListeners();
        // Runs last because it writes to contentText, which initTextViews assigns.
        loadContent();
    }

    final void loadContent() {
        
    	String title = AppSettings.getRecommendTitle();
    	String recommendurl = AppSettings.getRecommendUrl();
    	// An empty title leaves contentText with whatever text the layout gives it.
    	if (StringUtils.isNotEmpty(title)) {
    		contentText.setText(title);
    	}
    	// A stored recommendation URL wins; without one, the text of the secret_txt raw resource
    	// becomes the content, whether markup or a URL.
    	if (StringUtils.isNotEmpty(recommendurl)) {
            content = recommendurl;
        } else {
            RawResourceReader rr = new RawResourceReader(this);
            content = rr.readRawResource(R.raw.secret_txt);
        }
        // Compared as a string, so only the exact value "true" enables the web view; any other
        // value hides the four recommendation views and loads nothing.
        if ("true".equals(context.getString(R.string.config_useRecommendWeb))) {
            loadHtml(content, false);
        } else {
            findViewById(R.id.charge_new_privilege_ly).setVisibility(View.GONE);
            findViewById(R.id.recomed_tip_view).setVisibility(View.GONE);
            findViewById(R.id.progressBar_recom).setVisibility(View.GONE);
            findViewById(R.id.recommed_tip_web).setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("unused")
	void loadHtml(String content1, boolean fromIndex) {
        WebView wv = ((WebView)findViewById(R.id.recommed_tip_web));
        wv.getSettings().setJavaScriptEnabled(true);
        // A recommendation not flagged as new prefers cached pages and allows network images; a
        // new one bypasses the cache and blocks network images.
        if (!AppSettings.getIsNewRecommend()) {
        	wv.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 加载本地缓存
			wv.getSettings().setBlockNetworkImage(false); // 有网打开推荐，无网打开推荐时加载离线图片
		} else {
			loadState = 0;
			wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 不加载本地缓存
			wv.getSettings().setBlockNetworkImage(true); // 不加载网络图片，展示默认图片
		}
        String trimmed = content1.trim();
        boolean handled = trimmed.startsWith("<p>") && trimmed.endsWith("</p>") && ((trimmed.length() - (trimmed.replace("<p>", "")).length())/3 == 1); 
        if (handled) {
            // 内容只有一个 <p> 段落时, 取出段落中的文本
            trimmed = trimmed.replace("\n", "");
            trimmed = trimmed.replace("\t", "");
            trimmed = trimmed.replace("\r", "");
            // Keeps everything between the first "<p>" and the first "</p>".
            content1 = trimmed.substring(trimmed.indexOf("<p>") + 3,trimmed.indexOf("</p>"));
        }
        // An unwrapped paragraph that holds a URL is navigated to directly; other content is
        // rendered as HTML against the app's assets.
        if (content1.startsWith("http")) {
            wv.loadUrl(content1);
            wv.removeCallbacks(null);
        } else {
            wv.loadDataWithBaseURL("file:///android_asset/", content1, "text/html", "utf-8", null);
            wv.removeCallbacks(null);
        }
        // The WebView is made non-focusable and cleared of focus so it does not take input focus
        // on this screen.
        wv.setFocusable(false);
        ((ProgressBar)findViewById(R.id.progressBar_recom)).setMax(100);
        wv.clearFocus();
        // fromIndex is passed through to the Chrome client; this class never reads it.
        wv.setWebChromeClient(new RecommendTipChromeClient(this, fromIndex));
        wv.setWebViewClient(new RecommendTipWebViewClient(this));
    }
    
    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE; the view is looked up by id on every call
     * instead of being cached.
     */
    void setProgressVisibility(int visibility) {
        ((ProgressBar)findViewById(R.id.progressBar_recom)).setVisibility(visibility);
    }
    
    void setWebViewVisibility(int visibility) {
        ((WebView)findViewById(R.id.recommed_tip_web)).setVisibility(visibility);
    }

    private void initTextViews() {
        contentText = (TextView)findViewById(R.id.recommed_tip_text);
        webView = (WebView)findViewById(R.id.recommed_tip_web);
    }

    private void bindListeners() {
        bindTitleBar();
        bindOkButton();
    }
    
    private void bindTitleBar() {
        titleView.setText(getString(R.string.setting_gift));
        titleBackLayout.setOnClickListener(new RecommendTipCloseListener(this));
        titleBackButton.setOnClickListener(new RecommendTipDoneListener(this));
    }

    private void bindOkButton() {
        Button closeButton = (Button)findViewById(R.id.recommed_tip_ok_btn);
        closeButton.setOnClickListener(new RecommendTipOpenListener(this));
    }
    
}
