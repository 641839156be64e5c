/*
 * Switches the migration screen to its verification step. The title changes to the captcha text
 * and the verification layout is shown. The info and button layouts are hidden with GONE, so they
 * take no space.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.view.View;

import net.ot24.et.sqtlib.R;

class MigrateCaptchaListener implements View.OnClickListener {

    final MigrateActivity activity;

    MigrateCaptchaListener(MigrateActivity migrateActivity) {
        activity = migrateActivity; 
    }
    
	@Override
	public void onClick(View v) {
	    activity.titleText.setText(activity.getString(R.string.migrate_captcha));
        activity.infoLayout.setVisibility(View.GONE);
        activity.verificationLayout.setVisibility(View.VISIBLE);
        activity.buttonLayout.setVisibility(View.GONE);
	}
}
