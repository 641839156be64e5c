package net.ot24.et.sqtlib.ui.call;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch so the view under it never receives input.
 */
class DialActivityIgnoreTouchListener
    implements View.OnTouchListener
  {
    final DialActivity activity;

    DialActivityIgnoreTouchListener( DialActivity paramDialActivity )
    {
        this.activity = paramDialActivity;
    }

    @Override
    public boolean onTouch( View paramView, MotionEvent paramMotionEvent )
    {
        return true;
    }
  }
