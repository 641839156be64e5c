package net.ot24.et.sqtlib.ui.call;

import android.view.View;

import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.DebugLog;

/**
 * The camera-switch button: a short toast is shown when switchCamera returns false (the call is not
 * connected yet).
 */
class CallActivityNoUpdateListener
    implements View.OnClickListener
  {
    final CallActivity activity;

    CallActivityNoUpdateListener( CallActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View view )
    {
        // A false result is reported to the user rather than silently ignored.
        if ( !this.activity.switchCamera() )
            DebugLog.toastShort( this.activity.context, this.activity.getString( R.string.calla_no_update ) );
    }
  }
