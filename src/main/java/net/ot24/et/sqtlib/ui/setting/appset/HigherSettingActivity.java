/*
 * Advanced call settings page covering the call network policy, voice quality, volume buffering,
 * echo cancellation and auto answer. onCreate binds views, shows the stored call policy, builds
 * three popup menus and wires the title buttons. It then loads the auto-answer flag, the voip
 * running state, the voice quality and the volume scale into their widgets, and attaches listeners
 * last. The voice quality, volume buffer and echo rows and their descriptions are set to GONE in
 * onCreate. Each popup gets the listener object created at field initialization, opens through its
 * own show method, and is closed by dismissMenus on pause.
 */
package net.ot24.et.sqtlib.ui.setting.appset;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ot24.et.logic.call.service.control.VoipCallController;
import net.ot24.et.db.EtSetting;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.policy.NetworkPolicy;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.ui.popup.CustomPopupWindow;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.DisplayUtils;

/**
 * 高级设置
 */
public class HigherSettingActivity extends BaseActivity {
	TextView titleText; 
	LinearLayout titleBackLyt; 
	Button titleBackButton; 
	TextView voiceQualityText; 
	TextView volumeBuffText;
	CheckBox echoCheckBox; 
	LinearLayout voiceQualityLyt; 
	CheckBox autoAnswerCheckBox; 
	/**
	 * Read from EtSetting in onCreate; the displayed policy text is set separately by
	 * refreshCallTactics.
	 */
	NetworkPolicy callTactics; // 呼叫模式
	CustomPopupWindow callTacticsMenu; 
	CustomPopupWindow voiceQualityMenu; 
	CustomPopupWindow volumeMenu; 
	ImageView selectImg; 
	RelativeLayout clickLyt;
	RelativeLayout voiceQualityRly; // 音质设置
	TextView voiceQualityInfo;
	RelativeLayout volumeBuffRly; // 音量缓冲
	LinearLayout volumeBuffLyt;
	TextView volumeBuffInfo;
	RelativeLayout echoRly; // 回音消除
	TextView echoInfo;
	
	TextView flowText;
	TextView callModeDeclare;
	LinearLayout popLyt;
	
	/**
	 * callTacticsNames and callTacticsInfos are indexed together by refreshCallTactics: 0 is the
	 * default 3G/WiFi entry, 1 is WiFi only, 2 is disabled and 3 is auto.
	 */
	int[] callTacticsNames = new int[] { 
			R.string.setting_highersetting_3gwifi_text,
			R.string.setting_highersetting_wifi_text, // WiFi
			R.string.setting_highersetting_disuse_text, // 禁用
			R.string.setting_highersetting_auto_text
	};
		
	int[] callTacticsInfos = new int[] { 
			R.string.setting_highersetting_3gwifi_ctrl,
			R.string.setting_highersetting_wifi_ctrl, // wifi线路策略
			R.string.setting_highersetting_disuse, // 禁用
			R.string.setting_highersetting_auto
	};
	
	
	
	boolean autoAnswer; // 是否启用智能接听
	
	/**
	 * This listener is the one registered on the four call policy menu items in initMenus.
	 */
	View.OnClickListener titleBackListener = new HigherSettingTacticsListener(
			this);;
	/**
	 * Registered on the high-definition and standard items of the voice quality menu.
	 */
	View.OnClickListener voiceQualityListener = new HigherSettingVqListener(
			this);;
	/**
	 * Registered on the four items of the volume buffer menu.
	 */
	View.OnClickListener volumeListener = new HigherSettingVolumeListener(
			this);;

