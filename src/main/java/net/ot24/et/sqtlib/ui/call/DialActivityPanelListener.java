/*
 * Search callbacks that switch the dial screen between contact search results and the call log.
 * onSearchFinished shows the contact list and empty layout, hides the call log, the empty text and
 * the title bar, and resets the tab host. onQueryCleared reverses this: it restores the title bar
 * and call logs, closes the tab host and hides the empty layout.
 */
package net.ot24.et.sqtlib.ui.call;

import android.view.View;

import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.calllog.SearchCallback;

class DialActivityPanelListener implements SearchCallback
    {
        final DialActivity dialActivity;

        DialActivityPanelListener( DialActivity dialActivity )
        {
            this.dialActivity = dialActivity;
        }

        @Override
        public void onSearchFinished()
        {
            dialActivity.contactList.setVisibility(View.VISIBLE);
            dialActivity.emptyRecordText.setText(R.string.contact_empty_matcher);
            dialActivity.emptyRecordText.setVisibility(View.GONE);
            dialActivity.callLogList.setVisibility(View.GONE);
            dialActivity.emptyLayout.setVisibility(View.VISIBLE);
            dialActivity.hideTitleBar();
            dialActivity.tabHost.reset();
        }

        @Override
        public void onQueryCleared() {
        	 dialActivity.showTitleBar();
        	 dialActivity.showCallLogs();
        	 dialActivity.tabHost.close();
        	 dialActivity.emptyLayout.setVisibility(View.GONE);
        	 // callLogVisible turns true only here, and onResultsChanged turns it false.
        	 dialActivity.callLogVisible = true;
        }

        @Override
        public void onResultsChanged()
        {
        	dialActivity.callLogVisible = false;
        }
    }
