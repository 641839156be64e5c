/*
 * Reacts to slide state changes on the manual registration screen. Each new state is stored on the
 * activity as drawMode and logged. The logo is then made visible on hide and removed from layout
 * on show.
 */
package net.ot24.et.zhongletong.ui.login;

import android.view.View;

import net.ot24.et.sqtlib.ui.view.SlideAction;
import net.ot24.et.sqtlib.ui.view.ViewStateListener;
import net.ot24.et.utils.DebugLog;

class RegisterViewStateListener implements ViewStateListener {
    final SimpleRegisterManuActivity activity;

    RegisterViewStateListener(SimpleRegisterManuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(SlideAction slideAction) {
        activity.drawMode = slideAction;
        DebugLog.logValues(slideAction);
        switch (slideAction) {
            case hide:
                activity.logoImage.setVisibility(View.VISIBLE);
                break;
            case show:
                activity.logoImage.setVisibility(View.GONE);
                break;
            // Any other SlideAction leaves the logo's visibility unchanged, although it is still
            // recorded in drawMode.
            default:
                break;
        }
    }
}