	public void bindViews() {
		titleText = (TextView) findViewById(R.id.view_title);
		titleBackLyt = (LinearLayout) findViewById(R.id.view_title_back_lyt);
		titleBackButton = (Button) findViewById(R.id.view_title_back);
		
		
		voiceQualityText = (TextView) findViewById(R.id.higher_voice_quality_selected_text);
		volumeBuffText = (TextView) findViewById(R.id.volume_buff_control_selected_text);
		echoCheckBox = (CheckBox) findViewById(R.id.higher_echo_cancellation_checkbox);
		voiceQualityLyt = (LinearLayout) findViewById(R.id.higher_voice_quality_lay);
		autoAnswerCheckBox = (CheckBox) findViewById(R.id.auto_anwser_item_checkbox);
		clickLyt = (RelativeLayout) findViewById(R.id.higher_click_lyt);
		selectImg = (ImageView) findViewById(R.id.heighersetting_select_img);
		voiceQualityRly = (RelativeLayout) findViewById(R.id.higher_voice_quality);
		voiceQualityInfo = (TextView) findViewById(R.id.higher_voice_quality_info);
		volumeBuffRly = (RelativeLayout) findViewById(R.id.volume_buff_control_rly);
		volumeBuffLyt = (LinearLayout) findViewById(R.id.volume_buff_control_lay);
		volumeBuffInfo = (TextView) findViewById(R.id.volume_buff_control_info);
		echoRly = (RelativeLayout) findViewById(R.id.higher_echo_cancellation);
		echoInfo = (TextView) findViewById(R.id.higher_echo_cancellation_info);
		flowText = (TextView) findViewById(R.id.heighersetting_flow);
		callModeDeclare = (TextView) findViewById(R.id.call_mode_declare);
		popLyt = (LinearLayout) findViewById(R.id.pop_lyt_id);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_highersetting);
		
		bindViews();
		// This must follow bindViews, because refreshCallTactics writes to flowText and
		// callModeDeclare.
		initCallTactics();
		setTitleListeners();
		
		autoAnswer = AppSettings.getAutoAnswer();
		callTactics = EtSetting.getCallTactics();
						
		// The checkboxes are filled in before setListeners runs, so these initial states do not
		// trigger the change listeners.
		autoAnswerCheckBox.setChecked(autoAnswer);
		refreshEchoCheckBox();
		refreshVoiceQuality();
		refreshVolumeBuff();
		
		// These rows and their descriptions are hidden for every configuration.
		voiceQualityRly.setVisibility(View.GONE);
		voiceQualityInfo.setVisibility(View.GONE);
		volumeBuffRly.setVisibility(View.GONE);
		volumeBuffInfo.setVisibility(View.GONE);
		echoRly.setVisibility(View.GONE);
		echoInfo.setVisibility(View.GONE);
		
		if("v3".equals(getString(R.string.config_guide_type))) {
			voiceQualityRly.setVisibility(View.GONE);
			voiceQualityInfo.setVisibility(View.GONE);
		}
		
