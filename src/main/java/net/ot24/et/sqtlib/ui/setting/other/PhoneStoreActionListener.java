/*
 * Click handler that leaves the store screen through PhoneStoreActivity's own exitActivity method
 * rather than calling finish directly.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.view.View;

class PhoneStoreActionListener implements View.OnClickListener {

    final PhoneStoreActivity activity;

    PhoneStoreActionListener(PhoneStoreActivity phoneStoreActivity) {
        activity = phoneStoreActivity; 
    }
    
    @Override
    public void onClick(View v) {
        activity.exitActivity();
    }
}
