/*
 * Builds the settings menu. Each row, made of a layout, an image and a text, gets a touch listener
 * class from this package; the title area gets back listeners, and the account button gets a
 * LoginClickListener. The local phone row shows the stored answer phone and is refreshed on every
 * resume. Update handling is split into helpers. checkUpdate starts an AppUpdateTask with a
 * StartUpdateListener, and handleForceUpdate picks a dialog from the hint and URL stored in
 * AppSettings. downloadApk opens a URL in the browser once external storage is mounted, and
 * clearUpdateInfo resets the stored update fields.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.User;
import net.ot24.et.logic.request.AppUpdateTask;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.BrowserLauncher;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.StringUtils;

/**
 * 更多的实现类 相关业务逻辑实现
 * 
 * 
 */
public class MoreAppActivity extends BaseActivity {

	// Title view
	TextView titleTxt;
	LinearLayout backLayout;
	Button backView;

	// 更新引导
	AppUpdateTask updateReq = null;
	/**
	 * Holds the message text chosen in handleForceUpdate; it stays empty until that method runs.
	 */
	String cloudUpdateVersion = "";
	
	/** 视图初始化 */
	public void initViews() {
		// Title view
		titleTxt = (TextView) findViewById(R.id.view_title);
		backLayout = (LinearLayout) findViewById(R.id.view_title_back_lyt);
		backView = (Button) findViewById(R.id.view_title_back);
	}

