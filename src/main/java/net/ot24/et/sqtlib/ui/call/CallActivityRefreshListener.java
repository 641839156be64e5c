/*
 * Speaker button handler that passes the result of toggleSpeaker(true) to setSpeakerHighlight, so
 * the button's highlight follows the value the toggle returns.
 */
package net.ot24.et.sqtlib.ui.call;

import android.view.View;

class CallActivityRefreshListener
    implements View.OnClickListener
  {
    final CallActivity activity;

    CallActivityRefreshListener( CallActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View view )
    {
        this.activity.setSpeakerHighlight( this.activity.toggleSpeaker( true ) );
    }
  }
