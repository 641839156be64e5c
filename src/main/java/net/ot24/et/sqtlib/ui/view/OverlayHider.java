/*
 * Runnable, made for posting with a delay, that hides a layout when run unless the hold flag set
 * through setHoldActive is on.
 */
package net.ot24.et.sqtlib.ui.view;

import android.view.View;
import android.widget.LinearLayout;

/**
 * 延迟隐藏热词栏,手指按住定位条时不隐藏
 */
class OverlayHider implements Runnable {

    final ContackQuickbar quickbar;

    final LinearLayout layout;

    boolean holdActive = false;

    OverlayHider(ContackQuickbar quickbar, LinearLayout layout) {
        this.quickbar = quickbar;
        this.layout = layout;
    }

    void setHoldActive(boolean hold) {
        holdActive = hold;
    }

    @Override
    public void run() {
        if (!holdActive) {
            // INVISIBLE keeps the layout's space, so hiding it does not shift the views around it.
            layout.setVisibility(View.INVISIBLE);
        }
    }
}
