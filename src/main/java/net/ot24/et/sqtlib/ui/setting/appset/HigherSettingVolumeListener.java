/*
 * Applies the volume scale picked from the drop-down menu: after the menus close, the clicked
 * item's id selects one of four ScaleMode values, which is passed with the activity's context to
 * VoipCallController, and the activity then refreshes its volume display.
 */
package net.ot24.et.sqtlib.ui.setting.appset;

import android.view.View;

import net.ot24.et.logic.call.service.control.ScaleMode;
import net.ot24.et.logic.call.service.control.VoipCallController;
import net.ot24.et.sqtlib.R;

/**
 * 即影音量下拉菜单点击监听
 * 
 *
 */
class HigherSettingVolumeListener implements View.OnClickListener{

	final HigherSettingActivity activity;

	HigherSettingVolumeListener(HigherSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Menus are dismissed before the id check, so they close even for a view that matches no
		// entry, which then returns without a refresh.
		activity.dismissMenus();
		if (v.getId() == R.id.volume_close_item) {
			VoipCallController.setScaleMode(activity.context, ScaleMode.CLOSE);
		}
		else if (v.getId() == R.id.volume_small_item) {
			VoipCallController.setScaleMode(activity.context, ScaleMode.SMALL);
		}
		else if (v.getId() == R.id.volume_middle_item) {
			VoipCallController.setScaleMode(activity.context, ScaleMode.MIDDLE);
		}
		else if (v.getId() == R.id.volume_large_item) {
			VoipCallController.setScaleMode(activity.context, ScaleMode.LARGE);
		}else{
			//do nothing
			return;
		}
		activity.refreshVolumeBuff();		
	}
}