		// Listeners are attached only after all widgets show their stored values.
		setListeners();
	}

	private void setTitleListeners() {
		titleText.setText(getString(R.string.call_setting_title));
		titleBackLyt.setOnClickListener(new HigherSettingFinishListener(this));
		titleBackButton.setOnClickListener(new HigherSettingBackListener(this));
	}

	/**
	 * 刷新回音消除的状态 
	 */
	private void refreshEchoCheckBox() {
		// 调用接口判断是否启动
		echoCheckBox.setChecked(VoipCallController.isVoipRunning((Context) activity));
	}

	/**
	 * A state of 0 shows standard quality and 1 shows HD; any other value leaves the text
	 * unchanged. The state is queried twice, once for the log line and once for the switch.
	 */
	final void refreshVoiceQuality() {
		DebugLog.logInfo("getAudioQuality:"+VoipCallController.getVoipState(activity));
		switch (VoipCallController.getVoipState(activity)) {// 为0 时为标准音质，1为高清音质
		case 0:// 标准
			voiceQualityText.setText(getString(R.string.setting_standard));
			break;
		case 1:// 高清
			voiceQualityText.setText(getString(R.string.setting_hd));
			break;
		}
	}

	final void refreshVolumeBuff() {
		// Each of the four scale modes maps to its own label; a mode outside these cases leaves
		// the text as it was.
		switch (VoipCallController.getScaleMode(activity)) {// 刷新音量缓冲显示
		case CLOSE:// 关闭
			volumeBuffText.setText(getString(R.string.setting_close));
			break;
		case SMALL:// 最小
			volumeBuffText.setText(getString(R.string.setting_min));
			break;
		case MIDDLE:// 正常
			volumeBuffText.setText(getString(R.string.calla_in));
			break;
		case LARGE:// 最大
			volumeBuffText.setText(getString(R.string.setting_max));
			break;
		}
	}

	private void initCallTactics() {
		// 加载呼叫模式
		refreshCallTactics(EtSetting.getCallTactics());
		// The menus are built after the policy text is shown; all three popups exist once onCreate
		// returns.
		initMenus();
	}
	
	void setListeners(){
		autoAnswerCheckBox.setOnCheckedChangeListener(new HigherSettingCheckListener(this));
		echoCheckBox.setOnCheckedChangeListener(new HigherSettingVolumeSwitchListener(this));
		clickLyt.setOnClickListener(new HigherSettingActionOneListener(this));
		voiceQualityRly.setOnClickListener(new HigherSettingActionTwoListener(this));// 音质
		volumeBuffRly.setOnClickListener(new HigherSettingActionThreeListener(this));// 音量
	}
	
	void initMenus(){
		// The same 160 dp width, converted to pixels, is used for all three popups.
		int menuWidth = DisplayUtils.dipToPx(this, 160.0F);
		callTacticsMenu = new CustomPopupWindow(
				this,
				R.layout.setting_higher_item_menu_oem,
				menuWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		// The four policy item ids share one listener, which tells them apart by view id.
		callTacticsMenu.setClickListeners(titleBackListener,
				R.id.higher_auto_item,
				R.id.higher_multi_item,
				R.id.higher_wifi_item,
				R.id.higher_unuse_item// 4个
		);
		callTacticsMenu.setAboveBackgroundResource(R.drawable.ic_menu_down);
		callTacticsMenu.setBelowBackgroundResource(R.drawable.spinner_bg);
		
		
		voiceQualityMenu = new CustomPopupWindow(
				this,
				R.layout.setting_higher_item_menu_vq,
				menuWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		voiceQualityMenu.setClickListeners(voiceQualityListener, // 音质
				R.id.higher_vq_h, //  高清
				R.id.higher_vq_n // 标准 
				);
		voiceQualityMenu.setAboveBackgroundResource(R.drawable.ic_menu_down);
		voiceQualityMenu.setBelowBackgroundResource(R.drawable.spinner_bg);
				
		volumeMenu = new CustomPopupWindow(
				this,
				R.layout.setting_higher_item_menu_volume,
				menuWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		volumeMenu.setClickListeners(volumeListener, // 音量缓冲
				R.id.volume_close_item, // 关闭
				R.id.volume_small_item, // 最小
				R.id.volume_middle_item,// 正常
				R.id.volume_large_item // 最大
				);
		volumeMenu.setAboveBackgroundResource(R.drawable.ic_menu_down);
		volumeMenu.setBelowBackgroundResource(R.drawable.spinner_bg);
	}
	
	
	/**
	 * The policy must not be null, because a switch on a null enum throws NullPointerException.
	 * wifiOnly, noUse and auto map to indexes 1, 2 and 3, and any other value falls to index 0.
	 * For example, noUse picks the disabled info and name strings.
	 */
	void refreshCallTactics(NetworkPolicy v) {
		// 按当前呼叫模式刷新显示
		int index = 0;
		switch (v) {
		case wifiOnly:
			index = 1;
			break;
		case noUse:
			index = 2;
			break;
		case auto:
			index = 3;
			break;
		}
		// flowText shows the policy description and callModeDeclare shows the policy name, both
		// taken from the same index.
		flowText.setText(callTacticsInfos[index]);
		callModeDeclare.setText(callTacticsNames[index]);
	}
	
	/**
	 * 显示呼叫模式菜单
	 */
	final void showCallTacticsMenu() {
		if (null != callTacticsMenu) {
			// The call policy popup is anchored to the pop layout view.
			callTacticsMenu.showAt(popLyt);
		}
	}
	/**
	 * 显示音质菜单
	 */
	final void showVoiceQualityMenu() {
		
		if (null != voiceQualityMenu) {
			voiceQualityMenu.showAt(voiceQualityLyt);
		}
	}
	/**
	 * 显示音量缓冲菜单
	 */
	final void showVolumeMenu() {
		
		if (null != volumeMenu) {
			volumeMenu.showAt(volumeBuffLyt);
		}
	}
	
	/**
	 * 关闭所有菜单
	 */
	final void dismissMenus() {
		// There are no null checks here; this relies on initMenus having built all three popups
		// during onCreate.
		if (callTacticsMenu.isShowing()) {
			callTacticsMenu.dismiss();
		}
		
		if (voiceQualityMenu.isShowing()) {
			voiceQualityMenu.dismiss();
		}
		
		if (volumeMenu.isShowing()) {
			volumeMenu.dismiss();
		}
	}

	@Override
	protected void onResume() {
		// Resuming refreshes nothing; the widgets keep the values loaded in onCreate.
		super.onResume();
		
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Closing all popups on pause keeps none of them attached after the page leaves the
		// screen.
		dismissMenus();
	}
	
	
}
