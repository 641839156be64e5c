/*
 * Keeps the list, the clear icon and the match-count label in step with search progress. It also
 * sets activity.currentMode: 2 while searching and 0 once the query is emptied.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.view.View;

import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.calllog.SearchCallback;
import net.ot24.et.utils.DebugLog;

class ContactEditStateListener implements SearchCallback {

    final ContactActivity activity;

    ContactEditStateListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchFinished() {
        DebugLog.logInfo("onEditViewNoEmpty");

        activity.contactListView.setVisibility(View.VISIBLE);
        activity.searchDeleteIcon.setVisibility(View.VISIBLE);
        // Mode 2 makes row clicks index the search results instead of contactList.
        activity.currentMode = 2;

    }

    @Override
    public void onQueryCleared() {
        DebugLog.logInfo("onEditTextIsEmpty");
        activity.searchDeleteIcon.setVisibility(View.GONE);
        activity.searchResultView.setVisibility(View.GONE);
        activity.currentMode = 0;
        // The mode is reset to 0 before showContactList, so clicks on the restored list map to
        // contactList.
        activity.showContactList();
    }

    @Override
    public void onResultsChanged() {
        DebugLog.logInfo("onEditViewChange");
        activity.searchDeleteIcon.setVisibility(View.VISIBLE);
        activity.searchResultView.setVisibility(View.VISIBLE);
        // With 3 results the label reads contact_match + "3" + contact_seat, and the list switches
        // to searchAdapter so its rows match the counted results.
        activity.searchResultView.setText(activity.getString(R.string.contact_match) + activity.searchAdapter.getSearchResults().size() + activity.getString(R.string.contact_seat));
        activity.contactListView.setVisibility(View.VISIBLE);
        activity.contactListView.setAdapter(activity.searchAdapter);
    }
}
