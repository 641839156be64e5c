/*
 * Click handler that moves PhoneStoreActivity's webView one entry forward in its browsing history.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.view.View;

class PhoneStoreForwardListener implements View.OnClickListener {

    final PhoneStoreActivity activity;

    PhoneStoreForwardListener(PhoneStoreActivity phoneStoreActivity) {
        activity = phoneStoreActivity; 
    }
    
    @Override
    public void onClick(View v) {
        activity.webView.goForward();
    }
}
