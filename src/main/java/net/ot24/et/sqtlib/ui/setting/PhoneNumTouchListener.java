/*
 * Handles touches on the phone-number settings row, setting drawables directly with
 * setBackgroundResource rather than setViewBackground. On release the phone is read from the
 * stored user. If it is empty, a logged-out user is sent to User.login. Otherwise a confirm dialog
 * is shown whose BindNumberDialogCallback runs User.registerManu.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.User;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.StringUtils;

class PhoneNumTouchListener implements View.OnTouchListener {

	final SettingActivity settingActivity;
	final ImageView icon;
	final LinearLayout row;
	final TextView label;

	PhoneNumTouchListener(SettingActivity settingActivity,
			ImageView icon, LinearLayout row, TextView label) {
		this.settingActivity = settingActivity;
		this.icon = icon;
		this.row = row;
		this.label = label;
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		boolean ret = false;
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			icon.setBackgroundResource(R.drawable.setting_phone_num_click);
			row.setBackgroundResource(R.drawable.support_card_extend_bk_click);
			 label.setTextColor(settingActivity.getResources().getColor(R.color.white));
			ret = true;
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			icon.setBackgroundResource(R.drawable.setting_phone_num);
			row.setBackgroundResource(R.drawable.support_card_extend_bk);
			 label.setTextColor(settingActivity.getResources().getColor(R.color.black));
			ret = true;
			
			// The phone stays empty unless AppSettings.getUid() is longer than two characters. A
			// uid of "12", for example, skips the database read and is treated as having no
			// number.
			String phoneStr = "";
			
			if(AppSettings.getUid().length() > 2){
				phoneStr = User.getFromDB().getPhone();				
			}
			
			// When a phone number is found, the release only restores the look and does nothing
			// else.
			if (StringUtils.isEmpty(phoneStr)) {
				
				if (User.isNoLogin(settingActivity)) {
					User.login(settingActivity);
					return false;
				}
				
				// showPage receives the TrackingEvent ordinal along with the dialog built by
				// DialogHelper.
				EtSdkManager.dialogManager.showPage(
						TrackingEvent.SettingActivity_BindnumItemInit.ordinal(),
						new DialogHelper(settingActivity) 
						.setTitle(R.string.resphandler_errors)
						.setMessage(R.string.setting_bind_info)
						.showConfirm(new BindNumberDialogCallback(this)));
			}

		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			ret = true;
		} else {
			// ACTION_CANCEL and other actions reset the look and return false.
			icon.setBackgroundResource(R.drawable.setting_phone_num);
			row.setBackgroundResource(R.drawable.support_card_extend_bk);
			 label.setTextColor(settingActivity.getResources().getColor(R.color.black));
			ret = false;
		}

		return ret;
	}

}
