/*
 * Content observer that marks the dial screen as needing a refresh whenever the observed content
 * changes, logging the screen's observer reference first.
 */
package net.ot24.et.sqtlib.ui.call;

import android.database.ContentObserver;
import android.os.Handler;

import net.ot24.et.utils.DebugLog;

class DialActivityCallLogObserver extends ContentObserver
  {
    final DialActivity activity;

    DialActivityCallLogObserver( DialActivity activity, Handler handler )
    {
      // The handler given to the superclass decides which thread onChange is delivered on.
      super( handler );
      this.activity = activity;
    }

    @Override
    public void onChange( boolean selfChange )
    {
        DebugLog.logInfo( "callLogObserve  " + String.valueOf( this.activity.callLogObserver ) );
        // The change is only recorded as a flag, for any value of selfChange.
        this.activity.needRefresh = true;
        super.onChange( selfChange );
    }
  }
