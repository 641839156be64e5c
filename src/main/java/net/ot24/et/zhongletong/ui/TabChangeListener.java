/*
 * Runs on every tab switch: it logs one analytics event key per tab and then updates the dial
 * tab's state.
 */
package net.ot24.et.zhongletong.ui;

import android.widget.TabHost;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.ui.nav.Tab;
import net.ot24.et.sqtlib.ui.nav.Visibility;

class TabChangeListener implements TabHost.OnTabChangeListener
{
    final SimpleMainActivity activity;

    TabChangeListener(SimpleMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId)
    {
        if (tabId.equals(Tab.CONTACT.name()))
        {
            EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt022");
        }
        else if (tabId.equals(Tab.RECHARGE.name()))
        {
            EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt023");
        }
        else if (tabId.equals(Tab.SETTING.name()))
        {
            EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt024");
        }
        else if (tabId.equals(Tab.DIAL.name()))
        {
            EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt021");
        }

        // Leaving for another tab sets the dial state to OTHER, so coming back to DIAL finds a
        // state other than SHOW and toggleDialPad shows the pad. Example: CONTACT to DIAL goes
        // from OTHER to showDialPad.
        if (!tabId.equals(Tab.DIAL.name()))
        {
            // If tab is not dial, reset to default
            activity.applyVisibility(Visibility.OTHER);
        }
        else
        {
            activity.toggleDialPad();
        }
    }
}
