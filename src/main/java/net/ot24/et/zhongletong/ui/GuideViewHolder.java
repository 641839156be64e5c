/*
 * Caches the views of one guide row; GuideAdapter.getView fills its view fields right after
 * constructing it.
 */
package net.ot24.et.zhongletong.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

class GuideViewHolder
{
    View itemView;

    ImageView iconView;

    Button actionButton;

    final GuideAdapter adapter;

    GuideViewHolder(GuideAdapter adapter)
    {
        this.adapter = adapter;
    }
}
