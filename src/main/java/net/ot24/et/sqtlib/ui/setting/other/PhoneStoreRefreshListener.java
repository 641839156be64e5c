/*
 * Click handler that calls goBackPage on PhoneStoreActivity, so this button steps back a page.
 * Reloading is done by PhoneStoreReloadListener.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.view.View;

class PhoneStoreRefreshListener implements View.OnClickListener {

    final PhoneStoreActivity activity;

    PhoneStoreRefreshListener(PhoneStoreActivity phoneStoreActivity) {
        activity = phoneStoreActivity; 
    }
    
    @Override
    public void onClick(View v) {
        activity.goBackPage();
    }
}
