/*
 * Dialog page that implements DialogInterface by handing nearly every call to an AlertController
 * built on its own window. Setters only store state until onCreate runs installContent, which
 * builds the views; after that, title and icon changes also update the screen. The deprecated
 * setButton forms map onto the three button constants. getTitle returns a tag instead of the title
 * text, and DialogFactory uses that value as its queue key, so the tag decides which dialogs count
 * as duplicates.
 */
package net.ot24.et.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import net.ot24.et.policy.LayoutPage;
import net.ot24.et.utils.ResourceIds;

public class CustomAlertDialog extends LayoutPage implements DialogInterface {
    AlertController controller;
    protected CustomAlertDialog(Context context) {
        // Uses the "EtDialog" style resource as the default theme.
        this(context, ResourceIds.getStyleId("EtDialog"));
    }
        
    protected CustomAlertDialog(Context context, int theme) {
        super(context, theme);
        // The controller is created in the constructor on this dialog's window, so setters can
        // store state before onCreate.
        controller = new AlertController(context, this, getWindow());
    }

    @Override
    public Button getButton(int whichButton) {
        return controller.getButton(whichButton);
    }
    
    @Override
    public ListView getListView() {
        return controller.getListView();
    }

    @Override
    public void setTitle(CharSequence title) {
        // The text goes to the superclass as well as to the controller; getTitle below does not
        // return it.
        super.setTitle(title);
        controller.setTitle(title);
    }

    @Override
    public void setCustomTitle(View customTitleView) {
        controller.setCustomTitle(customTitleView);
    }

    @Override
    public void setView(View view) {
        controller.setView(view);
    }

    @Override
    public void setView(View view, int viewSpacingLeft, int viewSpacingTop,
            int viewSpacingRight, int viewSpacingBottom) {
        controller.setViewWithPadding(view, viewSpacingLeft, viewSpacingTop,
            viewSpacingRight, viewSpacingBottom);
    }


    @Override
    public void setButton(int whichButton, CharSequence text, Message msg) {
        // Only the message is given, so the controller keeps it as is and each click sends a copy
        // of it.
        controller.setButton(whichButton, text, null, msg);
    }

    @Override
    public void setButton(int whichButton, CharSequence text,
            OnClickListener listener) {
        controller.setButton(whichButton, text, listener, null);
    }

    @Override
    @Deprecated
    public void setButton(CharSequence text, Message msg) {
        // The deprecated forms map setButton to positive, setButton2 to negative and setButton3 to
        // neutral.
        setButton(BUTTON_POSITIVE, text, msg);
    }

    @Override
    @Deprecated
    public void setButton2(CharSequence text, Message msg) {
        setButton(BUTTON_NEGATIVE, text, msg);
    }

    @Override
    @Deprecated
    public void setButton3(CharSequence text, Message msg) {
        setButton(BUTTON_NEUTRAL, text, msg);
    }

    @Override
    @Deprecated
    public void setButton(CharSequence text, OnClickListener listener) {
        setButton(BUTTON_POSITIVE, text, listener);
    }

    @Override
    @Deprecated
    public void setButton2(CharSequence text, OnClickListener listener) {
        setButton(BUTTON_NEGATIVE, text, listener);
    }

    @Override
    @Deprecated
    public void setButton3(CharSequence text, OnClickListener listener) {
        setButton(BUTTON_NEUTRAL, text, listener);
    }

    @Override
    public void setIcon(int resId) {
        controller.setIcon(resId);
    }

    @Override
    public void setIcon(Drawable icon) {
        controller.setIcon(icon);
    }

    @Override
    public void setInverseBackgroundForced(boolean forceInverseBackground) {
        controller.setInverseBackgroundForced(forceInverseBackground);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the dialog content from the state set so far; button, custom view and custom
        // title settings made after this are not applied.
        controller.installContent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The controller's key handlers return false, so events always reach the superclass.
        if (controller.handleKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (controller.handleKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Deduplication key read by DialogFactory through getTitle; null by default.
     */
    String tag;


    @Override
    public String getTitle() {
        // Returns the tag, not the text set by setTitle. DialogFactory keys non-immediate pages on
        // it, so two dialogs with the same tag cannot both be pending, and an untagged dialog gets
        // a numbered key.
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
