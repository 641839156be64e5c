package net.ot24.et.sqtlib.ui.call;

import android.view.View;

/**
 * Click handler with no effect, for views that need a listener but must not act.
 */
class CallActivityNoopClickListener
    implements View.OnClickListener
  {
    final CallActivity activity;

    CallActivityNoopClickListener( CallActivity paramCallActivity )
    {
        this.activity = paramCallActivity;
    }

    @Override
    public void onClick( View paramView )
    {
    }
  }
