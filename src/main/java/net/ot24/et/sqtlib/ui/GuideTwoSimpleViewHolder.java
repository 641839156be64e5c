package net.ot24.et.sqtlib.ui;

import android.widget.Button;
import android.widget.ImageView;

class GuideTwoSimpleViewHolder {
    final GuideTwoSimpleAdapter activity;
    Button button;
    ImageView image;

    GuideTwoSimpleViewHolder(GuideTwoSimpleAdapter adapter) {
        this.activity = adapter;
    }
}
