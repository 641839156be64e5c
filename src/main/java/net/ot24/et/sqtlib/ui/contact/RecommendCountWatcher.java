/*
 * Shows a live character count for the recommend message and flags text over the 72-character
 * limit.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import net.ot24.et.sqtlib.R;

class RecommendCountWatcher implements TextWatcher {

    final RecommendActivity activity;

    RecommendCountWatcher(RecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

        activity.smsCountText.setText(s.length() + "");

        // 73 characters shows "73" in red followed by the sms_text_outsize warning. 72 or fewer
        // shows only the number in blue.
        if (s.length() > 72) {
            activity.smsCountText.setTextColor(Color.RED);
            activity.smsCountText.append("   "
                + activity.getString(R.string.sms_text_outsize));

        } else {
            activity.smsCountText.setTextColor(Color.BLUE);
        }


    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
