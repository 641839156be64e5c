/*
 * Confirm callback for the audio-module failure dialog that CallBroadcastListener shows;
 * confirming calls EtSdkManager.upgradeListener.onRefresh().
 */
package net.ot24.et.logic.call.broadcast;

import net.ot24.et.EtSdkManager;
import net.ot24.et.ui.dialog.ConfirmCallback;

class AudioExceptionDialogListener implements ConfirmCallback {
    final CallBroadcastListener broadcastListener;

    AudioExceptionDialogListener(CallBroadcastListener broadcastListener) {
        this.broadcastListener = broadcastListener;
    }

    public void onConfirm() {
        EtSdkManager.upgradeListener.onRefresh();
    }
}
