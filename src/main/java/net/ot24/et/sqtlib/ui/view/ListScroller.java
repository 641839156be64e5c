/*
 * Runnable that moves a ListView to a stored position when run, so the move can be posted and done
 * later.
 */
package net.ot24.et.sqtlib.ui.view;

import android.widget.ListView;

/**
 * 把列表定位到指定的位置
 */
class ListScroller implements Runnable {

    final ListView listView;

    /**
     * Stays 0, the top of the list, if setTargetPosition is never called before run.
     */
    int targetPosition = 0;

    ListScroller(ListView listView) {
        this.listView = listView;
    }

    void setTargetPosition(int position) {
        targetPosition = position;
    }

    @Override
    public void run() {
        listView.setSelection(targetPosition);
    }
}
