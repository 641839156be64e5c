/*
 * Holds the row position bound by GuideAdapter; a click asks GuideManager to select the following
 * page.
 */
package net.ot24.et.zhongletong.ui;

import android.view.View;

import net.ot24.et.sqtlib.ui.guide.GuideManager;

class GuideItemClickListener implements View.OnClickListener
{
    final GuideAdapter adapter;

    final int position;

    GuideItemClickListener(GuideAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        // Example: the button on row 0 selects page 1.
        GuideManager.getInstance().selectPage(position + 1);
    }
}
