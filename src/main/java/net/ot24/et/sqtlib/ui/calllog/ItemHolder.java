/*
 * Caches the views of one call-log child row so they are found once per inflated view. It also
 * keeps the owning adapter and an int position field.
 */
package net.ot24.et.sqtlib.ui.calllog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

// 通话列表子item缓存类
class ItemHolder {
    RelativeLayout rootLayout;
    
    ImageView avatar;
    View arrow;
    View divider;

    TextView nameView;

    TextView statusView;
    TextView timeView;
    TextView countView;
    LinearLayout contentLayout;

    int position;
    ItemHolder(CallLogAdapter adapter) {

        this.adapter = adapter;
    }
    final CallLogAdapter adapter;

}
