/*
 * Hosts the four tab screens in a MainSlideHost driven by the local activity manager, and on first
 * run either shows the guide pages or starts auto-login or registration. The registration and SMS
 * receivers are set up for every instance and released in onDestroy, while everything else runs
 * only when the running class is exactly MainActivity. An intent extra "what" picks the tab to
 * show. The dial tab's indicator doubles as the dial pad toggle: DialActivity reports its state
 * through applyVisibility, which records it for toggleDialPad. A capped version check may post a
 * delayed refresh task, and showUpdateDialog shows the update prompt when a url is stored.
 */
package net.ot24.et.sqtlib.ui;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.List;

import net.ot24.et.EtSdkManager;
import net.ot24.et.db.Settings;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.Msg;
import net.ot24.et.logic.friend.ErrorMessages;
import net.ot24.et.logic.request.AutoLoginTask;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.call.CallLogFilter;
import net.ot24.et.sqtlib.ui.call.DialActivity;
import net.ot24.et.sqtlib.ui.contact.ContactActivity;
import net.ot24.et.sqtlib.ui.guide.GuideManager;
import net.ot24.et.sqtlib.ui.login.RegisterManuActivity;
import net.ot24.et.sqtlib.ui.nav.Navigator;
import net.ot24.et.sqtlib.ui.nav.Tab;
import net.ot24.et.sqtlib.ui.nav.Visibility;
import net.ot24.et.sqtlib.ui.recharge.ChargeActivity;
import net.ot24.et.sqtlib.ui.setting.SettingActivity;
import net.ot24.et.sqtlib.ui.view.MainSlideHost;
import net.ot24.et.ui.base.ActivityStack;
import net.ot24.et.ui.base.BaseActivityGroup;
import net.ot24.et.ui.base.EtIntent;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.StringUtils;

/**
 * 主界面: 拨号、联系人、充值、设置四个标签页, 首次启动的指导页, 自动登录和版本更新提示。
 * 应用可以用自己的子类替换它(BaseRegistry 的路由), 子类自己建立布局、标签页和启动流程,
 * 这里只保留短信过滤、注册广播和其他界面用到的成员。
 */
public class MainActivity extends BaseActivityGroup implements Navigator {

	/**
	 * 客服界面: 为 false 时在消息列表中加入欢迎语
	 */
	public boolean enabled = false;

	/**
	 * 客服界面: 发出第一条消息后提示一次回复语
	 */
	public boolean needReplyPrompt = true;

	/**
	 * Null when a subclass is running, because it is only looked up when ownScreen is true.
	 */
	MainSlideHost slideHost;

	LinearLayout bottomLayout;// 拨号盘展开时的底部按钮条

	/**
	 * 为 false 时是应用替换本界面的子类, 它自己建立布局和标签页
	 */
	boolean ownScreen;

	// 拨号盘的显示状态
	private Visibility dialState = Visibility.SHOW;

	/**
	 * Only set while the SETTING tab is added, so it stays null until setupTabs has run, which
	 * refreshMsgBadge checks for.
	 */
	private View msgBadge;// 设置标签上的未读消息标记

	RegSuccessReceiver regSuccessReceiver;

	SpamSmsReceiver spamSmsReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		regSuccessReceiver = new RegSuccessReceiver(this);
		regSuccessReceiver.register();

		// 过滤垃圾短信
		spamSmsReceiver = new SpamSmsReceiver(this);
		// SMS_RECEIVED is an ordered broadcast; priority 1000 puts this receiver ahead of
		// lower-priority receivers.
		IntentFilter smsFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
		smsFilter.setPriority(1000);
		registerReceiver(spamSmsReceiver, smsFilter);

		// An exact class match: any subclass gets false and returns here with only the two
		// receivers set up.
		ownScreen = getClass() == MainActivity.class;
		if (!ownScreen) {
			return;
		}

		setContentView(R.layout.activity_main);
		slideHost = (MainSlideHost) findViewById(android.R.id.tabhost);
		bottomLayout = (LinearLayout) findViewById(R.id.main_bottom_layout);

		setupTabs();

		// 首次启动显示指导页, 关闭后再登录
		if ("true".equals(getString(R.string.config_isShowGuide)) && AppSettings.getShowGuide()) {
			showGuide();
			// Cleared right after showing, so the next launch goes straight to
			// startRegistrationFlow.
			AppSettings.setShowGuide(false);
		} else {
			startRegistrationFlow();
		}

		// Runs after setupTabs so the tab it selects replaces the default DIAL tab.
		handleIntent(getIntent());

