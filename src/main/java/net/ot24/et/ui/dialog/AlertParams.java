/*
 * Collects dialog settings in public fields and copies them into an AlertController with apply.
 * apply has to run before installContent, because the controller reads most of these settings only
 * while building its views. A custom title view in view replaces the title and icons, and a button
 * is registered only when its text is non-null. The custom view is set last, together with its
 * padding and background flag.
 */
package net.ot24.et.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

public class AlertParams {
	public final Context context;
	public final LayoutInflater inflater;

	/**
	 * -1 means unset: apply calls setIcon(int) only for values of 0 or more.
	 */
	public int iconId = -1;
	public Drawable icon;
	public CharSequence title;
	public CharSequence message;
	public int messageLinkMask = 15;
    public boolean reusable;
	public boolean cancelable = true;
	public DialogInterface.OnCancelListener cancelListener;
	public DialogInterface.OnKeyListener keyListener;
	public CharSequence positiveButtonText;
	public DialogInterface.OnClickListener positiveButtonListener;
	public CharSequence negativeButtonText;
	public DialogInterface.OnClickListener negativeButtonListener;
	public CharSequence neutralButtonText;
	public DialogInterface.OnClickListener neutralButtonListener;
	public View customView;
	public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    /**
     * Only true is passed on; false leaves the controller's setting as it was.
     */
    public boolean showInverseBackground;
    public boolean hasCustomPadding = false;
	public View view;
	public int selectedIndex = -1;
	/**
	 * Passed to the controller as its transparent-background flag for the custom panel.
	 */
	public boolean inverseBackground;

	public AlertParams(Context context) {
		this.reusable = true;
		this.context = context;
		// Looks up the system LayoutInflater by its service name.
		this.inflater = (LayoutInflater) context
				.getSystemService("layout_inflater");
	}

	public void apply(AlertController dialog) {
		if (view != null) {
			dialog.setCustomTitle(view);
		} else {
			if (title != null) {
				dialog.setTitle(title);
			}
			if (icon != null) {
				dialog.setIcon(icon);
			}
			// When both icon and iconId are set, both are stored, and a positive iconId wins in
			// setupTitle.
			if (iconId >= 0) {
				dialog.setIcon(iconId);
			}
		}
		if (message != null) {
			dialog.setMessage(message, messageLinkMask);
		}

		if (positiveButtonText != null) {
			dialog.setButton(DialogInterface.BUTTON_POSITIVE,
					positiveButtonText, positiveButtonListener, null);
		}
		if (negativeButtonText != null) {
			dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
					negativeButtonText, negativeButtonListener, null);
		}
		if (neutralButtonText != null) {
			dialog.setButton(DialogInterface.BUTTON_NEUTRAL,
					neutralButtonText, neutralButtonListener, null);
		}

		if (showInverseBackground) {
			dialog.setInverseBackgroundForced(true);
		}

		if (customView != null) {
			dialog.customView = null;
			dialog.setTransparentBackground(inverseBackground);
			if (hasCustomPadding) {
				dialog.setViewWithPadding(customView, paddingLeft,
						paddingTop, paddingRight, paddingBottom);
			} else {
				dialog.setView(customView);
			}
		}
	}
}
