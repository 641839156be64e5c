/*
 * Mirrors a sliding panel's state onto RegisterManuActivity: it records the state and shows the
 * image only while the panel is hidden.
 */
package net.ot24.et.sqtlib.ui.login;

import android.view.View;

import net.ot24.et.sqtlib.ui.view.SlideAction;
import net.ot24.et.sqtlib.ui.view.ViewStateListener;
import net.ot24.et.utils.DebugLog;

class RegisterManuVisibilityListener implements ViewStateListener {
    final RegisterManuActivity activity;

    RegisterManuVisibilityListener(RegisterManuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(SlideAction state) {
        activity.drawState = state;
        DebugLog.logValues(state);
        // There is no default branch, so a state other than show or hide only updates drawState
        // and the log.
        switch (state) {
            case show:
                activity.imageView.setVisibility(View.GONE);
                break;
            case hide:
                activity.imageView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
