/*
 * Opens MigrateActivity from RegistedGuideActivity with a plain intent carrying no extras; the
 * guide screen is not finished and stays below.
 */
package net.ot24.et.sqtlib.ui.login;

import android.content.Intent;
import android.view.View;

import net.ot24.et.sqtlib.ui.setting.other.MigrateActivity;

class RegistedGuideMigrateListener implements android.view.View.OnClickListener {
    final RegistedGuideActivity activity;

    RegistedGuideMigrateListener(RegistedGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MigrateActivity.class);
        activity.startActivity(intent);
    }
}
