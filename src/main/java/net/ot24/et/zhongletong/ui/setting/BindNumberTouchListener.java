/*
 * Handles touches on the bound-number row. A release restores the idle look and then checks
 * whether the stored user has a phone number. With a number, nothing more happens. Without one, a
 * user who is not logged in is sent to log in, and a logged-in user is shown a confirm dialog.
 * That dialog is registered with the dialog manager under a tracking id, and confirming it hands
 * control to BindNumberDialogListener. Press, move and other actions work as in the sibling row
 * listeners.
 */
package net.ot24.et.zhongletong.ui.setting;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.User;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.utils.StringUtils;
import net.ot24.et.zhongletong.R;

/**
 * Touch handler for the bound-number row. Unlike the sibling listeners, it sets backgrounds
 * directly instead of going through setRowBackground.
 */
class BindNumberTouchListener implements OnTouchListener {

	/**
	 * BindNumberDialogListener reads this field back to reach the activity when the dialog is
	 * confirmed.
	 */
	final SimpleSettingActivity activity;
	final ImageView icon;
	final LinearLayout layout;
	final TextView label;

	BindNumberTouchListener(SimpleSettingActivity activity, ImageView icon,
			LinearLayout layout, TextView label) {
		super();
		this.activity = activity;
		this.icon = icon;
		this.layout = layout;
		this.label = label;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			icon.setBackgroundResource(R.drawable.show_number_down);
			layout.setBackgroundResource(R.drawable.setting_btn_down);
			label.setTextColor(activity.getResources().getColor(
					R.color.setting_item_text_down));
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			icon.setBackgroundResource(R.drawable.show_binded_number);
			layout.setBackgroundResource(R.drawable.setting_btn);
			label.setTextColor(activity.getResources().getColor(
					R.color.setting_item_text));
			String bindPhone = "";
			// The user record is read only when the stored uid is longer than two characters. With
			// a uid such as "" or "12", bindPhone stays empty and the row is treated as unbound.
			if (AppSettings.getUid().length() > 2) {
				User user = net.ot24.et.logic.entity.User.getFromDB();
				bindPhone = user.getPhone();
			}
			// An empty phone covers both a missing uid and a stored user without a number, so
			// either case leads to the login or bind steps.
			if (StringUtils.isEmpty(bindPhone)) {
				if (User.isNoLogin(activity)) {
					net.ot24.et.logic.entity.User.login(activity);
					return false;
				} else {
					SimpleSettingActivity activity2 = activity;
					// The enum ordinal of the bind-number tracking constant serves as the page id
					// passed to showPage. Reordering that enum would change the id.
					int id = TrackingEvent.SettingActivity_BindnumItemInit
							.ordinal();
					net.ot24.et.ui.dialog.DialogHelper dialogHelper = new net.ot24.et.ui.dialog.DialogHelper(
							activity2);
					int resId = R.string.prompt;
					net.ot24.et.ui.dialog.DialogHelper dialogHelper2 = dialogHelper
							.setTitle(resId);
					// The message is a fixed literal rather than a string resource, so it is not
					// localized.
					CharSequence message = "尊贵的中乐通用户，您将发送一条系统短信以绑定您的ID,绑定后能更好的享受本产品提供的优质服务.";
					net.ot24.et.ui.dialog.DialogHelper dialogHelper3 = dialogHelper2
							.setMessage(message);
					// Confirming the dialog opens the registration by phone number, which binds it.
					BindNumberDialogListener confirmCallback = new BindNumberDialogListener(
							this);
					EtSdkManager.dialogManager.showPage(id,
							dialogHelper3.showConfirm(confirmCallback));
				}
			}
			// True is also returned when a phone is already bound. In that case the release only
			// resets the row's look.
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		} else {
			// Other actions, such as a cancel, restore the idle images and return false without
			// any check.
			icon.setBackgroundResource(R.drawable.show_binded_number);
			layout.setBackgroundResource(R.drawable.setting_btn);
			label.setTextColor(activity.getResources().getColor(
					R.color.setting_item_text));
			return false;
		}
	}

}
