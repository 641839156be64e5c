/*
 * Popup dismiss handler that resets the dial screen's call log menu image to the
 * call_log_popup_up_img drawable whenever the popup closes.
 */
package net.ot24.et.sqtlib.ui.call;

import android.widget.PopupWindow;

import net.ot24.et.sqtlib.R;

class DialActivityDismissListener
    implements PopupWindow.OnDismissListener
  {
    final DialActivity activity;

    DialActivityDismissListener( DialActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onDismiss()
    {
        this.activity.callLogMenuImage.setImageDrawable( this.activity.getResources().getDrawable( R.drawable.call_log_popup_up_img ) );
    }
  }
