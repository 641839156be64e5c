package net.ot24.et.sqtlib.ui;

import net.ot24.et.sqtlib.ui.guide.GuidePageListener;

class GuideSelectListener implements GuidePageListener {
    final MainActivity activity;

    GuideSelectListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onPageSelected(int position) {
        String reportName = "";
        if(position == 3){
            reportName = "sqt005";
        }else if(position == 2){
            reportName = "sqt004";
        }else if(position == 1){
            reportName = "sqt003";
        }else if(position == 0){
            reportName = "sqt002";
        }
        activity.updateCounterAndReport(position, reportName);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
