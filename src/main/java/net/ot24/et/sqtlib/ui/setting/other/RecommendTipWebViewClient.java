/*
 * Handles load errors and link clicks for the recommendation tip web view.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.RawResourceReader;

class RecommendTipWebViewClient extends WebViewClient {

    final RecommedTipActivity activity;

    RecommendTipWebViewClient(RecommedTipActivity recommedTipActivity) {
        activity = recommedTipActivity; 
    }
    
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // On a load error, the fallback HTML from a raw resource is loaded only when the
        // config_useRecommendWeb string equals "true". Otherwise the failed page is left as it is.
        String html = new RawResourceReader(activity).readRawResource(R.raw.secret_txt);
        if ("true".equals(activity.context.getString(R.string.config_useRecommendWeb))) {
            activity.loadHtml(html, true);
        }
    }
    
    /**
     * 点击链接时交给系统处理该地址
     * @param view
     * @param url
     * @return boolean
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view,final String url){

        // Any exception from startActivity, such as no app handling the URI, is swallowed.
        // Returning true keeps the web view from loading the link itself in every case.
        try {

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
            
        } catch (Exception e) {
            
        }
        return true;
    }

}
