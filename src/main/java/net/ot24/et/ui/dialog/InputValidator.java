/*
 * Implemented by the caller of showInputDialog. getInputType sets up the field, isValid checks OK,
 * and one of the two callbacks receives the outcome.
 */
package net.ot24.et.ui.dialog;

/**
 * Checks and receives the text of an input dialog built by DialogHelper.showInputDialog.
 */
public interface InputValidator {

    /**
     * Called on confirm with input that passed isValid.
     */
    void onInputConfirmed(String input);

    /**
     * False keeps the dialog open and shows getErrorMessage.
     */
    boolean isValid(String input);

    /**
     * Shown under the field when isValid returns false.
     */
    String getErrorMessage();

    /**
     * The input field's android.text.InputType.
     */
    int getInputType();

    void onCancelled();
}
