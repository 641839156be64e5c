/*
 * Click listener that finishes RegistedGuideActivity, removing it from the back stack.
 */
package net.ot24.et.sqtlib.ui.login;

import android.view.View;

class RegistedGuideCloseListener implements android.view.View.OnClickListener {
    final RegistedGuideActivity activity;

    RegistedGuideCloseListener(RegistedGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
