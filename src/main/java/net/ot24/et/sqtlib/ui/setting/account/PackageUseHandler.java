/*
 * Updates the package activity's title from messages posted to this handler.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.os.Handler;
import android.os.Message;

import net.ot24.et.sqtlib.R;

/**
 * 套餐使用的Handler
 */
public class PackageUseHandler extends Handler {
    final PackageActivity activity;

    public PackageUseHandler(PackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj is appended through string concatenation, so a null obj shows as the text null.
        activity.titleNameView.setText(activity.getString(R.string.package_use) + msg.obj);
        super.handleMessage(msg);
    }
}
