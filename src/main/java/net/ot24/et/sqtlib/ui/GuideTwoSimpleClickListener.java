package net.ot24.et.sqtlib.ui;

import android.view.View;

import net.ot24.et.sqtlib.ui.guide.GuideManager;

class GuideTwoSimpleClickListener implements View.OnClickListener {
    final GuideTwoSimpleAdapter activity;
    final int position;

    GuideTwoSimpleClickListener(GuideTwoSimpleAdapter adapter, int position) {
        this.activity = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        GuideManager.getInstance().selectPage(position + 1);
    }
}
