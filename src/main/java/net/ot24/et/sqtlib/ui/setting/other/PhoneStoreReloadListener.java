/*
 * Click handler that reloads the page currently shown in PhoneStoreActivity's webView, fetching it
 * again in place.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.view.View;

class PhoneStoreReloadListener implements View.OnClickListener {

    final PhoneStoreActivity activity;

    PhoneStoreReloadListener(PhoneStoreActivity phoneStoreActivity) {
        activity = phoneStoreActivity; 
    }
    
    @Override
    public void onClick(View v) {
        activity.webView.reload();
    }
}
