/*
 * Passes a grid tap's position to onMenuItemClick, which looks up the item's type from that
 * position; the row id is not used.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final SettingNewActivity settingNewActivity;

	GridItemClickListener(final SettingNewActivity activity) {
		settingNewActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		settingNewActivity.onMenuItemClick(position);
	}
}
