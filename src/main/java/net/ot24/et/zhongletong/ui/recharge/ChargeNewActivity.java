/*
 * Shows the recharge home screen: an expandable list of pay items, plus rows and buttons that lead
 * to Alipay, the card-entry screen or a balance query. onCreate first looks up the list and bottom
 * views, then attaches listener objects that are each built with this activity. openAlipay,
 * openChargeEntry and requestBalance are not private, so other classes in the package can reach
 * them. Each of them checks login first and sends a logged-out user to User.login instead of
 * acting. refreshList replaces the list adapter on every resume rather than updating the existing
 * one.
 */
package net.ot24.et.zhongletong.ui.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.logic.entity.PayItem;
import net.ot24.et.logic.entity.User;
import net.ot24.et.logic.request.UserGetTask;
import net.ot24.et.sqtlib.alipay.MobileSecurePayHelper;
import net.ot24.et.sqtlib.ui.ExitHintActivity;
import net.ot24.et.sqtlib.ui.recharge.AlipyActivity;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.zhongletong.R;
import net.ot24.et.zhongletong.ui.pay.PayListAdapter;

public class ChargeNewActivity extends ExitHintActivity {
	
	ExpandableListView chargeList;
	PayListAdapter chargeAdapter;
	
	
	FrameLayout loadingLayout;
	ImageView loadingImage;
	
	ProgressBar loadingProgress;
	
	View headerView;
	
	// 底部的提示
	TextView balanceText; // 余额
	TextView tipText; // 提示文字
	LinearLayout noticeLayout;
	Button feedbackButton;
	LinearLayout tipLayout;
	Button balanceButton;
	
	
	boolean busy = false;
	
