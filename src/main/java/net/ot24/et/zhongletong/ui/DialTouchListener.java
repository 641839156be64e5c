/*
 * Touch handler that setupDialTouch puts on the dial tab's indicator, icon and label; a press
 * there while DIAL is already selected toggles the dial pad.
 */
package net.ot24.et.zhongletong.ui;

import android.view.MotionEvent;
import android.view.View;

import net.ot24.et.sqtlib.ui.nav.Tab;

class DialTouchListener implements View.OnTouchListener
{

    final SimpleMainActivity activity;

    DialTouchListener(SimpleMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev)
    {
        boolean handled = false;
        // Returning true only here consumes the press; on any other tab it returns false, so the
        // normal tab switch happens.
        if (activity.slideHost.getCurrentTabTag().equals(Tab.DIAL.name())
                && ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            activity.toggleDialPad();
            handled = true;
        }
        return handled;
    }
}
