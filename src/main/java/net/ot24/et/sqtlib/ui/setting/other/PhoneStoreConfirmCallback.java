/*
 * Confirmation handler for a PhoneStoreActivity dialog. On confirm it copies the address captured
 * at construction to the clipboard through the activity.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import net.ot24.et.ui.dialog.ConfirmCallback;

class PhoneStoreConfirmCallback implements ConfirmCallback {

    final PhoneStoreActivity activity;
    final String path;

    PhoneStoreConfirmCallback(PhoneStoreActivity phoneStoreActivity, String url) {
        activity = phoneStoreActivity;
        path = url;
    }

    @Override
    public void onConfirm() {
        activity.copyToClipboard(path);
    }
}
