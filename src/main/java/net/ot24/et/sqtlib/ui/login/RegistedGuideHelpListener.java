/*
 * Opens HelpActivity on top of RegistedGuideActivity when clicked; the guide is not finished, so
 * back returns to it.
 */
package net.ot24.et.sqtlib.ui.login;

import android.content.Intent;
import android.view.View;

import net.ot24.et.sqtlib.ui.setting.more.HelpActivity;

class RegistedGuideHelpListener implements android.view.View.OnClickListener {
    final RegistedGuideActivity activity;

    RegistedGuideHelpListener(RegistedGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HelpActivity.class);
        activity.startActivity(intent);
    }
}
