/*
 * Hang-up click handler that disables the tapped view first, so it takes no more clicks, then asks
 * the call screen to hang up.
 */
package net.ot24.et.sqtlib.ui.call;

import android.view.View;

class CallActivityDisableClickListener
    implements View.OnClickListener
  {
    final CallActivity activity;

    CallActivityDisableClickListener( CallActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View view )
    {
        view.setEnabled( false );
        this.activity.hangup();
    }
  }
