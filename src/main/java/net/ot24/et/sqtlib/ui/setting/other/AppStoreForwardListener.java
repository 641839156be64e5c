/*
 * Click handler that moves the webView owned by AppStoreActivity one step forward in its browsing
 * history.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.view.View;

class AppStoreForwardListener implements View.OnClickListener {

    final AppStoreActivity activity;

    AppStoreForwardListener(AppStoreActivity appStoreActivity) {
        activity = appStoreActivity; 

    }
    
    @Override
    public void onClick(View v) {
        activity.webView.goForward();
    }
}
