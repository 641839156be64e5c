/*
 * Receives the show or hide changes that DialogRootLayout derives from its height measurements.
 */
package net.ot24.et.ui.dialog;

public interface DialogStateListener {

    void onStateChanged(DialogVisibility dialogVisibility);
}
