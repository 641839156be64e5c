/*
 * Collects dialog settings through chained setters and turns them into a CustomAlertDialog in a
 * show method. Title, message, cancelable flag, button texts and listeners go into an AlertParams,
 * which build applies to the dialog's controller. Message color, preset input text and input text
 * size are kept in fields here instead. The show methods layer on each other: showConfirm adds a
 * Cancel text, then showWithListener adds an OK text and builds. A second show call on the same
 * helper keeps the texts and view set by the first.
 */
package net.ot24.et.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import net.ot24.et.utils.ResourceIds;

/**
 * Builds a CustomAlertDialog: the setters collect title, message and button texts in an
 * AlertParams, and each show method builds the dialog from them. The dialog is returned unshown,
 * for EtSdkManager.dialogManager.showPage to queue.
 */
public class DialogHelper {

    /**
     * Also supplies the strings for the int setters and the default button texts.
     */
    final Context context;

    /**
     * Set for a context without a window (Service, application): the dialog then opens as a
     * system alert window.
     */
    final boolean systemAlert;

    final AlertParams params;

    /**
     * Message text color; 0 keeps the layout's color.
     */
    int messageColor;

    /**
     * Text preset in the input field of showInputDialog.
     */
    String inputText;

    /**
     * Text size of the input field of showInputDialog, in sp; 0 keeps the layout's size.
     */
    float textSize;

    public DialogHelper(Context context) {
        this(context, false);
    }

    public DialogHelper(Context context, boolean systemAlert) {
        this.context = context;
        this.systemAlert = systemAlert;
        // AlertParams gets the context too; showInputDialog uses its inflater.
        this.params = new AlertParams(context);
    }

    public DialogHelper setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    public DialogHelper setTitle(int titleId) {
        // getText keeps any styling in the string resource.
        return setTitle(context.getText(titleId));
    }

    public DialogHelper setMessage(CharSequence message) {
        params.message = message;
        return this;
    }

    public DialogHelper setMessage(int messageId) {
        return setMessage(context.getText(messageId));
    }

    public DialogHelper setMessageWithColor(CharSequence message, int color) {
        // The color is applied when the dialog is shown, through MessageColorListener.
        messageColor = color;
        return setMessage(message);
    }

    public DialogHelper setMessageWithColor(int messageId, int color) {
        return setMessageWithColor(context.getText(messageId), color);
    }

    public DialogHelper setCancelable(boolean cancelable) {
        params.cancelable = cancelable;
        return this;
    }

    public DialogHelper setPositiveText(String text) {
        params.positiveButtonText = text;
        return this;
    }

    public DialogHelper setNegativeText(String text) {
        params.negativeButtonText = text;
        return this;
    }

    public DialogHelper setHint(String text) {
        inputText = text;
        return this;
    }

    public DialogHelper setTextSize(float size) {
        textSize = size;
        return this;
    }

    /**
     * One OK button that only closes the dialog.
     */
    public CustomAlertDialog showSimple() {
        // The cast selects the OnClickListener overload; a bare null would be ambiguous with the
        // ConfirmCallback one.
        return showWithListener((DialogInterface.OnClickListener) null);
    }

    /**
     * An OK button (or the positive text), plus a negative button only if its text is set; the
     * listener gets the click of either.
     */
    public CustomAlertDialog showWithListener(DialogInterface.OnClickListener listener) {
        if (params.positiveButtonText == null) {
            // Only fills a missing text, so a text from setPositiveText is kept.
            params.positiveButtonText = context.getText(android.R.string.ok);
        }
        params.positiveButtonListener = listener;
        // One listener serves both buttons and tells them apart by the which argument.
        params.negativeButtonListener = listener;
        return build();
    }

    public CustomAlertDialog showWithListener(ConfirmCallback callback) {
        // With no cancel callback, only a positive click reaches the callback.
        return showWithListener(new ConfirmClickListener(callback, null));
    }

    /**
     * As showWithListener, with a Cancel button when no negative text is set.
     */
    public CustomAlertDialog showConfirm(DialogInterface.OnClickListener listener) {
        if (params.negativeButtonText == null) {
            // Set before showWithListener builds, so the dialog gets both buttons.
            params.negativeButtonText = context.getText(android.R.string.cancel);
        }
        return showWithListener(listener);
    }

    public CustomAlertDialog showConfirm(ConfirmCallback callback) {
        return showConfirm(callback, null);
    }

    public CustomAlertDialog showConfirm(ConfirmCallback callback, CancelCallback cancelCallback) {
        return showConfirm(new ConfirmClickListener(callback, cancelCallback));
    }

    /**
     * The view below the title; buttons only for the texts that are set.
     */
    public CustomAlertDialog showView(View view) {
        params.customView = view;
        // Unlike the other show methods, this adds no default OK text.
        return build();
    }

    /**
     * An input field (hint from hints[0]) with OK and Cancel. OK with input the validator rejects
     * shows its error message and keeps the dialog open.
     */
    public CustomAlertDialog showInputDialog(InputValidator validator, String[] hints) {
        // Layout and view ids are looked up by name through ResourceIds, so the layout must define
        // both named views.
        View view = params.inflater.inflate(ResourceIds.getLayoutId("et_dialog_utils_input"), null);
        EditText edit = (EditText) view.findViewById(ResourceIds.getViewId("dialog_utils_input_edit"));
        TextView errorView = (TextView) view.findViewById(ResourceIds.getViewId("dialog_utils_input_msg"));
        edit.setInputType(validator.getInputType());
        // An empty hints array leaves the field without a hint; only the first entry is ever used.
        if (hints.length > 0) {
            edit.setHint(hints[0]);
        }
        if (inputText != null) {
            edit.setText(inputText);
        }
        // The float setTextSize takes sp, so 18 gives 18 sp.
        if (textSize > 0) {
            edit.setTextSize(textSize);
        }
        // Set before showConfirm, whose build copies params into the controller.
        params.customView = view;
        InputClickListener listener = new InputClickListener(validator, edit, errorView);
        CustomAlertDialog dialog = showConfirm(listener);
        // Registering the listener as DismissController lets a failed validation keep the dialog
        // open. This can only happen after the build, because the controller exists only then.
        dialog.controller.setCallback(listener);
        return dialog;
    }

    private CustomAlertDialog build() {
        CustomAlertDialog dialog = new CustomAlertDialog(context);
        params.apply(dialog.controller);
        // cancelable goes on the dialog itself, not through apply.
        dialog.setCancelable(params.cancelable);
        if (messageColor != 0) {
            dialog.setOnShowListener(new MessageColorListener(messageColor));
        }
        if (systemAlert) {
            // From API 26 on, overlay windows must use TYPE_APPLICATION_OVERLAY, since the older
            // system alert type is refused there.
            dialog.getWindow().setType(Build.VERSION.SDK_INT >= 26
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        return dialog;
    }
}
