package net.ot24.et.sqtlib.ui;

import android.view.View;

class MainOptionClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainOptionClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.close();
        activity.toggleDialPad();
    }
}
