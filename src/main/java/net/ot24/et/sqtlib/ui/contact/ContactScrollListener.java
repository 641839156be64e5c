/*
 * Couples contact-list scrolling to the quickbar index and to sdkCallback. Any scroll-state change
 * clears fromLocalCache, and onScroll moves the quickbar only while that flag is false.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.widget.AbsListView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.utils.DebugLog;

class ContactScrollListener implements AbsListView.OnScrollListener {

    final ContactActivity activity;

    ContactScrollListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        ContactActivity.fromLocalCache = false;
        DebugLog.logInfo("onScrollStateChanged = " + scrollState);

        // A touch scroll or idle state calls reset, saves the first visible row and updates the
        // quickbar overlay. A fling calls close instead.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_IDLE) {
            EtSdkManager.sdkCallback.reset();
            activity.listPosition = this.activity.contactListView.getFirstVisiblePosition();
            activity.quickbar.updateOverlayVisibility(scrollState);
        } else if (scrollState == SCROLL_STATE_FLING) {
            EtSdkManager.sdkCallback.close();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        DebugLog.logInfo("onScrollonScroll = " + visibleItemCount + " " + totalItemCount + "  " + firstVisibleItem);
        // Counts the rows not on screen: 120 total with 10 visible gives 110.
        ContactActivity.pendingCount = totalItemCount - visibleItemCount;

        // The quickbar is not moved while it is pressed, so the list does not override a selection
        // the user is making on it.
        if (!activity.quickbar.isPressed() && !ContactActivity.fromLocalCache) {
            activity.quickbar.scrollToPosition(
                firstVisibleItem);
        }
    }
}
