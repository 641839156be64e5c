package net.ot24.et.sqtlib.ui;

import android.view.View;

import net.ot24.et.sqtlib.ui.guide.GuideManager;

class GuideTwoClickListener implements View.OnClickListener {
    final GuideTwoAdapter activity;
    final int position;

    GuideTwoClickListener(GuideTwoAdapter adapter, int position) {
        this.activity = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        GuideManager.getInstance().selectPage(position + 1);
    }
}
