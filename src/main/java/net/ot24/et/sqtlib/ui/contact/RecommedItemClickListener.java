/*
 * Toggles a recommend-list row's checkbox. The position indexes the static recommendList directly,
 * and the activity is told the new state before the checkbox flips, so both end up with the same
 * value.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import net.ot24.et.sqtlib.R;

class RecommedItemClickListener implements AdapterView.OnItemClickListener {

    final ContactRecommedActivity activity;
    RecommedItemClickListener(ContactRecommedActivity containerActivity){
        this.activity = containerActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        CheckBox cb = (CheckBox) view.findViewById(R.id.contactscreen_checkbox);
        activity.setSelected(ContactRecommedActivity.recommendList.get(position), !cb.isChecked());
        cb.setChecked(!cb.isChecked());
    }

}
