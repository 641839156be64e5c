/*
 * Sets the voice-quality mode from the clicked menu entry: higher_vq_h passes mode 1 and
 * higher_vq_n passes mode 0 to VoipCallController, after which the activity refreshes its display.
 */
package net.ot24.et.sqtlib.ui.setting.appset;

import android.view.View;

import net.ot24.et.logic.call.service.control.VoipCallController;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.DebugLog;

/**
 * 语音质量下拉菜单点击监听
 * 
 *
 */
class HigherSettingVqListener implements View.OnClickListener{

	final HigherSettingActivity activity;
	HigherSettingVqListener(HigherSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Menus close first on every click; any other view returns without changing the mode or
		// refreshing.
		activity.dismissMenus();
		DebugLog.logInfo("v.getId():"+v.getId() +"       " + R.id.higher_vq_h + "          "+R.id.higher_vq_n);
		if(v.getId() == R.id.higher_vq_h){
			VoipCallController.setVoipMode(activity.context, 1);
		}else if(v.getId() == R.id.higher_vq_n){
			VoipCallController.setVoipMode(activity.context, 0);
		}else{
			return;
		}
		activity.refreshVoiceQuality();
	}

}