	/**
	 * Holds the task most recently started by requestBalance; each new request overwrites it.
	 */
	UserGetTask pendingTask = null; // 查询余额的任务
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge_new);
		// 数据的初始化
		initListViews();
		initBottomViews();
		handleBackPress();
		bindChargeClicks();
	}
	
	void handleBackPress(){
		// One shared listener serves all five rows; each id must exist in activity_charge_new,
		// because findViewById returns null for a missing view and setOnClickListener would then
		// throw.
		ChargeNewPackageClickListener clickListener = new ChargeNewPackageClickListener(this);
		int[] btnIds = {
				R.id.layout_detail_select,
				R.id.ll_scrollview_detail_meituan,
				R.id.ll_scrollview_detail_cmcc,
				R.id.ll_scrollview_detail_unicom,
				R.id.ll_scrollview_detail_telecom
		};
		
		for(int btnId:btnIds){
			findViewById(btnId).setOnClickListener(clickListener);
		}
	}
	
	void bindChargeClicks(){
		// The three quick-pay rows share one listener, and the same missing-id rule applies.
		ChargeNewQuickPayClickListener clickListener = new ChargeNewQuickPayClickListener(this);
		int[] btnIds = {
				R.id.rl_charge_newphone_allcharge,
				R.id.rl_charge_newphone_alipay,
				R.id.rl_charge_new_wapsite
		};
		
		for(int btnId:btnIds){
			findViewById(btnId).setOnClickListener(clickListener);
		}
	}
	
	void openAlipay(){
		// 检测登录
		if(User.isNoLogin(this)) {
			User.login(this);
		} else {
			// 启动支付宝充值
			MobileSecurePayHelper mspManager = new MobileSecurePayHelper(this);
			//检测安全支付服务及支付宝是否安装
			boolean result = mspManager.detectMobile_sp();
			// When detectMobile_sp returns false, nothing is started here.
			if (result) {
				Intent intent = new Intent(this, AlipyActivity.class);
				startActivity(intent);
			}
		}
	}
	
	void openChargeEntry(int type,int titleRes,int inforRes){
		// 检测登录
		if(User.isNoLogin(this)) {
			User.login(this);
		} else {
			// 跳转到下一步充值
			Intent i= new Intent(this, ChargeNewEntryActivity.class);
			// The title and info resource ids are resolved to text here, so the next screen
			// receives ready strings under charge_title and charge_infor.
			i.putExtra("charge_type", type);
			i.putExtra("charge_title", getString(titleRes));
			i.putExtra("charge_infor", getString(inforRes));
			startActivity(i);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// 刷新充值列表
		refreshList(null);
	}
	
	
	/**
	 * 加载列表数据
	 * @param items 需要显示的数据，为空时使用默认的充值项
	 */
	private void refreshList(List<List<PayItem>> items) {
		if (items == null) {
			items = buildPayItems();
		}
		
		// 创建并且绑定adapter
		chargeAdapter = new PayListAdapter(context, items);
		// A new adapter is created and bound on every call, so any expansion state from the
		// previous adapter is lost; the loop below re-expands every group.
		chargeList.setAdapter(chargeAdapter);
	
		// 展开所有group
		int groupCount = chargeAdapter.getGroupCount();
		for (int i=0; i<groupCount; i++) {
			chargeList.expandGroup(i);
		}
	}

	
	private void initListViews(){
		// 查找需要的view
		chargeList = (ExpandableListView)findViewById(R.id.lv_charge_item);
		loadingLayout = (FrameLayout)findViewById(R.id.fl_charge_loading);
		loadingImage = (ImageView)findViewById(R.id.iv_charge_loading);
		
		loadingProgress = (ProgressBar)findViewById(R.id.pb_charge_loading);
		
		// The loading overlay starts hidden; its click listener is set so that taps on the overlay
		// are consumed while it is shown.
		loadingLayout.setVisibility(View.GONE); // 将等待窗口隐藏
		loadingLayout.setOnClickListener(new ChargeNewNoopClickListener(this)); // 阻塞掉后面所有事件
		
		headerView = View.inflate(context, R.layout.activity_charge_header, null); // 头部
		
		// Lets buttons inside list rows take focus while the list still reports child and group
		// clicks.
		chargeList.setItemsCanFocus(true); // 使其中的按钮可以获取焦点
		chargeList.setOnChildClickListener(new ChargeNewChildClickListener(this));
		chargeList.setOnGroupClickListener(new ChargeNewGroupClickListener(this));
	}
	
	
	private void initBottomViews(){
		// 查找需要的view
		balanceText = (TextView)findViewById(R.id.tv_charge_btm_balance);
		tipText = (TextView)findViewById(R.id.tv_charge_btm_tip);
		noticeLayout = (LinearLayout)findViewById(R.id.fl_btm_kefu);
		feedbackButton = (Button)findViewById(R.id.btn_charge_btm_kefu);
		tipLayout = (LinearLayout)findViewById(R.id.fl_btm_tip);
		balanceButton = (Button)findViewById(R.id.btn_charge_btm_balance);
		
		// 设置文字
		tipText.setText(getString(R.string.commit_reset_btn));
		noticeLayout.setVisibility(View.GONE); // 隐藏提示
		noticeLayout.setOnClickListener(new ChargeNewDummyClickListener(this));
		
		feedbackButton.setText("反馈");
		feedbackButton.setBackgroundResource(R.drawable.payment_btnback);
		feedbackButton.setOnClickListener(new ChargeNewPlaceholderClickListener(this));
		tipLayout.setOnClickListener(new ChargeNewEmptyClickListener(this));
		tipLayout.setVisibility(View.GONE);
		
		balanceButton.setText("查询余额"); // 余额
		
		balanceButton.setOnClickListener(new ChargeNewBalanceClickListener(this));
	}

	 
	
	/**
	 * 请求刷新余额
	 */
	final void requestBalance() {
		// A logged-out user gets the login flow and also a data_null toast; no task is started and
		// pendingTask keeps its old value.
		if (User.isNoLogin(this)) {
			User.login(this);
			DebugLog.toastResource(getApplicationContext(), R.string.data_null);
		} else {
			pendingTask = (UserGetTask)new UserGetTask(this, true).start(new ChargeNewBalanceCallback(this));
			
		}
	}
	
	
	/**
	 * Builds two groups: the first is an empty list, the second holds three ticket items of 30, 50
	 * and 100 made with the true flag.
	 */
	private List<List<PayItem>> buildPayItems() {
		List<List<PayItem>> payItems = new ArrayList<List<PayItem>>();
		
		List<PayItem> simpleItems = new ArrayList<PayItem>();
		
		// 特惠充值
		List<PayItem> ticketItems = new ArrayList<PayItem>();
		PayItem item = new PayItem(true, formatItemTitle(30, 30), 30.0);
		ticketItems.add(item);
		item = new PayItem(true, formatItemTitle(50, 50), 50.0);
		ticketItems.add(item);
		item = new PayItem(true, formatItemTitle(100, 100), 100.0);
		ticketItems.add(item);
		
		payItems.add(simpleItems);
		payItems.add(ticketItems);
		return payItems;
	}
	
	private String formatItemTitle(int money, int day) {
		// For example, formatItemTitle(50, 50) returns "充50打50天".
		return "充" + money + "打" + day + "天";
	}

	
}
