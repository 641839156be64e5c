/*
 * Click handler that fetches the activity hosted under the DIAL tab's name from the main
 * activity's local activity manager, casts it to DialActivity and calls its dialTypedNumber
 * method.
 */
package net.ot24.et.sqtlib.ui;

import android.view.View;

import net.ot24.et.sqtlib.ui.nav.Tab;
import net.ot24.et.sqtlib.ui.call.DialActivity;

class DialTabClickListener implements View.OnClickListener {

    final MainActivity activity;

    DialTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        /**
         * 获取拨号页面
         */
        DialActivity dialActivity = (DialActivity) activity.getLocalActivityManager().getActivity(Tab.DIAL.name());

        dialActivity.dialTypedNumber();
    }
}
