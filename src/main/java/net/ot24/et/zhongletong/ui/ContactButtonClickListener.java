/*
 * Click handler for the dial panel's contact button: it switches to the contact tab, then calls
 * close() so the panel buttons hide and the fourth tab indicator shows again.
 */
package net.ot24.et.zhongletong.ui;

import android.view.View;

import net.ot24.et.sqtlib.ui.nav.Tab;

class ContactButtonClickListener implements View.OnClickListener
{
    final SimpleMainActivity activity;

    ContactButtonClickListener(SimpleMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.slideHost.setCurrentTabByTag(Tab.CONTACT.name());
        activity.close();
    }
}
