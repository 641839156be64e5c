/*
 * Shows the user's contacts and a friend list in one ListView, with two tabs that switch between
 * them and currentMode recording which is shown. onCreate sets the layout, looks up the views,
 * builds the search box and then the contact source. When sdkCallback.getUnreadCount returns 2,
 * the contact list is shown at once; otherwise listeners wait for the data. showContactList and
 * showFriendList each fetch a list from sdkCallback into a static field, build a new
 * ContactListAdapter, rebind the quickbar and list listeners, and then settle the empty,
 * permission and loading views. Friend loading is tracked by loadingFriends, which
 * refreshLoadingState reads; a ContentObserver registered once is removed in onDestroy.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import net.ot24.et.EtSdkManager;
import net.ot24.et.SdkConfig;
import net.ot24.et.contact.ChatItem;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.Msg;
import net.ot24.et.logic.entity.User;
import net.ot24.et.logic.friend.FriendSync;
import net.ot24.et.logic.request.FriendInitTask;
import net.ot24.et.logic.request.FriendQueryTask;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.ExitHintActivity;
import net.ot24.et.sqtlib.ui.calllog.ContactListAdapter;
import net.ot24.et.sqtlib.ui.calllog.ContactSearchAdapter;
import net.ot24.et.sqtlib.ui.view.ContackQuickbar;
import net.ot24.et.ui.debug.DebugLogger;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.StringUtils;

public class ContactActivity extends ExitHintActivity {

	public static int pendingCount = 0;

	/** 联系人列表数据 */
	public static List<ChatItem> contactList = null;

	/** 联系人同步未完成时为 true，同步完成后置为 false */
	static boolean fromLocalCache = true;
	
	/** 联系人更新了 */
	public static boolean contactChanged = false;
	
	/** 朋友列表数据 */
	public static List<ChatItem> friendList = null;

	/** 用户系数据 */
	User currentUser;

	/**
	 * Adapter that initSearch builds over searchResults; it stays the list's adapter only until
	 * showContactList or showFriendList replaces it.
	 */
	ContactSearchAdapter searchAdapter;
	/** 文本框显示的文字 */
	TextView searchResultView;
	/** tab组件，朋友 */
	private Button friendTab;

	/** 添加联系人时，当联系人为空时，显示的提示 */
	private TextView noContactView;
	/** 显示无权限 */
	TextView noContactPermissionView;
	/** 显示联系人列表的ListView */
	ListView contactListView;
	/** 联系人的右边的字母导航 */
	ContackQuickbar quickbar;
	/** 搜索框 */
	EditText searchEdit;
	/** 清空搜索框按钮 */
	ImageView searchDeleteIcon;
	/** 搜索按钮 */
	Button searchButton;
	/** 搜索布局 */
	private RelativeLayout searchLayout;
	/**
	 * Spinner shown while loadingFriends is true; showContacts always hides it.
	 */
	private ProgressBar loadingView;
	/**
	 * Visible only when config_contact_sync is "true"; it gets a click listener only on the path
	 * where sync had already finished at creation.
	 */
	private ImageView updateIcon;

	// 用于标记列表类型的常量
	/** Mode for contact list */
	private final int modeContacts = 0;
	/** Mode for friend list */
	private final int modeFriends = 1;
	/** Third list mode */
	private final int modeSync = 2;
	/** Track which list type we're showing */
	int currentMode = 0;

	/** Remember the scroll position so we can restore it later */
	int listPosition = 0;
	/** Context of this application */
	Context appContext = null;

	/** Adapter for the regular contacts list */
	ContactListAdapter contactAdapter = null;
	/** Adapter for the friends list */
	ContactListAdapter friendAdapter = null;

	/** Listens for user's contact changes */
	private ContentObserver contactObserver = null;

	/** 搜索 的时候保存的搜索结果 */
	private List<ChatItem> searchResults = new ArrayList<ChatItem>();
	/** 是否正在加载朋友 */
	private boolean loadingFriends = false;
	/** 弹出对话框所用的 Activity */
	Activity hostActivity = null;
	/** tab组件，联系人 */
	private Button contactTab;
	/**
	 * Header row looked up in initSearch; it is shown only when config_isCustomer is "true", with
	 * newMsgButton as its unread-count badge.
	 */
	RelativeLayout headLayout;
	Button newMsgButton;

	/** 返回 未读新消息 的数量 */
	public int handleBackPress() {
		// Counts Msg rows whose uid matches the stored uid and whose isread is 0; a uid of two
		// characters or fewer returns 0 without a query. For example, 3 unread rows give 3, which
		// initSearch and updateUnreadBadge put on newMsgButton.
		String uid = AppSettings.getUid();
		if (uid.length() > 2) {
			List<Msg> msgList = EtSdkManager.messageHandler
					.findAllByWhere(Msg.class, "uid like '" + uid
							+ "' and isread like '" + 0 + "' ");
			return msgList.size();
		}
		return 0;
	}

	/**
	 * 初始化控件
	 */
	public void initViews() {
		// Must run right after setContentView, since every later step in onCreate reads these
		// fields.
		contactTab = (Button) findViewById(R.id.contact_button);
		searchResultView = (TextView) findViewById(R.id.contact_search_result);
		friendTab = (Button) findViewById(R.id.friend_button);
		noContactView = (TextView) findViewById(R.id.contact_no_contact);
		noContactPermissionView = (TextView) findViewById(R.id.contact_no_contact_permission);
		contactListView = (ListView) findViewById(R.id.contact_listView);
		quickbar = (ContackQuickbar) findViewById(R.id.contact_quickbar);
		searchEdit = (EditText) findViewById(R.id.contact_search_edit);
		searchDeleteIcon = (ImageView) findViewById(R.id.contact_search_delete_icon);
		searchButton = (Button) findViewById(R.id.contact_search_button);
		searchLayout = (RelativeLayout) findViewById(R.id.contact_search_layout);
		loadingView = (ProgressBar) findViewById(R.id.contact_loading_friend);
		// 通讯录更新
		updateIcon = (ImageView) findViewById(R.id.contact_update);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 用户
		currentUser = User.getFromDB();
		
		// For the package name checked here, the dt layout is used and dialogs are hosted by
		// getParent, the containing activity when this one is embedded; otherwise this activity
		// hosts them.
		if (getApplication().getPackageName().equals(
				"net.ot24.et.dt")) {
			setContentView(R.layout.activity_contact_dt);
			hostActivity = getParent();
		} else {
			setContentView(R.layout.activity_contact);
			hostActivity = this;
		}
		// initViews must come first. initContactSource sets appContext, which
		// registerContactObserver and updateSyncButton then read, so those two must stay after it.
		// initSearch installs searchAdapter, and initContactSource replaces it with the contact
		// adapter when sync is already done.
		initViews();
		initSearch();
		initContactSource();
		registerContactObserver();

		updateSyncButton();
		// The quickbar auto-hides only when config_guide_book_two is exactly "true".
		String guide_book2 = getString(R.string.config_guide_book_two);
		if ("true".equals(guide_book2)) {
			quickbar.setAutoHide(true);
		} else {
			quickbar.setAutoHide(false);
		}
		// 屏蔽子母条
		boolean flag = false;
		// The quickbar is hidden when the trimmed SdkConfig.defaultValue equals any entry of
		// SdkConfig.testDeviceIds; scanning on after a match does not change the result.
		for (int i = 0; i < SdkConfig.testDeviceIds.length; i++) {
			if (SdkConfig.defaultValue.trim().equals(SdkConfig.testDeviceIds[i])) {
				flag = true;
			}
		}
		if (flag) {
			quickbar.setVisibility(View.GONE);
		}

	}

	/**
	 * 判断 是否需要同步按钮
	 */
	private void updateSyncButton() {
		// The resource text must equal "true" exactly; any other value, even "True", hides the
		// icon.
		if ("true".equals(appContext
				.getString(R.string.config_contact_sync))) {
			updateIcon.setVisibility(View.VISIBLE);
		} else {
			updateIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * 绑定点击监听
	 */
	final void bindClickListeners() {
		// Used only when sync had finished at creation; unlike bindTabListeners, it also gives
		// updateIcon a listener.
		contactTab.setOnClickListener(new ContactClickListener(this));
		friendTab.setOnClickListener(new ContactDismissClickListener(this));
		updateIcon.setOnClickListener(new ContactBackupClickListener(this));
	}

	/**
	 * 绑定控件的监听
	 */
	private void bindTabListeners() {
		// Used while sync is still pending, so updateIcon is left without a click listener on this
		// path.
		contactTab.setOnClickListener(new ContactsTabListener(this));
		friendTab.setOnClickListener(new FriendsTabListener(this));
	}

	/**
	 * 显示联系人条目
	 */
	public void showContacts() {
		// The mode is set first because updateTabBackground and refreshEmptyView both branch on
		// currentMode.
		currentMode = modeContacts;
		updateTabBackground(); // 更新tab背景
		showContactList(); // 显示联系人列表
		refreshEmptyView(); // 更新空视图可见状态
		loadingView.setVisibility(View.GONE); // 隐藏加载视图
	}

	/**
	 * 显示 朋友 条目
	 */
	public void showFriends() {
		// The user is re-read so that syncContactsIfNeeded compares against the stored friend MD5.
		// The search layout hidden below is made visible again only by showContactList.
		currentMode = modeFriends;
		updateTabBackground(); // 更新tab背景
		currentUser = User.getFromDB();

		searchLayout.setVisibility(View.GONE); // 隐藏搜索布局

		showFriendList(); // 显示朋友列表

		// Always registers ContactLoadedListener, and may open the upload dialog or start a friend
		// query, before the empty and loading views are settled.
		syncContactsIfNeeded();
		refreshEmptyView(); // 更新空视图可见状态
		refreshLoadingState(); // 更新加载状态
	}

	/**
	 * 刷新空视图的可见状态
	 */
	private void refreshEmptyView() {
		// Only friends mode uses the friend message; contacts and sync modes both fall to the
		// contact check.
		if (currentMode == modeFriends) {
			showFriendEmpty();
		} else {
			showContactEmpty(); // 显示联系人空视图
		}
	}

	/**
	 * 显示联系人空视图
	 */
	private void showContactEmpty() {
		noContactView.setText(R.string.contact_no_contact);
		updateEmptyState(contactList);
	}

	/**
	 * 显示朋友空视图
	 */
	private void showFriendEmpty() {
		noContactView.setText(R.string.contact_no_friend);
		// When the list is empty, the permission view is left in whatever state it already had.
		if (friendList == null || friendList.size() < 1) {
			noContactView.setVisibility(View.VISIBLE);
		} else {
			noContactView.setVisibility(View.GONE);
			noContactPermissionView.setVisibility(View.GONE);
		}
	}

	/**
	 * 更新空视图的可见状态
	 */
	private void updateEmptyState(List<ChatItem> list) {
		// A null or empty list shows both the no-contact text and the permission hint; the friend
		// case in showFriendEmpty shows only the text.
		if (list == null || list.size() < 1) {
			noContactView.setVisibility(View.VISIBLE);
			noContactPermissionView.setVisibility(View.VISIBLE);
		} else {
			noContactView.setVisibility(View.GONE);
			noContactPermissionView.setVisibility(View.GONE);
		}
	}

	/**
	 * 更新tab背景
	 */
	private void updateTabBackground() {
		// The active tab gets the _press drawable and the other the plain one; modeSync counts as
		// the contacts tab here.
		if (currentMode == modeFriends) {
			friendTab.setBackgroundResource(R.drawable.account_tab_widget_right_bg_press);
			contactTab.setBackgroundResource(R.drawable.account_tab_widget_left_bg);
		} else {
			contactTab.setBackgroundResource(R.drawable.account_tab_widget_left_bg_press);
			friendTab.setBackgroundResource(R.drawable.account_tab_widget_right_bg);
		}
	}

	/**
	 * 同步联系人（如果需要）
	 */
	private void syncContactsIfNeeded() {
		// The listener is registered before the early return, so it is in place even when there is
		// no uid or user.
		setContactChangeListener();

		if (AppSettings.getUid().equals("") || currentUser == null) {
			return;
		}

		FriendSync.logFriendState(currentUser);

		// Without friend permission, the user is asked to upload contacts. With it, a friend query
		// runs only when the user's stored friend MD5 differs from what getCurrentUser returns, so
		// an unchanged value skips the query.
		if (!AppSettings.getFriendLimit()) {
			showUploadContactDialog();
		} else if (!currentUser.getFriendMD5().equals(
				EtSdkManager.sdkCallback.getCurrentUser())) {
			syncFriendList();
		}
	}

	/**
	 * 显示上传联系人对话框
	 */
	private void showUploadContactDialog() {
		DialogHelper helper;
		Resources res;

		// The event is logged before the dialog is built, so it is recorded whatever the user
		// answers.
		EtSdkManager.deviceInfoProvider.logEvent(this,
				"sqt031");

		res = getResources();
		helper = new DialogHelper(hostActivity)
				.setTitle(res.getString(R.string.uplaod_contact_friend))
				.setMessage(
						res.getString(R.string.uplaod_contact_ask))
				.setPositiveText(res.getString(R.string.ok))
				.setNegativeText(res.getString(R.string.cancel));

		// The tracking enum's ordinal and the dialog returned by showWithListener go to
		// dialogManager; the user's answer reaches UploadDialogCallback.
		EtSdkManager.dialogManager.showPage(
				TrackingEvent.ContactActivity_AskandUploadContact.ordinal(), helper
						.showWithListener(new UploadDialogCallback(this)));
	}

	/**
	 * 显示朋友加载状态
	 */
	final void showFriendsLoading() {
		// Sets the flag that refreshLoadingState reads; until hideFriendsLoading clears it, every
		// refresh keeps the spinner and the getting-friends text up.
		loadingFriends = true;
		loadingView.setVisibility(View.VISIBLE);
		noContactView.setText(getString(R.string.contact_getting_friend));
	}

	/**
	 * 标记朋友加载完成
	 */
	final void hideFriendsLoading() {
		// The flag drops at once, while the visible update is left to FriendsDelayedRefresh,
		// posted on handler to run 500 ms later.
		loadingFriends = false;
		handler.postDelayed(new FriendsDelayedRefresh(this), 500L);
	}

	/**
	 * 同步朋友列表
	 */
	final void syncFriendList() {
		// The query key is the same getCurrentUser value that syncContactsIfNeeded compared with
		// the stored friend MD5.
		String md5 = EtSdkManager.sdkCallback.getCurrentUser();

		// When the contact MD5 is empty, no query is sent and the loading state is ended.
		if (!StringUtils.isEmpty(md5)) {
			new FriendQueryTask(appContext, md5)
					.start(new FriendListCallback(this));
		} else {
			hideFriendsLoading();
		}
	}

	/**
	 * 发送联系人同步请求
	 */
	final void requestContactSync() {
		// Returns without a request when sdkCallback.toJson() yields nothing; otherwise
		// FriendInitTask starts and reports through ContactSyncCallback.
		if (EtSdkManager.sdkCallback.toJson().length() < 1) {
			return;
		}

		new FriendInitTask(appContext).start(new ContactSyncCallback(this));
	}

	/**
	 * 初始化联系人数据源
	 */
	private void initContactSource() {
		// Set before anything else reads it: updateSyncButton, registerContactObserver and both
		// adapters use appContext.
		appContext = getApplicationContext();

		// Only a count of 2 shows the list now; other values bind the tab listeners and register
		// ContactRefreshListener, and only a count of 0 also calls init.
		if (EtSdkManager.sdkCallback.getUnreadCount() == 2) { // 同步完成
			fromLocalCache = false;

			showContactList();
			bindClickListeners();
		} else {
			bindTabListeners(); // 绑定tab，初始显示正在同步布局

			// Registered before init is called, so the listener is already attached when init
			// runs.
			EtSdkManager.sdkCallback.handleEvent(new ContactRefreshListener(this));
			// 监听同步，显示同步结果
			if (EtSdkManager.sdkCallback.getUnreadCount() == 0) {
				EtSdkManager.sdkCallback.init(appContext);
			}
		}
	}

	/**
	 * 显示联系人列表
	 */
	final void showContactList() {
		// Replaces the static contactList on each call. The hint counts the list after
		// addCustomerService, so 10 stored contacts plus the customer-service row give a hint
		// built around 11.
		contactList = EtSdkManager.sdkCallback.getAllMessages();

		addCustomerService();
		searchEdit.setHint(getString(R.string.contact_one)
				+ contactList.size()
				+ getString(R.string.contact_two));

		updateQuickbarContacts();
		refreshAdapters();

		// This only hides the empty view; showing it for an empty list is left to
		// refreshEmptyView.
		if (contactList.size()>0) {
			noContactView.setVisibility(View.GONE);
		}
		// Undoes the hide done by showFriends.
		searchLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示朋友列表
	 */
	private void showFriendList() {
		// friendList takes whatever getRecentChats returns, null included; null is logged as
		// "null" and treated as empty below.
		friendList = EtSdkManager.sdkCallback.getRecentChats();
		DebugLog.logInfo("mFriendList = "
				+ (friendList == null ? "null" : String.valueOf(friendList.size())));
		updateQuickbarFriends();

		// The adapter is built anew with the list just fetched, so rows and the empty check agree.
		friendAdapter = new ContactListAdapter(appContext,
				friendList, 0);

		contactListView.setAdapter(friendAdapter);
		bindListListeners();

		// For an empty list, refreshLoadingState either keeps the getting-friends text and spinner
		// up or falls back to the empty message.
		if (friendList != null && friendList.size() > 0) {
			noContactView.setVisibility(View.GONE);
		} else {
			noContactView.setVisibility(View.VISIBLE);
			refreshLoadingState();
		}
		currentMode = modeFriends;
	}

	/**
	 * 刷新朋友加载状态
	 */
	final void refreshLoadingState() {
		// While friends are loading, the loading text overrides any empty message; afterwards the
		// empty view for the current mode is restored and the spinner hidden.
		if (loadingFriends) {
			noContactView.setText(R.string.contact_getting_friend);
			loadingView.setVisibility(View.VISIBLE);
		} else {
			refreshEmptyView();
			loadingView.setVisibility(View.GONE);
		}
	}

	/**
	 * 更新右边条目联系人
	 */
	private void updateQuickbarContacts() {
		quickbar.bind(this, EtSdkManager.sdkCallback.getCountMap(), EtSdkManager.sdkCallback
				.getUnreadMap(), contactListView);
		String guide_book2 = getString(R.string.config_guide_book_two);
		if ("true".equals(guide_book2)) {
			quickbar.setAutoHide(true);
		} else {
			quickbar.setAutoHide(false);
		}
		// Made visible first and then hidden again below on a device-id match, so this path keeps
		// the same rule as onCreate.
		quickbar.setVisibility(View.VISIBLE);
		// 屏蔽子母条
		boolean flag = false;
		for (int i = 0; i < SdkConfig.testDeviceIds.length; i++) {
			if (SdkConfig.defaultValue.trim().equals(SdkConfig.testDeviceIds[i])) {
				flag = true;
			}
		}
		if (flag) {
			quickbar.setVisibility(View.GONE);
		}
	}

	/**
	 * 更新右边字母联系人，朋友条目
	 */
	private void updateQuickbarFriends() {
		// Passes a fresh empty HashMap as the unread map and makes the bar visible without the
		// testDeviceIds check used for contacts.
		quickbar.bind(this, EtSdkManager.sdkCallback.getCountMap(),
				new HashMap(), contactListView);
		String guide_book2 = getString(R.string.config_guide_book_two);
		if ("true".equals(guide_book2)) {
			quickbar.setAutoHide(true);
		} else {
			quickbar.setAutoHide(false);
		}
		quickbar.setVisibility(View.VISIBLE);
	}

	/**
	 * 更新适配器
	 */
	private void refreshAdapters() {
		// The adapter is rebuilt and the item and scroll listeners are attached again each time
		// the contact list is shown.
		setContactAdapter();
		bindListListeners();
	}

	/**
	 * 设置联系人适配器
	 */
	protected void setContactAdapter() {
		// Made anew for each list fetched, so rows and clicks index the same contactList.
		contactAdapter = new ContactListAdapter(appContext,
				contactList, 0);
		contactListView.setAdapter(contactAdapter);
	}

	/**
	 * 绑定列表的监听
	 */
	protected void bindListListeners() {
		// New listener instances on each call; showFriendList calls this too, so the same listener
		// classes serve both lists.
		contactListView.setOnItemClickListener(new ContactItemClickListener(this));
		contactListView.setOnScrollListener(new ContactScrollListener(this));
	}

	/**
	 * 发送打开联系人详情请求
	 */
	void openContactDetail(ChatItem entity) {
		// With details enabled, a tap opens ContactDetailActivity with the entity under
		// "ContactEntity"; otherwise it dials straight away.
		if ("true".equals(appContext.getString(R.string.config_contact_details))) {
			Intent intent = new Intent(appContext, ContactDetailActivity.class);
			intent.putExtra("ContactEntity", entity);
			// 好友显示手机号一栏
			ContactDetailActivity.showPhoneLayout = entity.isRecommended();
			DebugLog.logValues(entity);
			// showPhoneLayout is set above before this call because ContactDetailActivity reads it
			// in initViews during onCreate.
			startActivity(intent);
		} else {
			finishIfOwnPackage(entity.getPhone());
		}
	}

	/**
	 * 处理打电话请求
	 */
	private void finishIfOwnPackage(String phone) {
		// A number is dispatched only if it has at least 3 characters: "123" dials and logs the
		// event, while "12" or an empty number shows the no-number toast.
		if (!StringUtils.isEmpty(phone) && phone.length() >= 3) {
			EtSdkManager.accountManager.dispatch(phone,AppSettings.getCallTactics());

			EtSdkManager.deviceInfoProvider.logEvent(this,
					"sqt028");
		} else {
			Toast.makeText(appContext, getString(R.string.contact_nonumber),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		DebugLog.logInfo("onResume contactIsChange  " + contactChanged);
		// 用户
		currentUser = User.getFromDB();

		// A flagged contact change makes sdkCallback reload; nothing in this class clears the
		// flag.
		if (contactChanged) {
			EtSdkManager.sdkCallback.init(appContext);
		}

		// resetSearch sets currentMode to modeContacts, so a sync-mode screen is shown as contacts
		// after this block; friends mode skips the block and keeps its current list.
		if (currentMode == modeContacts || currentMode == modeSync) {
			resetSearch();
			showContacts();
		}

		if (currentMode == modeSync) {
			showFriends();
		}

		// Restores the scroll position to listPosition after the list may have been rebuilt above.
		contactListView.setSelection(listPosition);
		// 显示当前条目
		DebugLogger.getInstance().appendLine(
				getString(R.string.main_tab_item_contact));
	}

	/**
	 * 设置联系人改变监听
	 */
	final void setContactChangeListener() {
		// A new ContactLoadedListener goes to sdkCallback on every call, and showFriends reaches
		// this through syncContactsIfNeeded each time.
		EtSdkManager.sdkCallback
				.handleEvent(new ContactLoadedListener(this));
	}

	/**
	 * 刷新当前列表
	 */
	final void refreshCurrentList() {
		// modeSync matches no case, so nothing reloads in that mode.
		switch (currentMode) {
		case modeContacts:
			showContactList();
			break;
		case modeFriends:
			showFriendList();
			break;
		}
	}

	/**
	 * 注册联系人改变监听
	 */
	public void registerContactObserver() {
		// The null check makes repeat calls do nothing; the Handler belongs to the calling thread,
		// the main thread in onCreate, so observer callbacks run there.
		if (contactObserver == null) {
			contactObserver = new ContactChangeObserver(this, new Handler());

			EtSdkManager.sdkCallback.registerObserver(
					appContext, contactObserver);
		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy and clears the field, so a later
		// registerContactObserver would register afresh.
		if (contactObserver != null) {
			appContext.getContentResolver().unregisterContentObserver(contactObserver);
			contactObserver = null;
		}
		super.onDestroy();
	}

	/**
	 * 标记朋友已改变
	 */
	final void markFriendModified() {
		// Works on a freshly loaded user, sets friendIsModify and saves it through
		// messageHandler.update; with no stored user, nothing is written.
		currentUser = User.getFromDB();

		if (currentUser != null) {
			currentUser.setFriendIsModify(true);
			EtSdkManager.messageHandler.update(currentUser);
		}
	}

	/*********************************************************************************************************************
	 * 以下是搜索部分代码
	 **********************************************************************************************************************/

	/**
	 * 绑定搜索相关的监听
	 */
	private void bindSearchListeners() {
		// Bound in initSearch; the list's touch listener stays in place when adapters are swapped
		// later.
		searchEdit.setOnFocusChangeListener(new ContactFocusListener(this));
		searchButton.setOnClickListener(new ContactSearchClickListener(this));
		contactListView.setOnTouchListener(new ContactTouchListener(this));
		searchDeleteIcon.setOnClickListener(new ContactClearClickListener(this));
	}

	/**
	 * 隐藏键盘
	 */
	void hideKeyboard(View view) {
		// Does nothing for a null view or one without a window token, since
		// hideSoftInputFromWindow needs that token.
		if (view != null && view.getWindowToken() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * 重写该方法，使EditText失去焦点，以及清空里面的内容
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;

		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// Back is consumed only while the input method is serving searchEdit, in which case the
		// search is reset; every other key, and Back otherwise, goes to ExitHintActivity.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& inputMethodManager.isActive(this.searchEdit)) {
			DebugLog.logInfo("isActive"
					+ inputMethodManager.isActive(this.searchEdit));

			resetSearch();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	/**
	 * 清空搜索框
	 */
	final void resetSearch() {
		searchEdit.setText("");
		searchEdit.clearFocus();
		currentMode = modeContacts;
	}

	/**
	 * 初始化输搜索
	 */
	private void initSearch() {
		bindSearchListeners();

		// Built over the activity's own searchResults list, together with the search box and list
		// it works with.
		searchAdapter = new ContactSearchAdapter(this, searchResults,
				searchEdit, contactListView);

		searchAdapter.setCallback(new ContactEditStateListener(this));

		headLayout = (RelativeLayout) findViewById(R.id.head_relative);
		newMsgButton = (Button) findViewById(R.id.new_msg_button);

		// The header and badge appear only when config_isCustomer is "true"; otherwise the header
		// stays hidden.
		if (getString(R.string.config_isCustomer).equals("true")) {
			headLayout.setVisibility(View.VISIBLE);

			// For example, 5 unread messages show "5" on a visible badge; 0 clears the text and
			// hides it.
			int msgUnreadNum = handleBackPress();
			if (msgUnreadNum > 0) {
				newMsgButton.setText("" + msgUnreadNum);
				newMsgButton.setVisibility(View.VISIBLE);
			} else {
				newMsgButton.setText("");
				newMsgButton.setVisibility(View.GONE);
			}
			headLayout.setOnClickListener(new ContactCallClickListener(this));
		} else {
			headLayout.setVisibility(View.GONE);
		}

		// Set last so that the search adapter is the list's first adapter; initContactSource,
		// which runs next in onCreate, swaps in the contact adapter when sync is already done.
		contactListView.setAdapter(searchAdapter);
	}

	/**
	 * 更新未阅读框
	 */
	public void updateUnreadBadge() {
		// The null check covers calls made before initSearch has looked up the button; the count
		// and visibility follow the same rule as in initSearch.
		if (newMsgButton != null) {
			int msgUnreadNum = handleBackPress();
			if (msgUnreadNum > 0) {
				newMsgButton.setText("" + msgUnreadNum);
				newMsgButton.setVisibility(View.VISIBLE);
			} else {
				newMsgButton.setText("");
				newMsgButton.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 联系人中添加客服
	 */
	private void addCustomerService() {
		if ("true".equals(appContext
				.getString(R.string.config_isSJBCustomer))) {
			// The added entry carries only a name and becomes the first row of both contactList
			// and the adapter built from it.
			ChatItem item = new ChatItem();
			item.setName(getString(R.string.contact_customerservice));
			// The customer-service entry goes at the front of a copy, so the store's list stays as
			// it is and each refresh adds it once.
			contactList = new LinkedList<ChatItem>(contactList);
			((LinkedList) contactList).addFirst(item);
		}
	}
}
