/*
 * Scroll listener that hides the dial pad on every scroll state change of the list, including the
 * change back to idle; scroll position updates are ignored.
 */
package net.ot24.et.sqtlib.ui.call;

import android.widget.AbsListView;

class DialActivityScrollListener
    implements AbsListView.OnScrollListener
  {
    final DialActivity activity;

    DialActivityScrollListener( DialActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onScroll( AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount )
    {
    }

    @Override
    public void onScrollStateChanged( AbsListView view, int scrollState )
    {
        this.activity.hideDialPad();
    }
  }
