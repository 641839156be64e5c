/*
 * Handles clicks on all three dialog buttons. It finds the clicked button by identity, copies that
 * button's stored Message and logs which side was pressed. It then either sends the copy or calls
 * its listener directly, and queues a dismiss through the controller's handler.
 */
package net.ot24.et.ui.dialog;

import android.content.DialogInterface;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import net.ot24.et.EtSdkManager;
import net.ot24.et.policy.LogEvent;

class ButtonClickListener implements View.OnClickListener {

    final AlertController controller;

    ButtonClickListener(AlertController controller) {
        this.controller = controller;
    }

    public void onClick(View v) {
        Message m = null;
        Button button = (Button) v;
        if (v == controller.positiveButton && controller.positiveButtonMessage != null) {
            // Message.obtain(Message) makes a new copy, so the stored template can be sent again
            // on the next click.
            m = Message.obtain(controller.positiveButtonMessage);

            EtSdkManager.deviceInfoProvider.log(LogEvent.dialogClick,"right");
        } else if (v == controller.negativeButton && controller.negativeButtonMessage != null) {
            m = Message.obtain(controller.negativeButtonMessage);
            EtSdkManager.deviceInfoProvider.log(LogEvent.dialogClick,"left");
        } else if (v == controller.neutralButton && controller.neutralButtonMessage != null) {

            m = Message.obtain(controller.neutralButtonMessage);
            EtSdkManager.deviceInfoProvider.log(LogEvent.dialogClick,"mid");
        }

        // Without a callback, the copy goes to its own target and the dismiss is always queued
        // afterwards.
        if (controller.callback == null) {
            if (m != null) {
                m.sendToTarget();
            }

            // message 1 dismisses the dialog
            controller.buttonHandler.obtainMessage(1, controller.dialogInterface)
                    .sendToTarget();
        } else {
            // Requires m.obj to be a DialogInterface.OnClickListener, as it is for messages that
            // setButton builds from a listener; m.what passes the button constant.
            if (m != null) {
                ((DialogInterface.OnClickListener) m.obj).onClick(controller.dialogInterface, m.what);
            }
            // While the callback reports it is still processing, no dismiss is queued, so the
            // dialog stays open.
            if (!controller.callback.isProcessing()) {

                controller.buttonHandler.obtainMessage(1, controller.dialogInterface)
                        .sendToTarget();
            }
        }


    }
}
