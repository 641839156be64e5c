package net.ot24.et.sqtlib.ui;

import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.ui.dialog.ConfirmCallback;
import net.ot24.et.utils.BrowserLauncher;
import net.ot24.et.utils.StringUtils;

class ClearNumberListener implements ConfirmCallback {
    final MainActivity activity;
    final String number;

    ClearNumberListener(MainActivity mainActivity, String number) {
        this.activity = mainActivity;
        this.number = number;
    }

    @Override
    public void onConfirm() {
        if (StringUtils.isNotEmpty(number) && number.length() > 8) {
            BrowserLauncher.open(activity.context, number);
            AppSettings.setAppUrl("");
            AppSettings.setAppHint("");
        }
    }
}
