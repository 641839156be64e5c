/*
 * Returns the selected contacts from the recommend screen when clicked.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.view.View;

class RecommedSubmitListener implements View.OnClickListener {

    final ContactRecommedActivity activity;
    RecommedSubmitListener(ContactRecommedActivity containerActivity){
        this.activity = containerActivity;
    }

    @Override
    public void onClick(View v) {
        activity.returnResult();
    }

}
