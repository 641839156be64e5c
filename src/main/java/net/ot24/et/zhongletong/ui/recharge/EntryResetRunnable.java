/*
 * showEmptyFieldHint posts this with a delay; when it runs, it sets canToast back to true so the
 * next empty-field toast can show.
 */
package net.ot24.et.zhongletong.ui.recharge;

class EntryResetRunnable implements Runnable {
    final SimpleChargeEntryActivity activity;

    EntryResetRunnable(SimpleChargeEntryActivity chargeentryactivity) {
        super();
        activity = chargeentryactivity;
    }

    @Override
    public void run() {
        activity.canToast = true;
    }
}
