/*
 * Lets a button listener veto the dialog's automatic dismissal after a click.
 */
package net.ot24.et.ui.dialog;

/**
 * Given to AlertController.setCallback: after a button's listener has run, the dialog is
 * dismissed only if this is not processing.
 */
public interface DismissController {

    boolean isProcessing();
}
