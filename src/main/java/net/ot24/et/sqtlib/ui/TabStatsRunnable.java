/*
 * Delayed task that logs one analytics event per tab switch: it compares the stored tag with the
 * names of four Tab constants and sends that case's event code through the SDK device info
 * provider, with the main activity as context.
 */
package net.ot24.et.sqtlib.ui;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.ui.nav.Tab;

class TabStatsRunnable implements Runnable {

    private final String tabTag;

    final TabChangeListener tabChangeListener;

    TabStatsRunnable(TabChangeListener tabChangeListener, String tag) {
        this.tabChangeListener = tabChangeListener;
        tabTag = tag;
    }

    /**
     * A tag matching none of the four names logs nothing; the tag is fixed at construction, so a
     * later switch does not change what is logged.
     */
    @Override
    public void run() {
        /**
         * 提交切换"联系列表"的统计数据
         */
        if (tabTag.equals(Tab.CONTACT.name())) {
            EtSdkManager.deviceInfoProvider.logEvent(tabChangeListener.activity, "sqt022");
        }
        /**
         * 提交切换"充值"的统计数据
         */
        else if (tabTag.equals(Tab.RECHARGE.name())) {
            EtSdkManager.deviceInfoProvider.logEvent(tabChangeListener.activity, "sqt023");
        }
        /**
         * 提交切换"设置"页面的统计数据
         */
        else if (tabTag.equals(Tab.SETTING.name())) {
            EtSdkManager.deviceInfoProvider.logEvent(tabChangeListener.activity, "sqt024");
        }
        /**
         * 提交切换"拨号"页面的统计数据
         */
        else if (tabTag.equals(Tab.DIAL.name())) {
            EtSdkManager.deviceInfoProvider.logEvent(tabChangeListener.activity, "sqt021");
        }
    }
}
