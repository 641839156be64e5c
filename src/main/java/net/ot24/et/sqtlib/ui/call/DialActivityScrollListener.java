package net.ot24.et.sqtlib.ui.call;

import android.widget.AbsListView;

/**
 * Any change of scroll state hides the dial pad so the list can be read; scroll offsets are
 * ignored.
 */
class DialActivityScrollListener
    implements AbsListView.OnScrollListener
  {
    final DialActivity activity;

    DialActivityScrollListener( DialActivity paramDialActivity )
    {
        this.activity = paramDialActivity;
    }

    @Override
    public void onScroll( AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3 )
    {
    }

    @Override
    public void onScrollStateChanged( AbsListView paramAbsListView, int paramInt )
    {
        this.activity.hideDialPad();
    }
  }
