/*
 * Controls page loading for the store web view. Load errors swap in HTML read from a raw resource,
 * and links stay inside the view except phone links.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.RawResourceReader;

class PhoneStoreWebViewClient extends WebViewClient {

    final PhoneStoreActivity activity;

    PhoneStoreWebViewClient(PhoneStoreActivity phoneStoreActivity) {
        activity = phoneStoreActivity; 
    }
    
    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {

        super.onReceivedError(view, errorCode, description, failingUrl);
        String html = new RawResourceReader(activity).readRawResource(R.raw.secret_txt);
        activity.loading = true;
        activity.loadPage(html);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        if (url.startsWith("tel:")) {
            activity.dialPhone(url);
        } else {
            view.loadUrl(url);
        }
        
        // Returning true tells WebView the URL has been handled, so it does not load it itself.
        // tel: links go to dialPhone, and all other URLs are loaded explicitly in the same view.
        return true;
    }
}
