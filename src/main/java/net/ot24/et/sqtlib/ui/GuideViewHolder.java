package net.ot24.et.sqtlib.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

class GuideViewHolder {
    final GuideAdapter activity;
    View view;
    ImageView image;
    Button button;

    GuideViewHolder(GuideAdapter adapter) {
        this.activity = adapter;
    }
}
