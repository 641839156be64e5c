package net.ot24.et.sqtlib.ui.call;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch so nothing reaches the views underneath.
 */
class DialActivityTouchListener
    implements View.OnTouchListener
  {
    final DialActivity activity;

    DialActivityTouchListener( DialActivity paramDialActivity )
    {
        this.activity = paramDialActivity;
    }

    @Override
    public boolean onTouch( View paramView, MotionEvent paramMotionEvent )
    {
        return true;
    }
  }
