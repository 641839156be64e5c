/*
 * Click handler that opens the dial screen's add-contact flow through openAddContact, whichever
 * view was tapped.
 */
package net.ot24.et.sqtlib.ui.call;

import android.view.View;

class DialActivityClickListener
    implements View.OnClickListener
  {
    final DialActivity activity;

    DialActivityClickListener( DialActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View view )
    {
        this.activity.openAddContact();
    }
  }
