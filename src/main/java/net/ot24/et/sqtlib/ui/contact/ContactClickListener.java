/*
 * Handles a click on the contacts tab. It shows the contact list. When the config_isCustomer
 * string resource is "true" and both the head layout and the new-message button exist, it shows
 * the head layout and a count badge. Otherwise it hides the head layout.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.view.View;

import net.ot24.et.sqtlib.R;

/**
 * 联系人界面点击监听<br/>
 */
class ContactClickListener implements View.OnClickListener {

    final ContactActivity activity;
    ContactClickListener(ContactActivity containerActivity){
        this.activity = containerActivity;
    }

    @Override
    public void onClick(View v) {
        activity.showContacts();
        if("true".equals(activity.appContext.getString(R.string.config_isCustomer)) && null != activity.headLayout && null != activity.newMsgButton){
            activity.headLayout.setVisibility(View.VISIBLE);
            // The count comes from handleBackPress; any value of zero or below hides the badge and
            // clears its text.
            int count = activity.handleBackPress();
            if(count > 0){
                activity.newMsgButton.setText(count+"");
                activity.newMsgButton.setVisibility(View.VISIBLE);
            }else{
                activity.newMsgButton.setText("");
                activity.newMsgButton.setVisibility(View.GONE);
            }
        }else{
            activity.headLayout.setVisibility(View.GONE);
        }
    }
}
