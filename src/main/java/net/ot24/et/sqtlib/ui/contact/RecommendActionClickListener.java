/*
 * Handles the two action buttons on the recommend screen, which differ by view id. One opens
 * contact selection, and the other validates the input and sends it.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import net.ot24.et.sqtlib.R;

class RecommendActionClickListener implements View.OnClickListener {

    final RecommendActivity activity;

    RecommendActionClickListener(RecommendActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.recommend_send_select_contact) {

            Intent i = new Intent(activity.context,
                ContactRecommedActivity.class);
            i.putExtra("listToRemmend", activity.selectedContacts);
            // Passes the current selection under "listToRemmend" and starts the picker with
            // request code 1, so its result returns to this activity's onActivityResult.
            activity.startActivityForResult(i, 1);

        } else if (v.getId() == R.id.recommend_send_ok) {
            String error = activity.checkInput();
            // checkInput returns null when the input is valid. Any other value is the message
            // shown in the toast, and nothing is sent.
            if (error == null) {
                activity.sendRecommend();
            } else {

                Toast.makeText(activity.context, error, Toast.LENGTH_SHORT)
                    .show();
            }
        }
    }

}
