package net.ot24.et.sqtlib.ui;

import android.widget.Button;
import android.widget.ImageView;

class GuideTwoViewHolder {
    final GuideTwoAdapter activity;
    Button button;
    ImageView image;

    GuideTwoViewHolder(GuideTwoAdapter adapter) {
        this.activity = adapter;
    }
}
