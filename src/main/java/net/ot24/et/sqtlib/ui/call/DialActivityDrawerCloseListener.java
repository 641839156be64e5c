/*
 * Drawer-close handler that clears the loaded flag, plays the pop animation and makes the menu
 * clickable again, undoing what the drawer-open handler sets.
 */
package net.ot24.et.sqtlib.ui.call;

import android.widget.SlidingDrawer;

class DialActivityDrawerCloseListener
    implements SlidingDrawer.OnDrawerCloseListener
  {
    final DialActivity activity;

    DialActivityDrawerCloseListener( DialActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed()
    {
        this.activity.loaded = false;
        this.activity.playPopAnimation();
        this.activity.setMenuClickable( true );
    }
  }
