/*
 * Handles a button shared by video and the keypad: when isAllowVideo is true it switches the call
 * to video media, otherwise it hides or shows the on-screen keypad, depending on keyboardShown,
 * and relabels the button.
 */
package net.ot24.et.sqtlib.ui.call;

import android.view.View;

import net.ot24.et.logic.call.service.MediaType;
import net.ot24.et.sqtlib.R;

class CallActivityVideoKeyListener
    implements View.OnClickListener
  {
    final CallActivity activity;

    CallActivityVideoKeyListener( CallActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View view )
    {
        if ( this.activity.isAllowVideo() )
        {
            this.activity.setMediaType( MediaType.video );
            return;
        }
        // The early returns keep the branches exclusive, so one tap either switches media, hides
        // the keypad or shows it.
        if ( this.activity.keyboardShown )
        {
            this.activity.hideKeyboard();
            this.activity.keyboardText.setText( this.activity.getString( R.string.calla_key ) );
            return;
        }
        this.activity.showKeyboard();
        this.activity.keyboardText.setText( this.activity.getString( R.string.calla_none_key ) );
    }
  }
