package net.ot24.et.sqtlib.ui.setting;

import java.util.List;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.db.EtSetting;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.Msg;
import net.ot24.et.logic.entity.User;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.ExitHintActivity;
import net.ot24.et.utils.DisplayUtils;
import net.ot24.et.utils.StringUtils;

public class SettingActivity extends ExitHintActivity {
	
	boolean hasUnreadMsg = true;
	final int maxAttempts = 3;
	public static boolean callModeTipPending = true;
	boolean notifyEnabled = true;
	TextView newMsgRemindView;
	TextView titleView;
	LinearLayout titleRightLayout;
	LinearLayout titleBackLayout;
	Button titleBackButton;
	Button titleRightButton;
	
	public void handleBackPress() {
		newMsgRemindView = (TextView) findViewById(R.id.setting_new_msg_remind);
		titleView = (TextView) findViewById(R.id.view_title);
		titleRightLayout = (LinearLayout) findViewById(R.id.view_title_right_lyt);
		titleBackLayout = (LinearLayout) findViewById(R.id.view_title_back_lyt);
		titleBackButton = (Button) findViewById(R.id.view_title_back);
		titleRightButton = (Button) findViewById(R.id.view_title_right);
	}

	// 生命周期：创建设置页面并绑定所有交互
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		handleBackPress();
		initPages();
	}

	void initTopBar() {
		setupFeedbackButton();
	}

	private void setupFeedbackButton() {
		titleBackLayout.setOnClickListener(new FeedbackClickListener(this));
		
		//settingFeedback按钮
		titleBackButton.setText(getString(R.string.setting_feedback));
		titleBackButton.setWidth(DisplayUtils.dipToPx(context, 50.0F));
		titleBackButton.setBackgroundResource(R.drawable.refesh);
		titleBackButton.setOnClickListener(new SettingFeedbackClickListener(this));
	}

	private void initPages() {
		initTopBar();
		bindMainItems();
		bindCallSettings();
		bindExtraItems();
		bindTitleBar();
	}

	// 方法：统一刷新账号展示
	public void refreshAll() {
		refreshAccountId();
		refreshPhoneNumber();
		refreshLocalPhone();
	}

	void refreshAccountId() {
		TextView accountIdText = (TextView) findViewById(R.id.setting_account_ID_item);
		LinearLayout accountIdLayout = (LinearLayout) findViewById(R.id.setting_account_ID_layout);
		String accountId = EtSetting.getUid();
		if (accountId.length() != 0) {
			accountIdText.setText(getString(R.string.setting_ID) + " " + accountId);
			setViewBackground(accountIdLayout, R.drawable.support_card_bk);
			accountIdText.setTextColor(getResources().getColor(R.color.black));
			accountIdLayout.setOnTouchListener(null);
			onAccountIdSet();
		} else {
			accountIdText.setText(getString(R.string.setting_ID_empty) + " ");
			setViewBackground(accountIdLayout, R.drawable.support_card_extend_src);
			bindAccountIdClick();
		}
	}

	void setViewBackground(View view, int backgroundResId) {
		view.setBackgroundResource(backgroundResId);
	}

	void onAccountIdSet() {
	}

	void launchActivity(Context ctx, Class<?> activityClass) {
		Intent intent = new Intent(ctx, activityClass);
		startActivityForResult(intent, 1);
	}

	void bindAccountIdClick() {
		LinearLayout accountIdLayout = (LinearLayout) findViewById(R.id.setting_account_ID_layout);
		ImageView accountIdImage = (ImageView) findViewById(R.id.setting_account_ID_image);
		TextView accountIdText = (TextView) findViewById(R.id.setting_account_ID_item);
		accountIdLayout.setOnTouchListener(new UserInfoTouchListener(this, accountIdImage, accountIdLayout, accountIdText));
	}

	void refreshPhoneNumber() {
		TextView phoneNumberText = (TextView) findViewById(R.id.setting_phone_number_item);
		String phoneNumber = null;
		if (AppSettings.getUid().length() > 2) {
			User user = User.getFromDB();
			phoneNumber = user.getPhone();
		}

		LinearLayout phoneNumberLayout = (LinearLayout) findViewById(R.id.setting_phone_number_layout);
		if (phoneNumber == null || phoneNumber.length() <= 2) {
			phoneNumberText.setText(getString(R.string.setting_phone_number_empty));
			setViewBackground(phoneNumberLayout, R.drawable.support_card_extend_src);
			bindPhoneClick();
		} else {
			phoneNumberText.setText(getString(R.string.setting_phone_number) + " " + phoneNumber);
			setViewBackground(phoneNumberLayout, R.drawable.support_card_bk);
			phoneNumberLayout.setOnTouchListener(null);
		}
	}

	void bindPhoneClick() {
		LinearLayout phoneLayout = (LinearLayout) findViewById(R.id.setting_phone_number_layout);
		ImageView phoneImage = (ImageView) findViewById(R.id.setting_phone_number_image);
		TextView phoneText = (TextView) findViewById(R.id.setting_phone_number_item);
		phoneLayout.setOnTouchListener(new PhoneNumTouchListener(this, phoneImage, phoneLayout, phoneText));
	}

	void loginIfNeeded() {
		if (User.isNoLogin(this)) {
			User.login(this);
		}
	}

	// 查询当前用户的未读消息并显示或隐藏提醒
	private void refreshUnreadMsg() {
		String uid = AppSettings.getUid();
		List<Msg> unread = EtSdkManager.messageHandler.findAllByWhere(Msg.class, "uid like '" + uid + "'and isRead like '0'");
		if (unread.size() > 0) {
			hasUnreadMsg = true;
		} else {
			hasUnreadMsg = false;
		}
		if (hasUnreadMsg) {
			newMsgRemindView.setVisibility(View.VISIBLE);
		} else {
			newMsgRemindView.setVisibility(View.GONE);
		}
	}

	void refreshLocalPhone() {
		TextView localPhoneText = (TextView) findViewById(R.id.setting_local_phone_number_item);
		String localPhone = "";
		if (AppSettings.getUid().length() > 2) {
			User user = User.getFromDB();
			localPhone = user.getAnswerPhone();
		}
		if (StringUtils.isNotEmpty(localPhone)) {
			localPhoneText.setText(getString(R.string.setting_mcaller) + localPhone);
		} else {
			localPhoneText.setText(getString(R.string.setting_mcaller_empty));
		}
	}

	void showCallModeTip() {
		ImageView tipImage = (ImageView) findViewById(R.id.setting_call_mode_tip);
		if (callModeTipPending) {
			tipImage.setVisibility(View.VISIBLE);
			callModeTipPending = false;
		} else {
			tipImage.setVisibility(View.GONE);
		}
	}

	void bindMainItems() {
		bindAccountClick();
		bindTotalAmount();
		bindMessageCenter();
	}

	void bindAccountClick() {
		LinearLayout accountLayout = (LinearLayout) findViewById(R.id.setting_account_ID_layout);
		accountLayout.setOnClickListener(new TrackedClickListener(this));
	}

	void bindTotalAmount() {
		LinearLayout balanceLayout = (LinearLayout) findViewById(R.id.setting_total_amount_layout);
		ImageView balanceImage = (ImageView) findViewById(R.id.setting_total_amount_image);
		TextView balanceText = (TextView) findViewById(R.id.setting_total_amount_item);
		balanceLayout.setOnTouchListener(new BalanceTouchListener(this, balanceImage, balanceLayout, balanceText));
	}

	void bindMessageCenter() {
		LinearLayout messageLayout = (LinearLayout) findViewById(R.id.setting_message_center_layout);
		ImageView messageImage = (ImageView) findViewById(R.id.setting_message_center_image);
		TextView messageText = (TextView) findViewById(R.id.setting_message_center_item);
		messageLayout.setOnTouchListener(new MessageCenterTouchListener(this, messageImage, messageLayout, messageText));
	}

	void bindCallSettings() {
		bindShowNumber();
		bindLocalPhone();
		bindCallAuto();
		bindSipCall();
		bindAccountButton();
	}

	void bindShowNumber() {
		LinearLayout showNumberLayout = (LinearLayout) findViewById(R.id.setting_call_out_show_number_layout);
		ImageView showNumberImage = (ImageView) findViewById(R.id.setting_call_out_show_number_image);
		TextView showNumberText = (TextView) findViewById(R.id.setting_call_out_show_number_item);
		showNumberLayout.setOnTouchListener(new ShowNumberTouchListener(this, showNumberImage, showNumberLayout, showNumberText));
	}

	void bindLocalPhone() {
		LinearLayout localPhoneLayout = (LinearLayout) findViewById(R.id.setting_local_phone_number_layout);
		ImageView localPhoneImage = (ImageView) findViewById(R.id.setting_local_phone_number_image);
		TextView localPhoneText = (TextView) findViewById(R.id.setting_local_phone_number_item);
		localPhoneLayout.setOnTouchListener(new AnswerNumberTouchListener(this, localPhoneImage, localPhoneLayout, localPhoneText));
	}

	void bindAccountButton() {
		Button accountButton = (Button) findViewById(R.id.setting_account_btn);
		accountButton.setOnClickListener(new LoginClickListener(this));
	}

	void bindCallAuto() {
		LinearLayout callAutoLayout = (LinearLayout) findViewById(R.id.setting_call_auto_layout);
		ImageView callAutoImage = (ImageView) findViewById(R.id.setting_call_auto_image);
		TextView callAutoText = (TextView) findViewById(R.id.setting_call_auto_item);
		callAutoLayout.setOnTouchListener(new AutoCallTouchListener(this, callAutoImage, callAutoLayout, callAutoText));
	}

	void bindSipCall() {
		LinearLayout sipLayout = (LinearLayout) findViewById(R.id.setting_sip_call_layout);
		ImageView sipImage = (ImageView) findViewById(R.id.setting_sip_call_image);
		TextView sipText = (TextView) findViewById(R.id.setting_sip_call_item);
		sipLayout.setOnTouchListener(new SipCallTouchListener(this, sipImage, sipLayout, sipText));
	}

	void bindExtraItems() {
		bindMwall();
		bindRecommend();
		bindChargeDeclare();
		bindWapShop();
	}

	void bindRecommend() {
		LinearLayout recommendLayout = (LinearLayout) findViewById(R.id.make_money_recommend_layout);
		ImageView recommendImage = (ImageView) findViewById(R.id.make_money_recommend_image);
		TextView recommendText = (TextView) findViewById(R.id.make_money_recommend_item);
		recommendLayout.setOnTouchListener(new RecommendTouchListener(this, recommendImage, recommendLayout, recommendText));
	}

	void bindChargeDeclare() {
		LinearLayout chargeDeclareLayout = (LinearLayout) findViewById(R.id.setting_charge_declare_layout);
		ImageView chargeDeclareImage = (ImageView) findViewById(R.id.setting_charge_declare_image);
		TextView chargeDeclareText = (TextView) findViewById(R.id.setting_charge_declare_item);
		chargeDeclareLayout.setOnTouchListener(new ChargeInfoTouchListener(this, chargeDeclareImage, chargeDeclareLayout, chargeDeclareText));
	}

	void bindMwall() {
		LinearLayout mwallLayout = (LinearLayout) findViewById(R.id.mwall_layout);
		ImageView mwallImage = (ImageView) findViewById(R.id.mwall_image);
		TextView mwallText = (TextView) findViewById(R.id.mwall_item);
		mwallLayout.setOnTouchListener(new HelpTouchListener(this, mwallImage, mwallLayout, mwallText));
	}

	void bindWapShop() {
		LinearLayout shopLayout = (LinearLayout) findViewById(R.id.app_wap_shop_info_layout);
		ImageView shopImage = (ImageView) findViewById(R.id.app_wap_shop_info_image);
		TextView shopText = (TextView) findViewById(R.id.app_wap_shop_info_item);
		shopLayout.setOnTouchListener(new AppStoreTouchListener(this, shopImage, shopLayout, shopText));
	}
	
	private void bindTitleBar() {
		titleView.setText(getString(R.string.setting_title));
		titleRightButton.setText(getString(R.string.setting_more));
		
		titleRightLayout.setOnClickListener(new SettingMoreAppClickListener(this));
		titleRightButton.setOnClickListener(new SettingMoreAppAltClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshAll();
		refreshUnreadMsg();
	}
}
