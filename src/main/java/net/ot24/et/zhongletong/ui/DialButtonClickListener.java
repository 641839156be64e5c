/*
 * Click handler for the dial panel's call button: it fetches the DIAL tab's embedded activity by
 * its tab tag and asks it to dial the typed number.
 */
package net.ot24.et.zhongletong.ui;

import android.view.View;

import net.ot24.et.sqtlib.ui.call.DialActivity;
import net.ot24.et.sqtlib.ui.nav.Tab;

class DialButtonClickListener implements View.OnClickListener
{
    final SimpleMainActivity activity;

    DialButtonClickListener(SimpleMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        DialActivity dialActivity = (DialActivity) activity.getLocalActivityManager()
                .getActivity(Tab.DIAL.name());
        dialActivity.dialTypedNumber();
    }
}
