/*
 * Lets the user check contacts to recommend and returns the checked ones to the caller. It reuses
 * the main contact layout with the search hidden and an OK and Cancel row shown. Preselected
 * contacts arrive as an ArrayList under "listToRemmend" and become selectedContacts. The adapter
 * reports checks through setSelected, and returnResult sends the list back with result code 1.
 * Contacts load at once when sdkCallback.getUnreadCount returns 2; otherwise
 * RecommedRefreshCallback waits for them.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.ot24.et.EtSdkManager;
import net.ot24.et.contact.ChatItem;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.calllog.ContactListAdapter;
import net.ot24.et.sqtlib.ui.view.ContackQuickbar;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.utils.DebugLog;

public class ContactRecommedActivity extends BaseActivity {
	/** 无联系人时的提示 */
	protected TextView noContactView;
	protected TextView titleView;
	protected RelativeLayout titleLayout;
	/** 联系人列表的listview */
	protected ListView contactListView;
	/** 右边的 朋友条目 */
	protected ContackQuickbar quickbar;
	/** 装载确定取消按钮 */
	protected LinearLayout buttonLayout;
	/** 确定按钮 */
	protected Button okButton;
	/** 取消按钮 */
	protected Button cancelButton;
	/** 可以推荐的朋友列表 */
	protected static List<ChatItem> recommendList = null;
	/** 是否使用本地的数据，还是重新加载 */
	protected static boolean useLocalData = true;
	/** 推荐 朋友列表适配器 */
	protected ContactListAdapter recommendAdapter = null;
	/** 被推荐加入 选中的 朋友 */
	private ArrayList<ChatItem> selectedContacts = new ArrayList<ChatItem>();
	/** 搜索布局 */
	private RelativeLayout searchLayout;

	/**
	 * 初始化控件
	 */
	public void initViews() {
		noContactView = (TextView) findViewById(R.id.contact_no_contact);
		titleView = (TextView) findViewById(R.id.contact_title);
		titleLayout = (RelativeLayout) findViewById(R.id.contact_title_layout);
		contactListView = (ListView) findViewById(R.id.contact_listView);
		quickbar = (ContackQuickbar) findViewById(R.id.contact_quickbar);
		buttonLayout = (LinearLayout) findViewById(R.id.recommend_btn_layout);
		okButton = (Button) findViewById(R.id.recommend_ok_btn);
		cancelButton = (Button) findViewById(R.id.recommend_cancel_btn);
		searchLayout = (RelativeLayout) findViewById(R.id.contact_search_layout);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);
		// loadSelectedContacts must run before loadContacts, because loadContacts can build the
		// adapter at once and setRecommendAdapter hands it selectedContacts.
		initViews();
		initTitle();
		buttonLayout.setVisibility(View.VISIBLE);
		searchLayout.setVisibility(View.GONE);
		// 获取要推荐给谁
		loadSelectedContacts();
		// 填充联系人列表
		loadContacts();
		// 绑定
		bindButtonListeners();
	}

	/**
	 * 使能对应的控件
	 */
	private void initTitle() {
		titleView.setVisibility(View.VISIBLE);
		// INVISIBLE hides the title layout but, unlike GONE, keeps its space in the page.
		titleLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * 获取推荐数据
	 */
	@SuppressWarnings("unchecked")
	private void loadSelectedContacts() {
		Intent i = getIntent();
		if (i != null) {
			Serializable sl = i
					.getSerializableExtra("listToRemmend");
			// instanceof is false for a missing extra, so selectedContacts then stays the empty
			// list it started as.
			if (sl instanceof ArrayList) {
				selectedContacts = (ArrayList<ChatItem>) sl;
				if (selectedContacts != null && selectedContacts.size() != 0) {
					for (ChatItem entity : selectedContacts) {
						DebugLog.logValues(entity);
					}
				}
			}
		}

	}

	/**
	 * 填充联系人列表
	 */
	protected void loadContacts() {
		// 得到联系人列表
		if (EtSdkManager.sdkCallback.getUnreadCount() == 2) {
			// Only a count of 2 loads now; any other value registers RecommedRefreshCallback, and
			// only a count of 0 also starts init.
			useLocalData = false;
			// 从本地加载联系人
			showContactList();
		} else {
			// 监听同步，显示同步结果
			EtSdkManager.sdkCallback.handleEvent(new RecommedRefreshCallback(this));
			if (EtSdkManager.sdkCallback.getUnreadCount() == 0) {
				EtSdkManager.sdkCallback.init(context);
			}
		}
	}

	/**
	 * 得到 联系人 列表
	 */
	protected void showContactList() {
		// recommendList is static and replaced with the store's current list on each call.
		recommendList = EtSdkManager.sdkCallback.getAllMessages();
		updateQuickbar();
		refreshList();
		if (recommendList != null && recommendList.size() > 0) {
			noContactView.setVisibility(View.GONE);
		}
	}

	/**
	 * 得到右边的 长条 联系人
	 */
	protected void updateQuickbar() {
		quickbar.bind(this, EtSdkManager.sdkCallback.getCountMap(), EtSdkManager.sdkCallback
				.getUnreadMap(), contactListView);
		// Unlike the main contact screen, auto-hide is always on here and no device-id check
		// applies.
		quickbar.setAutoHide(true);
		quickbar.setVisibility(View.VISIBLE);
	}

	/**
	 * 刷新列表
	 */
	protected void refreshList() {
		setRecommendAdapter();
		bindListListeners();
	}

	/**
	 * 填充 朋友 列表
	 */
	protected void setRecommendAdapter() {
		// Built once with mode 1; later calls notify the existing adapter instead of building a
		// new one. The selection and check listener are set again on every call, and the adapter
		// is reattached to the list.
		if (recommendAdapter == null) {
			recommendAdapter = new ContactListAdapter(context,
					recommendList, 1);
		} else {
			recommendAdapter.notifyDataSetChanged();
		}

		recommendAdapter.setSelectedContacts(selectedContacts);
		recommendAdapter.setCheckListener(new RecommedSelectionListener(this));

		contactListView.setAdapter(recommendAdapter);

	}

	/**
	 * 设置 监听
	 */
	protected void bindListListeners() {
		contactListView.setOnItemClickListener(new RecommedItemClickListener(this));
		contactListView.setOnScrollListener(new RecommedScrollListener(this));
	}

	/**
	 * 记录选中的item
	 */
	public void setSelected(ChatItem plo, boolean isChecked) {
		// Checking adds the item without a duplicate check; unchecking removes only the first
		// element equal to plo under ChatItem.equals.
		if (isChecked) {
			selectedContacts.add(plo);
		} else {
			selectedContacts.remove(plo);
		}
	}

	/** 绑定 监听 */
	public void bindButtonListeners() {
		okButton.setOnClickListener(new RecommedSubmitListener(this));
		cancelButton.setOnClickListener(new ContactRecommendCloseListener(this));
	}

	/** 带回返回值 */
	final void returnResult() {
		// Sends the current selection, preselected items included unless they were unchecked,
		// under "listToRemmend" with result code 1, then closes.
		Intent intent = new Intent();
		intent.putExtra("listToRemmend",
				selectedContacts);
		setResult(1, intent);
		finish();
	}

}
