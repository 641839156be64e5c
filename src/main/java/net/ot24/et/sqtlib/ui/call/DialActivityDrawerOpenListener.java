/*
 * Drawer-open handler that sets loaded before calling onDataReady, then plays the get-back
 * animation, refreshes balance and package and blocks menu clicks while open.
 */
package net.ot24.et.sqtlib.ui.call;

import android.widget.SlidingDrawer;

class DialActivityDrawerOpenListener
    implements SlidingDrawer.OnDrawerOpenListener
{
    final DialActivity activity;

    DialActivityDrawerOpenListener( DialActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened()
    {
		this.activity.loaded = true;
		this.activity.onDataReady();
		this.activity.playGetBackAnimation();
		this.activity.updateBalanceAndPackage();
		this.activity.setMenuClickable( false );
    }
  }
