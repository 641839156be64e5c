/*
 * Finishes the message center activity given at construction whenever the attached view is
 * clicked.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.view.View;

class MessageCenterBackClickListener implements View.OnClickListener {
    final MessageCenterActivity activity;

    MessageCenterBackClickListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
