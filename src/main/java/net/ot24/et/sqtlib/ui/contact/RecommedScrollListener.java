/*
 * Any scroll-state change clears useLocalData. Each scroll stores total minus visible rows in
 * ContactActivity.pendingCount and moves the quick bar to the first visible row. The move is
 * skipped while the bar is pressed or useLocalData is set.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.widget.AbsListView;

class RecommedScrollListener implements AbsListView.OnScrollListener {

    final ContactRecommedActivity activity;
    RecommedScrollListener(ContactRecommedActivity containerActivity){
        this.activity = containerActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        ContactRecommedActivity.useLocalData = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        ContactActivity.pendingCount = totalItemCount - visibleItemCount;
        if(!activity.quickbar.isPressed() && !ContactRecommedActivity.useLocalData){
            activity.quickbar.scrollToPosition(firstVisibleItem);
        }
    }

}
