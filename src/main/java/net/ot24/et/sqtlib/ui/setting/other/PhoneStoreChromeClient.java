/*
 * Feeds page-load progress from the web view into PhoneStoreActivity's progress display.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PhoneStoreChromeClient extends WebChromeClient {

    final PhoneStoreActivity activity;

    PhoneStoreChromeClient(PhoneStoreActivity phoneStoreActivity) {
        activity = phoneStoreActivity; 
    }
    
    @Override
    public void onProgressChanged(WebView view, int progress) {

        activity.setLoadProgress(progress);

        // At 100 the load is done: the progress indicator is hidden, the web view is shown, and
        // the navigation buttons are updated for the new history.
        if (progress == 100) {
            activity.hideProgress();
            activity.showWebView();
            activity.updateNavButtons();
        }
        super.onProgressChanged(view, progress);
    }
}
