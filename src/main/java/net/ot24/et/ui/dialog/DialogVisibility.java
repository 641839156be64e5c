/*
 * The two states that DialogRootLayout reports through DialogStateListener.
 */
package net.ot24.et.ui.dialog;

public enum DialogVisibility {
    show,hide
}
