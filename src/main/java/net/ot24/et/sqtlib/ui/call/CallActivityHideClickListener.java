/*
 * Answer click handler that disables and hides the call screen's answer view, then asks the screen
 * to answer the call.
 */
package net.ot24.et.sqtlib.ui.call;

import android.view.View;

class CallActivityHideClickListener
    implements View.OnClickListener
  {
    final CallActivity activity;

    CallActivityHideClickListener( CallActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View view )
    {
        this.activity.answerView.setEnabled( false );
        // 8 is View.GONE, so the hidden answer view also gives up its layout space.
        this.activity.answerView.setVisibility( 8 );
        this.activity.answer();
    }
  }
