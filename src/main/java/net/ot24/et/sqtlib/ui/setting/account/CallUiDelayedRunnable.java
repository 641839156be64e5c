/*
 * Shows the floating call panel when run; CallUiTimerListener posts it with a 500 ms delay when
 * the phone rings.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import net.ot24.et.logic.call.ui.FloatingPanel;

class CallUiDelayedRunnable implements Runnable {
    final CallUiTimerListener parent;

    CallUiDelayedRunnable(CallUiTimerListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        FloatingPanel.show();
    }
}