		checkVersion();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (ownScreen) {
			// Intents delivered to the running instance switch tabs the same way.
			handleIntent(intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (ownScreen) {
			refreshMsgBadge();
		}
	}

	@Override
	protected void onDestroy() {
		// Both receivers are registered before the ownScreen check, so they are released for
		// subclasses too.
		regSuccessReceiver.unregister();
		unregisterReceiver(spamSmsReceiver);
		super.onDestroy();
	}

	/**
	 * 根据 intent 中的 "what" 切换到对应的标签页
	 */
	private void handleIntent(Intent intent) {
		// A missing or unknown value leaves the current tab as it is.
		String what = intent.getStringExtra("what");
		DebugLog.logInfo(what);
		if ("1".equals(what)) {
			// DIAL has been current since setupTabs, so its activity exists for the lookup that
			// switches it to missed calls.
			slideHost.setCurrentTabByTag(Tab.DIAL.name());
			((DialActivity) getLocalActivityManager().getActivity(Tab.DIAL.name()))
					.setCallLogType(CallLogFilter.CALL_LOG_SHOW_MISS);
			// Stored ids are joined by ';', e.g. "12;15" cancels notifications 12 and 15.
			cancelNotifications(Settings.getString("missCallIds", "").split(";"));
		} else if ("contact".equals(what)) {
			slideHost.setCurrentTabByTag(Tab.CONTACT.name());
		} else if ("recharge".equals(what)) {
			slideHost.setCurrentTabByTag(Tab.RECHARGE.name());
		} else if ("setting".equals(what)) {
			slideHost.setCurrentTabByTag(Tab.SETTING.name());
		}
	}

	/**
	 * 取消未接来电的通知, 然后清空记录的id
	 */
	private void cancelNotifications(String[] ids) {
		NotificationManager notificationManager = (NotificationManager) getApplicationContext()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// An empty stored value splits into one empty string; each NumberFormatException is caught
		// per id, so the remaining ids are still cancelled.
		for (String id : ids) {
			try {
				notificationManager.cancel(Integer.parseInt(id));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		// Cleared afterwards, whether or not every id parsed.
		Settings.putString("missCallIds", "");
	}

	void setupTabs() {
		slideHost.setup(getLocalActivityManager());

		// Add order fixes the widget child indexes: DIAL must stay first because applyVisibility
		// restyles child 0.
		addTab(Tab.DIAL, R.string.main_tab_item_call, R.drawable.main_tab_item_dial_src, DialActivity.class);
		addTab(Tab.CONTACT, R.string.main_tab_item_contact, R.drawable.main_tab_item_contact, ContactActivity.class);
		addTab(Tab.RECHARGE, R.string.main_tab_item_charge, R.drawable.main_tab_item_charge, ChargeActivity.class);
		addTab(Tab.SETTING, R.string.main_tab_item_more, R.drawable.main_tab_item_setting, SettingActivity.class);

		slideHost.setCurrentTabByTag(Tab.DIAL.name());
		// Opens with the pad shown, matching dialState's initial SHOW.
		ActivityStack.getInstance().getActivity(DialActivity.class).showDialPad();

		slideHost.setOnTabChangedListener(new TabChangeListener(this));
	}

	void addTab(Tab tab, int titleId, int iconId, Class<?> type) {
		TabHost.TabSpec spec = slideHost.newTabSpec(tab.name());

		// Inflated without a parent; setIndicator hands it to the tab widget.
		View indicator = LayoutInflater.from(this).inflate(R.layout.view_main_tab_indicator, null);
		((TextView) indicator.findViewById(R.id.main_tab_title)).setText(titleId);
		((ImageView) indicator.findViewById(R.id.main_tab_icon)).setImageResource(iconId);
		if (tab == Tab.DIAL) {
			indicator.setOnTouchListener(new TabTouchListener(this));
		} else if (tab == Tab.SETTING) {
			msgBadge = indicator.findViewById(R.id.main_tab_msg_new);
		}

		spec.setIndicator(indicator);
		spec.setContent(new EtIntent(this, type));
		slideHost.addTab(spec);
	}

	/**
	 * 有未读消息时在设置标签上显示标记
	 */
	public void refreshMsgBadge() {
		if (msgBadge != null) {
			// Any row whose isread is '0' counts as unread, and a null result counts as none.
			List<Msg> unread = EtSdkManager.messageHandler.findAllByWhere(Msg.class, "isread = '0' ");
			msgBadge.setVisibility(unread != null && unread.size() > 0 ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 显示指导页, 关闭后开始登录
	 */
	void showGuide() {
		EtSdkManager.deviceInfoProvider.logEvent(this, "sqt002");
		GuideManager.getInstance().setPageListener(new GuideSelectListener(this));
		GuideManager.getInstance().setDestroyCallback(new GuideFinishListener(this));

		String type = getString(R.string.config_guide_type);
		if ("v2".equals(type)) {
			GuideManager.getInstance().start(context, new GuideTwoAdapter(this,
					new int[]{R.drawable.guide_0, R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3},
					new int[]{R.string.guide_text_0, R.string.guide_text_1, R.string.guide_text_2, R.string.guide_text_3}),
					R.drawable.guide_focus, R.drawable.guide_default);
		} else if ("v3".equals(type)) {
			GuideManager.getInstance().start(context, new GuideTwoSimpleAdapter(this,
					new int[]{R.drawable.guide_0, R.drawable.guide_1, R.drawable.guide_2},
					new int[]{R.string.guide_text_0, R.string.guide_text_1, R.string.guide_text_2}),
					R.drawable.guide_focus, R.drawable.guide_default);
		} else {
			GuideManager.getInstance().start(context, new GuideAdapter(this,
					new int[]{R.drawable.guide_0, R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3, R.drawable.guide_4},
					new int[]{R.string.guide_text_0, R.string.guide_text_1, R.string.guide_text_2, R.string.guide_text_3, R.string.guide_text_4}),
					R.drawable.guide_focus, R.drawable.guide_default);
		}
	}

	/**
	 * 记录指导页翻到的最远一页
	 */
	void updateCounterAndReport(int position, String key) {
		// Stores the farthest page reached and logs its key once, e.g. with 2 stored, position 3
		// stores 3 and logs, while a later position 1 does nothing.
		if (position > AppSettings.getGuideStatic()) {
			AppSettings.setGuideStatic(position);
			EtSdkManager.deviceInfoProvider.logEvent(this, key);
		}
	}

	/**
	 * 有帐号时自动登录, 否则进入注册
	 */
	void startRegistrationFlow() {
		String uid = AppSettings.getUid();
		// A uid shorter than two characters counts as no account, e.g. "7" goes to registration.
		if (!StringUtils.isEmpty(uid) && uid.length() >= 2) {
			new AutoLoginTask(this).start(new LoginResultListener(this));
		} else {
			startActivity(new Intent(this, RegisterManuActivity.class));
		}
	}

	// 展开或收起拨号盘
	void toggleDialPad() {
		DialActivity dialActivity = ActivityStack.getInstance().getActivity(DialActivity.class);
		if (dialActivity != null) {
			// SHOW hides the pad, and both HIDE and OTHER show it.
			if (dialState != Visibility.SHOW) {
				dialActivity.showDialPad();
			} else {
				dialActivity.hideDialPad();
			}
		}
	}

	@Override
	public void applyVisibility(Visibility visibility) {
		// Stored for toggleDialPad; only the dial indicator at child index 0 is restyled.
		dialState = visibility;
		View indicator = slideHost.getTabWidget().getChildAt(0);
		TextView title = (TextView) indicator.findViewById(R.id.main_tab_title);
		ImageView icon = (ImageView) indicator.findViewById(R.id.main_tab_icon);
		switch (visibility) {
			case SHOW:
				icon.setImageResource(R.drawable.main_tab_item_dial_pressed);
				title.setText(R.string.main_tab_item_hide);
				break;
			case HIDE:
				icon.setImageResource(R.drawable.main_tab_item_dial_src);
				title.setText(R.string.main_tab_item_show);
				break;
			case OTHER:
				icon.setImageResource(R.drawable.main_tab_item_dial_disabled);
				title.setText(R.string.main_tab_item_call);
				break;
			default:
				break;
		}
	}

	@Override
	public void selectTab(Tab tab) {
		slideHost.setCurrentTabByTag(tab.name());
	}

	/**
	 * 输入号码后显示底部的拨打和联系人按钮
	 */
	@Override
	public void reset() {
		bottomLayout.setVisibility(View.VISIBLE);
		// New listeners are set on every call; close only hides the bar again.
		findViewById(R.id.main_bottom_dial).setOnClickListener(new DialTabClickListener(this));
		findViewById(R.id.main_bottom_dial_mid).setOnClickListener(new MainOptionClickListener(this));
		findViewById(R.id.main_bottom_contact).setOnClickListener(new ContactTabClickListener(this));
	}

	/**
	 * 隐藏底部的拨打和联系人按钮
	 */
	@Override
	public void close() {
		bottomLayout.setVisibility(View.GONE);
	}

	/**
	 * 版本检查: 线上版本与本版本不同时, 最多提示三次
	 */
	void checkVersion() {
		// No prompt when the online version equals the version string built in here.
		if (!StringUtils.isEqual(AppSettings.getOnlineAppVer(), "1.0.4")) {
			int time = AppSettings.getAppVerTime();
			// Counts prompts: at 0, 1 or 2 the count goes up and the refresh task is posted after
			// 2000 ms; at 3 the url and hint are cleared, so showUpdateDialog finds no url and
			// shows nothing.
			if (time >= 3) {
				AppSettings.setAppUrl("");
				AppSettings.setAppHint("");
			} else {
				AppSettings.setAppVerTime(time + 1);
				handler.postDelayed(new MainRefreshTask(this), 2 * 1000);
			}
		}
	}

	/**
	 * 版本更新提示
	 */
	void showUpdateDialog() {
		String url = AppSettings.getAppUrl();
		// Skipped when no url is stored or the activity is finishing, so no dialog is attached to
		// a closing window.
		if (!StringUtils.isEmpty(url) && !isFinishing()) {
			String hint = AppSettings.getAppHint();
			if (StringUtils.isEmpty(hint)) {
				hint = "有最新的版本，是否更新？";
			}
			// The tracking event's ordinal serves as the dialog manager's page id, and the update
			// url goes to the confirm listener.
			EtSdkManager.dialogManager.showPage(TrackingEvent.MainActivity_ShowUpdateTip.ordinal(),
					new DialogHelper(context, false).setTitle(ErrorMessages.getMessage("-100"))
							.setMessage(hint).showConfirm(new ClearNumberListener(this, url)));
		}
	}
}
