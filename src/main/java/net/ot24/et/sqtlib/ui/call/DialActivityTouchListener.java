/*
 * Touch listener that returns true for every event, marking all touches on its view as consumed so
 * they are not handled further.
 */
package net.ot24.et.sqtlib.ui.call;

import android.view.MotionEvent;
import android.view.View;

class DialActivityTouchListener
    implements View.OnTouchListener
  {
    final DialActivity activity;

    DialActivityTouchListener( DialActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch( View view, MotionEvent event )
    {
        return true;
    }
  }
