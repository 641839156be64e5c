/*
 * List item click handler that dials the contact at the clicked position; the view and row id are
 * not used.
 */
package net.ot24.et.sqtlib.ui.call;

import android.view.View;
import android.widget.AdapterView;

class DialActivityItemClickListener
    implements AdapterView.OnItemClickListener
  {
    final DialActivity activity;

    DialActivityItemClickListener(DialActivity dialActivity)
    {
        this.activity = dialActivity;
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id )
    {
        this.activity.dialContactAt( position );
    }
  }
