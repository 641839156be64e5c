/*
 * Click handler that selects the RECHARGE tab in the dial screen's tab host, whichever view was
 * clicked.
 */
package net.ot24.et.sqtlib.ui.call;

import android.view.View;

import net.ot24.et.sqtlib.ui.nav.Tab;

/**
 * 充值
 */
class DialActivityRechargeListener
    implements View.OnClickListener
{
    final DialActivity activity;

    DialActivityRechargeListener( DialActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View view )
    {
    	this.activity.tabHost.selectTab( Tab.RECHARGE );
    }
}
