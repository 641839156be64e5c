package net.ot24.et.sqtlib.ui;

import android.view.View;

import net.ot24.et.sqtlib.ui.guide.GuideManager;

class GuideClickListener implements View.OnClickListener {
    final GuideAdapter adapter;
    final int position;

    GuideClickListener(GuideAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        GuideManager.getInstance().selectPage(position + 1);
    }
}
