/*
 * Runs the more-options screen. onCreate inflates ui_more_app, caches the header views, then wires
 * each menu row to its own touch listener class. Those listeners call back into setBackgroundRes
 * and openActivity for press feedback and navigation, and several rows and separators are hidden
 * after wiring. The class also holds the update flow: requestUpdate starts an AppUpdateTask, and
 * handleForceUpdate reads the stored hint and URL from AppSettings to show an information or
 * confirm dialog. Confirming leads through ForceUpdateDialogListener to downloadApk.
 */
package net.ot24.et.zhongletong.ui.setting.more;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.request.AppUpdateTask;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.sqtlib.ui.setting.more.HelpActivity;
import net.ot24.et.sqtlib.ui.setting.more.HelpSimpleActivity;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.BrowserLauncher;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.StringUtils;
import net.ot24.et.zhongletong.R;

public class SimpleMoreAppActivity extends BaseActivity {
	TextView     titleView;
	LinearLayout backLayout;
	Button 	 	 backButton;
	/**
	 * Holds the task returned by the latest requestUpdate; null until then.
	 */
	AppUpdateTask updateTask = null;
	String message = "";


	/**
	 * Must run after setContentView; initTitleBar reads the three fields it sets.
	 */
	public void initViews() {
		titleView   = (TextView)findViewById(R.id.tv_title);
		backLayout  = (LinearLayout)findViewById(R.id.lv_aboutus_back);
		backButton  = (Button)findViewById(R.id.btn_aboutus_footer_back);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_more_app);
		initViews();
		initItems();
		initTitleBar();
		// 隐藏不用的条目
		findViewById(R.id.lv_write_sms_back_first).setVisibility(8);
		findViewById(R.id.view_line_bottom).setVisibility(8);
		findViewById(R.id.lv_role_more_call).setVisibility(8);
		findViewById(R.id.view_line_feedback).setVisibility(8);
		findViewById(R.id.view_line_help).setVisibility(8);
		findViewById(R.id.view_line_setting).setVisibility(8);
	}

	private void initTitleBar() {
		titleView.setText(getString(R.string.back_name_main_more));
		backLayout.setOnClickListener(new CloseMoreAppClickListener(this));
		backButton.setOnClickListener(new CloseMoreAppButtonClickListener(this));
	}

	/**
	 * Each init method finds a row's layout, icon and label and attaches a listener holding all
	 * three. The call, feedback and help rows are also hidden.
	 */
	void initItems() {
		initGetPwdItem();
		initModifyPwdItem();
		initCallItem();
		initFeedbackItem();
		initHelpItem();
		initSettingItem();
		initAboutUsItem();
	}

	void initGetPwdItem() {
		LinearLayout layout = (LinearLayout)findViewById(R.id.lv_role_more_get_pwd);
		ImageView icon = (ImageView)findViewById(R.id.iv_role_more_get_pwd_icon);
		TextView label = (TextView)findViewById(R.id.tv_role_more_get_pwd_label);
		layout.setOnTouchListener(new GetPwdTouchListener(this, icon, layout, label));
	}

	void initModifyPwdItem() {
		LinearLayout layout = (LinearLayout)findViewById(R.id.lv_role_more_modify_pwd);
		ImageView icon = (ImageView)findViewById(R.id.iv_role_more_modify_pwd_icon);
		TextView label = (TextView)findViewById(R.id.tv_role_more_modify_pwd_label);
		layout.setOnTouchListener(new ModifyPwdTouchListener(this, icon, layout, label));
	}

	void initCallItem() {
		LinearLayout layout = (LinearLayout)findViewById(R.id.lv_role_more_get_per_bill);
		ImageView icon = (ImageView)findViewById(R.id.iv_role_more_get_per_bill_icon);
		TextView label = (TextView)findViewById(R.id.tv_role_more_get_per_bill_label);
		// The row is GONE yet still gets its listener, so it would react as soon as it is made
		// visible.
		layout.setVisibility(android.view.View.GONE);
		layout.setOnTouchListener(new CallTouchListener(this, icon, layout, label));
	}

	void initFeedbackItem() {
		LinearLayout layout = (LinearLayout)findViewById(R.id.lv_role_more_feedback);
		ImageView icon = (ImageView)findViewById(R.id.iv_role_more_feedback_icon);
		TextView label = (TextView)findViewById(R.id.tv_role_more_feedback_label);
		layout.setVisibility(android.view.View.GONE);
		layout.setOnTouchListener(new FeedbackTouchListener(this, icon, layout, label));
	}

	void initHelpItem() {
		LinearLayout layout = (LinearLayout)findViewById(R.id.lv_role_more_help);
		ImageView icon = (ImageView)findViewById(R.id.iv_role_more_help_icon);
		TextView label = (TextView)findViewById(R.id.tv_role_more_help_label);
		layout.setVisibility(android.view.View.GONE);
		layout.setOnTouchListener(new HelpTouchListener(this, icon, layout, label));
	}

	/**
	 * Returns Build.MODEL. HelpTouchListener and openHelp compare it with C8500 to pick the help
	 * screen.
	 */
	public static final String getDeviceModel() {
		return Build.MODEL;
	}

	//设置按钮
	void initSettingItem() {
		LinearLayout layout = (LinearLayout)findViewById(R.id.lv_role_more_setting);
		ImageView icon = (ImageView)findViewById(R.id.iv_role_more_setting_icon);
		TextView label = (TextView)findViewById(R.id.tv_role_more_setting_label);
		// SettingItemTouchListener, like AboutUsTouchListener, takes the layout before the icon,
		// while the other row listeners take the icon first.
		layout.setOnTouchListener(new SettingItemTouchListener(this, layout, icon, label));
	}

	/**
	 * An empty URL, like the one stored here, contains no http, so handleForceUpdate would take
	 * the no-update branch.
	 */
	protected void clearUpdateInfo() {
		AppSettings.setAppHint("");
		AppSettings.setAppUrl("");
		AppSettings.setAppVerTime(0);
	}

	protected void requestUpdate() {
		// The result of start is cast back to AppUpdateTask, so it must return the task
		// itself.
		updateTask = (AppUpdateTask) new AppUpdateTask(selfRef).start(new MoreAppUpdateListener(this));
	}

	/**
	 * 应用更新处理
	 */
	protected void handleForceUpdate() {
		String spHint = AppSettings.getAppHint();
		final String downloadUrl = AppSettings.getAppUrl();
		//是否有更新
		DebugLog.logInfo("handleForceUpdate== " + downloadUrl);
		// Any URL without the substring http, such as an empty one, means no update, and a plain
		// dialog shows the stored hint or app_update_no_message. A URL starting with https also
		// contains http and leads to the confirm dialog.
		if (downloadUrl.contains("http") == false) {
			if (StringUtils.isNotEmpty(spHint)) {
				message = spHint;
			} else {
				message = getString(R.string.app_update_no_message);
			}
			// The first argument is the ordinal of a TrackingEvent constant, so reordering that
			// enum changes the number passed to showPage.
			EtSdkManager.dialogManager.showPage(TrackingEvent.MoreAppActivity_HandleForceUpdate_No.ordinal(), new DialogHelper(selfRef).setTitle(R.string.app_update_no_title).setMessage(message).showSimple());

		} else {
			if (StringUtils.isNotEmpty(spHint)) {
				message = spHint;
			} else {
				message = getString(R.string.app_update_message);
			}
			String spHintText = AppSettings.getAppHint();
			// The confirm dialog shows spHintText, a fresh read of the hint with its own fallback,
			// rather than message.
			if (StringUtils.isEmpty(spHintText)) {
				spHintText = "有最新的版本，是否更新？"; //sp 为空时用默认的升级信息
			}
			// Confirming runs ForceUpdateDialogListener.onConfirm, which reads the URL from
			// AppSettings again instead of using downloadUrl.
			EtSdkManager.dialogManager.showPage(TrackingEvent.MoreAppActivity_HandleForceUpdate_Yes.ordinal(), new DialogHelper(selfRef).setTitle(R.string.app_update_title).setMessage(spHintText).showConfirm(new ForceUpdateDialogListener(this)));
		}
	}

	protected void downloadApk(String downloadUrl) {
		// Without mounted external storage, only an explanatory dialog appears and the browser is
		// never opened.
		if (!isSdCardMounted()) {
			EtSdkManager.dialogManager.showPage(TrackingEvent.MoreAppActivity_Download.ordinal(),
					new DialogHelper(selfRef).setTitle(R.string.app_name).setMessage(
							R.string.notification_dialog_download_no_sdcard).showSimple());
		} else {
			// 通过浏览器去下载apk
			BrowserLauncher.openUrl(this, downloadUrl);
		}
	}

	// 返回SDcard是否存在
	public static boolean isSdCardMounted() {
		boolean _SDCardExist = false;
		// 获得外存储设备的状态
		final String state = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts. MEDIA_MOUNTED_READ_ONLY, MEDIA_REMOVED and every other state
		// return false.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			_SDCardExist = true;
		}
		return _SDCardExist;
	}

	void initAboutUsItem() {
		LinearLayout layout = (LinearLayout)findViewById(R.id.lv_role_more_about_us);
		ImageView icon = (ImageView)findViewById(R.id.iv_role_more_about_us_icon);
		TextView label = (TextView)findViewById(R.id.tv_role_more_about_us_label);
		layout.setOnTouchListener(new AboutUsTouchListener(this, layout, icon, label));
	}


	/** 其余条目恢复常态，只留帮助条目显示为选中 */
	void resetMenuItems() {
		// Puts the get-password, modify-password and about-us rows back on the resting drawables
		// their touch listeners set after release.
		setBackgroundRes(findViewById(R.id.lv_role_more_get_pwd), R.drawable.more_item_bg_pressed);
		setBackgroundRes(findViewById(R.id.iv_role_more_get_pwd_icon), R.drawable.more_icon_get_pwd_normal);
		setBackgroundRes(findViewById(R.id.lv_role_more_modify_pwd), R.drawable.more_item_bg_pressed);
		setBackgroundRes(findViewById(R.id.iv_role_more_modify_pwd_icon), R.drawable.more_icon_modify_pwd_normal);
		setBackgroundRes(findViewById(R.id.lv_role_more_about_us), R.drawable.more_item_bg_pressed);
		setBackgroundRes(findViewById(R.id.iv_role_more_about_us_icon), R.drawable.more_about_us_normal);
	}

	/** 打开帮助，C8500 机型使用简化版 */
	void openHelp() {
		// Uses the same model test as HelpTouchListener, but opens the screen without changing any
		// row's look or logging an event.
		if (StringUtils.isEqual("C8500", getDeviceModel())) {
			openActivity(this, HelpSimpleActivity.class);
		} else {
			openActivity(this, HelpActivity.class);
		}
	}

	void setBackgroundRes(View view, int imgResId) {
		// Every row listener routes drawable changes through here, so a null view would throw.
		view.setBackgroundResource(imgResId);
	}

	void openActivity(Context context, Class<?> cls) {
		// The intent is built against context, but it is always started from this activity.
		Intent intent = new Intent(context, cls);
		startActivity(intent);
	}
}
