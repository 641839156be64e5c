/*
 * Finishes the owning message center activity on click; the reference is fixed in the constructor.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.view.View;

class MessageCenterCloseClickListener implements View.OnClickListener {
    final MessageCenterActivity activity;

    MessageCenterCloseClickListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
