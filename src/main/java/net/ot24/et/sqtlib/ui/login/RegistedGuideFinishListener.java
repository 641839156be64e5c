/*
 * Second click listener for RegistedGuideActivity that also finishes it, doing the same as the
 * close listener.
 */
package net.ot24.et.sqtlib.ui.login;

import android.view.View;

class RegistedGuideFinishListener implements android.view.View.OnClickListener {
    final RegistedGuideActivity activity;

    RegistedGuideFinishListener(RegistedGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
