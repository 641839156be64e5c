/*
 * Handles taps on the call-tactics menu entries: the clicked view's id picks a NetworkPolicy,
 * which is stored in the activity's callTactics field, saved through AppSettings, used to switch
 * the speaker mode and shown through refreshCallTactics. Each of the four recognized entries also
 * closes the open menus and logs an event or a message.
 */
package net.ot24.et.sqtlib.ui.setting.appset;

import android.util.Log;
import android.view.View;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.call.manager.CallManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.policy.NetworkPolicy;
import net.ot24.et.sqtlib.R;

/**
 * 呼叫策略下的点击监听
 * 
 *
 */
class HigherSettingTacticsListener implements View.OnClickListener{
	final HigherSettingActivity activity;

	HigherSettingTacticsListener(HigherSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The field is reset before the id checks, so for an unrecognized view the method returns
		// with callTactics already set to noUse but nothing saved, switched or refreshed.
		activity.callTactics = NetworkPolicy.noUse;
		if(v.getId() == R.id.higher_multi_item){
			activity.callTactics = NetworkPolicy.wifi3g;
			activity.dismissMenus();
			EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt053");
		}else if(v.getId() == R.id.higher_wifi_item){
			activity.callTactics = NetworkPolicy.wifiOnly;
			activity.dismissMenus();
			EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt054");
		}else if(v.getId() == R.id.higher_unuse_item){
			activity.callTactics = NetworkPolicy.noUse;
			activity.dismissMenus();
			EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt055");
		}else if(v.getId() == R.id.higher_auto_item){
			activity.callTactics = NetworkPolicy.auto;
			activity.dismissMenus();
			Log.i("see", "选择自动拨号优化");
		}
		else{
			return;
		}
		// Saving happens before the speaker switch and the refresh, so both act on the policy that
		// is now persisted.
		AppSettings.setCallTactics(activity.callTactics);
		if(activity.callTactics.shouldUseSip()){
			CallManager.setSpeakerMode(true);
		}else{
			CallManager.setSpeakerMode(false);
		}
        activity.refreshCallTactics(activity.callTactics);
	}

}
