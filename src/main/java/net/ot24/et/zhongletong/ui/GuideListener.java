/*
 * Pager listener that ignores scrolling and, on each page selection, hands the page index and an
 * event key to recordGuideStep.
 */
package net.ot24.et.zhongletong.ui;

import net.ot24.et.sqtlib.ui.guide.GuidePageListener;

class GuideListener implements GuidePageListener
{
    final SimpleMainActivity activity;

    GuideListener(SimpleMainActivity activity)
    {
        this.activity = activity;
    }

    /**
     * page scroll listener
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        // Pages 0 to 3 map to the keys sqt002 to sqt005; any other index gets an empty key.
        String key = position == 3 ? "sqt005" : position == 2 ? "sqt004" : position == 1 ? "sqt003"
                : position == 0 ? "sqt002" : "";
        activity.recordGuideStep(position, key);
    }
}
