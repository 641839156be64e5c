/*
 * Implements a double-press back-to-exit rule for activities that extend it. The first back press
 * shows a hint toast and starts a 2.5 second window, and a second press inside that window
 * finishes the activity. When the application's package name equals one fixed value, back finishes
 * at once instead.
 */
package net.ot24.et.sqtlib.ui;

import android.view.KeyEvent;
import android.widget.Toast;

import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.call.DialActivity;
import net.ot24.et.ui.base.BaseActivity;

public class ExitHintActivity extends BaseActivity {

    /**
     * Epoch milliseconds of the last hint toast; starting at zero makes the first press always
     * fall outside the window.
     */
    long      lastBackPressTime = 0;

    final long exitIntervalMs    = 2500L;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event != null
                && event.getRepeatCount() == 0) {
            // This package finishes at once; others need a second press
            if (!finishIfOwnPackage("net.ot24.et.international")) {
                handleBackPress();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void handleBackPress() {
        long now = System.currentTimeMillis();
        if (now - lastBackPressTime > exitIntervalMs) {

            // Only an exact DialActivity instance takes this path. Valid pending input is cleared
            // instead, and because the timestamp is not updated, the next press shows the hint
            // again.
            if (getClass() == DialActivity.class) {
                DialActivity dialActivity = (DialActivity) this;
                if (dialActivity.isInputValid()) {
                    dialActivity.clearInput();
                    return;
                }
            }

            if (!isFinishing()) {
                Toast.makeText(this, R.string.common_exit_tip, Toast.LENGTH_SHORT)
                        .show();
                lastBackPressTime = System.currentTimeMillis();
            }
        } else {
            finish();
        }
    }

    private boolean finishIfOwnPackage(String packageName) {
        boolean result = false;
        if (this.getApplication().getPackageName().equals(packageName)) {
            finish();
            result = true;
        }
        return result;
    }
}
