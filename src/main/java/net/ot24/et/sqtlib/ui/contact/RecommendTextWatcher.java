/*
 * Watches the recipient field and treats a trailing space as the end of a typed number. The number
 * is extracted from the whole text after every change.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.text.Editable;
import android.text.TextWatcher;

import net.ot24.et.utils.DebugLog;

class RecommendTextWatcher implements TextWatcher {

    final RecommendActivity activity;

    RecommendTextWatcher(RecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        DebugLog.logValues(s);
        String extractNumber = activity.extractNumber(s.toString());
        DebugLog.logInfo(extractNumber + "$$");
        // Only when the text ends in a space is the extracted number passed to insertNumber. Other
        // edits only log it.
        if (s.toString().endsWith(" "))
            activity.insertNumber(activity.extractNumber(s.toString()));
    }
}
