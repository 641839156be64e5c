/*
 * Keypad click handler that appends the pressed key's character to the calling text field and
 * sends it as a DTMF tone.
 */
package net.ot24.et.sqtlib.ui.call;

import android.view.View;

class CallActivityKeypadListener
    implements View.OnClickListener
  {
    final CallActivity activity;

    CallActivityKeypadListener( CallActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View view )
    {
        // Each key view needs a Character tag; any other tag type fails the cast.
        char c = ( ( Character )view.getTag() ).charValue();
        this.activity.callingEdit.setText( this.activity.callingEdit.getText().toString() + c );
        this.activity.sendDtmf( c );
    }
  }
