package net.ot24.et.task;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
    final ApiTask owner;

    CancelListener(ApiTask owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels only after start has set a callback, because onCancelled calls
        // callback.onCancel.
        if (owner.callback != null)
            owner.cancel(true);
    }
}