	/** 初始化更多选项菜单 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_app);
		// Must run before the bind calls, which read the views found here.
		initViews();
		initAll();
		bindItems();// 绑定各个服务相关
		bindTitleAndBack();
	}

	/** 刷新本机号码显示 */
	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the number on every return, so a number changed on another screen is shown. On
		// first start this repeats the call already made by initAll.
		refreshPhoneNumber();
	}

	/** 初始化菜单Title及其按钮backView */
	private void bindTitleAndBack() {
		titleTxt.setText(getString(R.string.setting_title));
		backLayout.setOnClickListener(new MoreAppBackListener(this));
		backView.setOnClickListener(new BackClickListener(this));
	}

	/** 绑定观测器鼠标移动背景 显示原号码 本机号码 设置  */
	void initAll() {
		bindCallOutItem();
		bindLocalPhoneItem();
		bindCallAutoItem();
		bindSipCallItem();
		bindAccountButton();
		refreshPhoneNumber();
	}

	/** 绑定账号按钮 */
	void bindAccountButton() {
		Button account_btn = (Button) findViewById(R.id.setting_account_btn);
		account_btn.setOnClickListener(new LoginClickListener(this));
	}

	/** 刷新本机号码 */
	void refreshPhoneNumber() {
		TextView answerNumberLabel = (TextView) findViewById(R.id.setting_local_phone_number_item);
		String number = "";
		// The user record is read only when the stored uid is longer than two characters;
		// otherwise the empty-number text is shown.
		if (AppSettings.getUid().length() > 2) {
			number = User.getFromDB().getAnswerPhone();
		}
		if (StringUtils.isNotEmpty(number)) {
			answerNumberLabel.setText(getString(R.string.setting_mcaller)
					+ number);
		} else {
			answerNumberLabel
					.setText(getString(R.string.setting_mcaller_empty));
		}
	}

	/** 原号码设置 */
	void bindCallOutItem() {
		LinearLayout showNumberLayout = (LinearLayout) findViewById(R.id.setting_call_out_show_number_layout);
		ImageView showNumberImage = (ImageView) findViewById(R.id.setting_call_out_show_number_image);
		TextView showNumberItem = (TextView) findViewById(R.id.setting_call_out_show_number_item);
		// Each row's listener receives this activity plus the row's image, layout and text, so it
		// can act on all parts of the row.
		showNumberLayout.setOnTouchListener(new ShowNumberTouchListener(this,
				showNumberImage, showNumberLayout, showNumberItem));
	}

	/** 本机号码设置 */
	void bindLocalPhoneItem() {
		LinearLayout answerNumberLayout = (LinearLayout) findViewById(R.id.setting_local_phone_number_layout);
		ImageView answerNumberImage = (ImageView) findViewById(R.id.setting_local_phone_number_image);
		TextView answerNumberItem = (TextView) findViewById(R.id.setting_local_phone_number_item);
		answerNumberLayout.setOnTouchListener(new AnswerNumberTouchListener(
				this, answerNumberImage, answerNumberLayout, answerNumberItem));
	}

	/** 外呼模式设置 */
	void bindCallAutoItem() {
		LinearLayout callModeLayout = (LinearLayout) findViewById(R.id.setting_call_auto_layout);
		ImageView callModeImage = (ImageView) findViewById(R.id.setting_call_auto_image);
		TextView callModeItem = (TextView) findViewById(R.id.setting_call_auto_item);
		callModeLayout.setOnTouchListener(new CallHandleTouchListener(this,
				callModeImage, callModeLayout, callModeItem));
	}

	/** sip通话设置 */
	void bindSipCallItem() {
		LinearLayout sipCallLayout = (LinearLayout) findViewById(R.id.setting_sip_call_layout);
		ImageView sipCallLine = (ImageView) findViewById(R.id.setting_sip_call_image);
		TextView sipCallItem = (TextView) findViewById(R.id.setting_sip_call_item);
		sipCallLayout.setOnTouchListener(new HigherSettingTouchListener(this,
				sipCallLine, sipCallLayout, sipCallItem));
	}

	/** Merge 菜单绑定设置 找回密码、修改密码、咨询服务敬请期待、意见反馈、帮助信息、检查更新、关于我们 */
	void bindItems() {
		bindGetbackPwdItem();
		bindModifyPwdItem();
		bindConsultingItem();
		bindFeedbackItem();
		bindHelpItem();
		bindCheckUpdateItem();
		bindAboutUsItem();
	}

	/** 找回密码 */
	void bindGetbackPwdItem() {
		LinearLayout getbackPwdLayout = (LinearLayout) findViewById(R.id.setting_getback_password_layout);
		ImageView getbackPwdImage = (ImageView) findViewById(R.id.setting_getback_password_image);
		TextView getbackPwdItem = (TextView) findViewById(R.id.setting_getback_password_item);
		getbackPwdLayout.setOnTouchListener(new GetPwdTouchListener(this,
				getbackPwdImage, getbackPwdLayout, getbackPwdItem));
	}

	/** 修改密码 */
	void bindModifyPwdItem() {
		LinearLayout modifyPwdLayout = (LinearLayout) findViewById(R.id.setting_modify_password_layout);
		ImageView modifyPwdImage = (ImageView) findViewById(R.id.setting_modify_password_image);
		TextView modifyPwdItem = (TextView) findViewById(R.id.setting_modify_password_item);
		modifyPwdLayout.setOnTouchListener(new ModifyPwdTouchListener(this,
				modifyPwdImage, modifyPwdLayout, modifyPwdItem));
	}

	/** 咨询服务 */
	void bindConsultingItem() {
		LinearLayout serviceLayout = (LinearLayout) findViewById(R.id.setting_consulting_service_layout);
		ImageView serviceImage = (ImageView) findViewById(R.id.setting_consulting_service_image);
		TextView serviceItem = (TextView) findViewById(R.id.setting_consulting_service_item);
		serviceLayout.setOnTouchListener(new ServiceTouchListener(this,
				serviceImage, serviceLayout, serviceItem));
	}

	/** 意见反馈 */
	void bindFeedbackItem() {
		LinearLayout feedbackLayout = (LinearLayout) findViewById(R.id.setting_feedback_layout);
		ImageView feedbackImage = (ImageView) findViewById(R.id.setting_feedback_image);
		TextView feedbackItem = (TextView) findViewById(R.id.setting_feedback_item);
		feedbackLayout.setOnTouchListener(new FeedbackTouchListener(this,
				feedbackImage, feedbackLayout, feedbackItem));
	}

	/** 帮助信息 */
	void bindHelpItem() {
		LinearLayout helpLayout = (LinearLayout) findViewById(R.id.setting_help_info_layout);
		ImageView helpImage = (ImageView) findViewById(R.id.setting_help_info_image);
		TextView helpItem = (TextView) findViewById(R.id.setting_help_info_item);
		helpLayout.setOnTouchListener(new HelpTouchListener(this, helpImage,
				helpLayout, helpItem));
	}

	/**
	 * 获取手机具体型号
	 */
	public static final String getDeviceModel() {
		// Returns android.os.Build.MODEL, the device model name reported by the platform.
		return android.os.Build.MODEL;
	}
	
	/** 检查更新 */
	void bindCheckUpdateItem() { // 检查更新绑定
		LinearLayout updateLayout = (LinearLayout) findViewById(R.id.setting_check_update_layout);
		ImageView updateImage = (ImageView) findViewById(R.id.setting_check_update_image);
		TextView updateItem = (TextView) findViewById(R.id.setting_check_update_item);
		// Here the layout comes before the image, unlike most rows, matching this listener's
		// constructor; the differing view types make the compiler enforce the order.
		updateLayout.setOnTouchListener(new UpdateTouchListener(this,
				updateLayout, updateImage, updateItem));
	}

	// 清空数据库中的更新信息
	protected void clearUpdateInfo() {
		// Once cleared, the URL is empty, so a later handleForceUpdate takes the branch without an
		// http link.
		AppSettings.setAppHint("");
		AppSettings.setAppUrl("");
		AppSettings.setAppVerTime(0);
	}

	/** 请求更新apk文件 */
	protected void checkUpdate() {
		// The cast assumes start returns the task itself, which is kept in updateReq.
		updateReq = (AppUpdateTask) new AppUpdateTask(this)
				.start(new StartUpdateListener(this));
	}

	/** 处理强制更新的问题 */
	protected void handleForceUpdate() {
		String app_hint = AppSettings.getAppHint();// 取到SQLite中apphint
		String updateUrl = AppSettings.getAppUrl();// 取到SQLite中appuel
		DebugLog.logInfo("handleForceUpdate== " + updateUrl);
		// 强制更新是否有更新应用的链接情况？
		if (!updateUrl.contains("http")) {
			// 提示相关信息应用程序更新升级
			if (StringUtils.isNotEmpty(app_hint)) {
				cloudUpdateVersion = app_hint;
			} else {
				cloudUpdateVersion = getString(R.string.update_now_version);
			}
			EtSdkManager.dialogManager
					.showPage(TrackingEvent.MoreAppActivity_HandleForceUpdate_No
							.ordinal(),
							new DialogHelper(this).setTitle(
									R.string.update_new_version_hint)
									.setMessage(cloudUpdateVersion)
									.showSimple());
		} else {
			if (StringUtils.isNotEmpty(app_hint)) {
				cloudUpdateVersion = app_hint;
			} else {
				cloudUpdateVersion = getString(R.string.update_fetching_version);
			}
			// The dialog message is the hint read again here, falling back to more_ver when it is
			// empty; ServicePhoneDialogListener handles the dialog's button.
			String highLightVer = AppSettings.getAppHint();
			if (StringUtils.isEmpty(highLightVer)) {
				highLightVer = getString(R.string.more_ver);
			}
			EtSdkManager.dialogManager
					.showPage(TrackingEvent.MoreAppActivity_HandleForceUpdate_Yes
							.ordinal(),
							new DialogHelper(this).setTitle(
									R.string.update_new_versions)
									.setMessage(highLightVer)
									.showWithListener(
											new ServicePhoneDialogListener(
													this)));
		}
	}

	protected void downloadApk(String url) {
		// When external storage is not mounted, nothing is opened and a tip dialog is shown
		// instead.
		if (!isSdcardMounted()) {// 是否有外部内存卡
			EtSdkManager.dialogManager.showPage(
					TrackingEvent.MoreAppActivity_Download.ordinal(),
					new DialogHelper(this).setTitle(R.string.common_tip)
							.setMessage(R.string.update_sdcard_not_ready)
							.showSimple());
		} else {
			// Hands the URL as given to the browser; this class downloads nothing itself.
			BrowserLauncher.openUrl(this, url);
		}
	}

	public static boolean isSdcardMounted() {
		// True only when the state string equals MEDIA_MOUNTED; a read-only or removed card
		// returns false.
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}

	void bindAboutUsItem() { // 关于我们
		LinearLayout aboutUsLayout = (LinearLayout) findViewById(R.id.setting_about_us_layout);
		ImageView aboutUsLine = (ImageView) findViewById(R.id.setting_about_us_image);
		TextView aboutUsItem = (TextView) findViewById(R.id.setting_about_us_item);
		aboutUsLayout.setOnTouchListener(new AboutUsTouchListener(this,
				aboutUsLayout, aboutUsLine, aboutUsItem));
	}

	/** 设置背景图 */
	void setItemBackground(View item, int resId) {
		// Sets the view's background to the given drawable resource id.
		item.setBackgroundResource(resId);
	}

	// 跳转页面
	void startPage(Context context, Class<?> cls) {
		// Starts cls with an explicit intent built from the given context, launched from this
		// activity.
		startActivity(new Intent(context, cls));
	}
}
