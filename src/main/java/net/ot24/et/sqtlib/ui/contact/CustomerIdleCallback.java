/*
 * A MessageReadCallback whose error, cancel and marked callbacks all do nothing, for calls whose
 * outcome the screen ignores.
 */
package net.ot24.et.sqtlib.ui.contact;

import net.ot24.et.logic.request.MessageReadCallback;

class CustomerIdleCallback implements MessageReadCallback {

    final CustomerActivity activity;

    CustomerIdleCallback(CustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String s, String s1, String s2) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onMarked() {

    }
}
