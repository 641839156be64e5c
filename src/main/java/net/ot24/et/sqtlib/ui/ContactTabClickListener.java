package net.ot24.et.sqtlib.ui;

import android.view.View;

import net.ot24.et.sqtlib.ui.nav.Tab;

class ContactTabClickListener implements View.OnClickListener {
    final MainActivity activity;

    ContactTabClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.slideHost.setCurrentTabByTag(Tab.CONTACT.name());
        activity.close();
    }
}
