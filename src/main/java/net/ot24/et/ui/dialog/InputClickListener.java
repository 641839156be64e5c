/*
 * Validates the text on the positive button, then either shows the error or passes the text on. It
 * records the result for the controller's dismiss check.
 */
package net.ot24.et.ui.dialog;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Buttons of the input dialog. As its DismissController it keeps the dialog open after OK with
 * invalid input.
 */
class InputClickListener implements DialogInterface.OnClickListener, DismissController {
    final InputValidator validator;
    final EditText edit;
    final TextView errorView;
    /**
     * Result of the last click, read through isProcessing after onClick returns.
     */
    boolean invalid;

    InputClickListener(InputValidator validator, EditText edit, TextView errorView) {
        this.validator = validator;
        this.edit = edit;
        this.errorView = errorView;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The text is checked exactly as typed, with no trimming.
            String input = edit.getText().toString();
            invalid = !validator.isValid(input);
            if (invalid) {
                errorView.setText(validator.getErrorMessage());
            } else {
                validator.onInputConfirmed(input);
            }
        } else {
            // Clearing the flag lets any other button close the dialog, even after a failed OK.
            invalid = false;
            validator.onCancelled();
        }
    }

    public boolean isProcessing() {
        return invalid;
    }
}
