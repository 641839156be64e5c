package net.ot24.et.sqtlib.ui.call;

import android.view.View;

/**
 * Toggles the speaker and highlights the button according to the state toggleSpeaker returns.
 */
class CallActivityRefreshListener
    implements View.OnClickListener
  {
    final CallActivity activity;

    CallActivityRefreshListener( CallActivity paramCallActivity )
    {
        this.activity = paramCallActivity;
    }

    @Override
    public void onClick( View paramView )
    {
        this.activity.setSpeakerHighlight( this.activity.toggleSpeaker( true ) );
    }
  }
