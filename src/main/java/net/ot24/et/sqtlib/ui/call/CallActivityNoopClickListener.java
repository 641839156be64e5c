package net.ot24.et.sqtlib.ui.call;

import android.view.View;

/**
 * 静音: the mute button turns the microphone off or back on.
 */
class CallActivityNoopClickListener
    implements View.OnClickListener
  {
    final CallActivity activity;

    CallActivityNoopClickListener( CallActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View view )
    {
        this.activity.toggleMute();
    }
  }
