/*
 * Turns a tap on a contact row into an action picked by activity.currentMode: 0 uses the contact
 * list, 1 the friend list, 2 the search results. The tap position is used directly as an index
 * into that list, so row order must match list order.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import net.ot24.et.contact.ChatItem;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.DebugLog;

class ContactItemClickListener implements AdapterView.OnItemClickListener {

    final ContactActivity activity;

    ContactItemClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The first visible row is saved before any navigation so the list position can be
        // restored afterwards.
        activity.listPosition = activity.contactListView.getFirstVisiblePosition();
        DebugLog.logInfo("adapterstate  =  " + activity.currentMode);
        // With the customer-service config on, row 0 of the contact list dials the service number
        // instead of opening a contact.
        if (position == 0 && activity.currentMode == 0 && "true".equals(activity.appContext.getString(R.string.config_isSJBCustomer))) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                + activity.appContext.getString(R.string.config_servicePhone)));
            activity.startActivity(intent);
        } else {
            switch (activity.currentMode) {
                case 0:
                    if ("true".equals(activity.appContext.getString(R.string.config_isCustomer))) {
                        activity.openContactDetail(ContactActivity.contactList.get(position));
                    } else {
                        activity.openContactDetail(ContactActivity.contactList.get(position));
                    }
                    break;
                case 1:
                    if ("true".equals(activity.appContext.getString(R.string.config_isCustomer))) {
                        activity.openContactDetail(ContactActivity.friendList.get(position));
                    } else {
                        activity.openContactDetail(ContactActivity.friendList.get(position));
                    }
                    break;
                case 2:
                    // Nothing opens if the adapter is null or its result list is null or empty.
                    if (activity.searchAdapter != null) {
                        List<ChatItem> list = activity.searchAdapter.getResultList();
                        if (list != null && list.size() > 0) {
                            activity.openContactDetail(list.get(position));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
