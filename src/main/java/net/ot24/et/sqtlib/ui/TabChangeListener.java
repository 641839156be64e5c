/*
 * Reacts to a tab switch by scheduling a TabStatsRunnable on the main activity's handler to log
 * the switch one second later. It then toggles the dial pad if the new tab is DIAL, and applies
 * the OTHER visibility otherwise.
 */
package net.ot24.et.sqtlib.ui;

import android.widget.TabHost;

import net.ot24.et.sqtlib.ui.nav.Visibility;
import net.ot24.et.sqtlib.ui.nav.Tab;

class TabChangeListener implements TabHost.OnTabChangeListener {

    final MainActivity activity;

    TabChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(final String tabId) {
        /**
         * 提交统计数据
         */
        activity.handler.postDelayed(new TabStatsRunnable(this, tabId), 1000L);

        /**
         * 当切换到拨号页面时, 切换拨号盘
         */
        if (!tabId.equals(Tab.DIAL.name())) {

            activity.applyVisibility(Visibility.OTHER);
        } else {

            activity.toggleDialPad();
        }
    }
}
