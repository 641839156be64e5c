/*
 * Screen where the user picks a package from a dropdown popup, fills in two account fields and
 * submits them as a CardPayRequest. onCreate wires the views through helper methods whose order
 * matters: setupPopup creates spinnerText and popupView before readChargeIntent and
 * bindPackageButtons use them. The chosen package's info text is kept in chargeInfor and matched
 * again at submit time to log an event. A receiver registered in onCreate and removed in onDestroy
 * handles payment broadcasts, and a Handler throttles the empty-field toast.
 */
package net.ot24.et.zhongletong.ui.recharge;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.request.CardPayRequest;
import net.ot24.et.sqtlib.alipay.MobileSecurePayHelper;
import net.ot24.et.sqtlib.ui.ExitHintActivity;
import net.ot24.et.sqtlib.ui.recharge.AlipyActivity;
import net.ot24.et.utils.StringUtils;
import net.ot24.et.zhongletong.R;

public class SimpleChargeEntryActivity extends ExitHintActivity{
	
	PopupWindow popupWindow = null;
	TextView titleView;
	TextView inforView;
	/**
	 * Milliseconds before EntryResetRunnable lets another empty-field toast show.
	 */
	final int resetDelayMillis = 5000;
	/**
	 * Cleared when a toast is shown and set back by EntryResetRunnable, so at most one toast
	 * appears in each 5000 ms window.
	 */
	boolean canToast = true;
	String accountText = "";
	String confirmText = "";
	View popupView;
	LinearLayout dropdownLayout;
	BroadcastReceiver payResultReceiver = null;
	/**
	 * Dropdown label that shows the current package title; the popup is also anchored below it.
	 */
	TextView spinnerText = null;
	/**
	 * Info text of the current package, which trackSelectedPackage compares to choose the event to
	 * log.
	 */
	String chargeInfor = "";
	
	Handler handler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.simple_charge_entry_layout);
		
		// setupPopup must run before readChargeIntent and bindPackageButtons, which use
		// spinnerText and popupView; if it ran later, they would hit null references.
		bindCloseButton();
		handleBackPress();
		setupPopup();
		readChargeIntent();
		bindPackageButtons();
		bindSubmitButton();

		initInputs();
		// Runs last, so its fixed title replaces the intent title from readChargeIntent until a
		// package is picked from the popup.
		setupViews();
	}
	
	private void setupViews(){
		TextView textView_b = (TextView)findViewById(R.id.chargeEntryTitle);
		textView_b.setText("中乐通充值卡");

		Button actionButton = (Button)findViewById(R.id.backButton);
		actionButton.setVisibility(View.GONE);
		
		// 隐藏最近使用充值卡等视图
		TextView textView_saleCard = (TextView)findViewById(R.id.mobilRechargeSaleCard);
		View view1 = findViewById(R.id.viewLineTwo);
		LinearLayout linearLayout_cardHeader = (LinearLayout)findViewById(R.id.chargeCardHeader);
		View view2 = findViewById(R.id.viewLineTwo);
		LinearLayout linearLayout_recentEntry = (LinearLayout)findViewById(R.id.charge_entry_recent);
		textView_saleCard.setVisibility(View.GONE);
		view1.setVisibility(View.GONE);
		// chargeCardHeader is the dropdownLayout that EntryTouchListener is attached to, so hiding
		// it also hides the dropdown header.
		linearLayout_cardHeader.setVisibility(View.GONE);
		view2.setVisibility(View.GONE);
		linearLayout_recentEntry.setVisibility(View.GONE);
	}
	
	/**
	 * 关闭页面
	 */
	private void bindCloseButton() {
		Button button = (Button) findViewById(R.id.backButton);
		button.setOnClickListener(new EntryCloseClickListener(this));
	}
	

	private String getAccountText(){
		EditText editText = (EditText) findViewById(R.id.charge_entry_editUserAccouns);
		return editText.getText().toString();
	}
	
	private String getConfirmText(){
		EditText editText = (EditText) findViewById(R.id.charge_entry_editUserAccounsAgain);
		return editText.getText().toString();
	}
	
	private void initInputs() {
		getAccountText();
		getConfirmText();
	}
	
	/**
	 * 注册广播接收器, 使广播事件的接收在当前 activity 中处理
	 */
	void handleBackPress() {
		// Registers EntryPayResultReceiver for this action string; onDestroy unregisters it, so
		// the two calls must stay paired.
		IntentFilter intentFilter = new IntentFilter("recovery.prior.spinner.item");
		payResultReceiver = new EntryPayResultReceiver(this);
		registerReceiver(payResultReceiver,intentFilter);
	}
	
	/**
	 * 初始化下拉弹出窗口
	 */
	void setupPopup(){
		popupView = getLayoutInflater().inflate(R.layout.speedscard_charge_spinner_popupwidow,null, true);
		//根据popupView的大小设置popupWindow的宽高
		popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		// A non-null background is what lets a PopupWindow close on outside touches or the back
		// key on older Android releases.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		
		popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		
		spinnerText = (TextView) findViewById(R.id.chargeCardAmount);
		dropdownLayout = (LinearLayout) findViewById(R.id.chargeCardHeader);
		ImageView imageView = (ImageView) findViewById(R.id.chargeCardDrop_down);
		dropdownLayout.setOnTouchListener(new EntryTouchListener(this, imageView));
	}
	
	void readChargeIntent(){
		Intent intent = getIntent();
		String title = intent.getStringExtra("charge_title");
		String infor = intent.getStringExtra("charge_infor");
		// Title and info come from the charge_title and charge_infor extras; a missing extra gives
		// null, which TextView shows as empty text.
		showChargeInfo(title, infor);
	}
	
	
	void showChargeInfo(String title,String infor){
		titleView = (TextView) findViewById(R.id.chargeEntryTitle);
		titleView.setText(title);
		inforView = (TextView) findViewById(R.id.mobilRechargeImportantReminders);
		inforView.setText(infor);
		
		chargeInfor = infor;
		spinnerText.setText(title);
	}
	
	void bindPackageButtons(){
		// Each of the six buttons gets a listener that carries its own id; they are found in
		// popupView, not in the activity layout.
		int[] btnIds = {R.id.fourPointFive,R.id.nineCard,R.id.eightFive,
						R.id.sevenPointFive,R.id.alipay,R.id.shopCard};
		
		for(int btnId:btnIds){
			popupView.findViewById(btnId).setOnClickListener(new EntryAmountClickListener(this, btnId));
		}
	}
	
	/**
	 * The four card packages update the title and info and keep the screen open, while alipay and
	 * shopCard leave that flow and return early. For example, tapping nineCard logs its event,
	 * dismisses the popup and shows the nineCardf title and info.
	 */
	void onPackageSelected(int idv){
		int titleres = -1, inforres = -1;
		if (idv == R.id.fourPointFive) {
			titleres = R.string.charge_type_fourPointfive;
			inforres = R.string.charge_infor_fourPointfive;
			EtSdkManager.deviceInfoProvider.logEvent(this,"sqt035");

		}else if(idv == R.id.nineCard){
			titleres = R.string.charge_type_nineCardf;
			inforres = R.string.charge_infor_nineCardf;
			EtSdkManager.deviceInfoProvider.logEvent(this,"sqt037");
		}else if(idv == R.id.eightFive){
			titleres = R.string.charge_type_eightpointfivef;
	        inforres = R.string.charge_infor_eightpointfivef;	
	        EtSdkManager.deviceInfoProvider.logEvent(this,"sqt039");
		}else if(idv == R.id.sevenPointFive){
			titleres = R.string.charge_type_sevenpointfive;
	        inforres = R.string.charge_infor_sevenpointfive;	
	        EtSdkManager.deviceInfoProvider.logEvent(this,"sqt041");
		}else if(idv == R.id.alipay){
			popupWindow.dismiss();
			//启动支付宝
			openAlipay();
			EtSdkManager.deviceInfoProvider.logEvent(this,"sqt043");
			return;
		}else if(idv == R.id.shopCard){
			popupWindow.dismiss();
			//打开网页充值
			openWebRecharge();
			// The screen finishes after the browser hand-off even when no browser could be opened,
			// since openWebRecharge only shows a toast in that case.
			finish();
			EtSdkManager.deviceInfoProvider.logEvent(this,"sqt045");
			return;
		}
		// -1 means no package branch matched: the popup stays open and nothing changes.
		if (!(inforres == -1)) {
			popupWindow.dismiss();
			//设置充值说明内容
			showChargeInfo(getString(titleres), getString(inforres));	
		}
	}
	
	void openAlipay(){
		// 检测安全支付服务是否可用
		MobileSecurePayHelper mspHelper = new MobileSecurePayHelper(this);
    	// AlipyActivity starts and this screen finishes only when the secure pay service is
    	// detected; otherwise this method does nothing more.
    	final boolean isMobile_spExist = mspHelper.detectMobile_sp();
    	if (isMobile_spExist) 
		{
			Intent alipayIntent = new Intent( this, AlipyActivity.class);
			startActivity(alipayIntent);
			finish();
		}
	}
	
	
	void openWebRecharge(){
		String url = "http://pay.example/czwap/r.aspx?userid="+ AppSettings.getUid();

		Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		
		// startActivity throws ActivityNotFoundException when no app handles the view intent; the
		// toast then shows the no-browser text followed by the url.
		try {
			startActivity(it);
		} catch (Exception e) {
			Toast.makeText(this, getString(R.string.no_browser) + url, Toast.LENGTH_SHORT).show();
		}
	}
	

	/**
	 * 绑定提交按钮事件
	 */
	void bindSubmitButton() {
		Button button = (Button) findViewById(R.id.chargeEntrySubmit);
		button.setOnClickListener(new EntrySubmitClickListener(this));
	}
	
	/**
	 * Reads both fields and stores them for submitCharge. Both checks run before their results are
	 * combined, so two empty fields still give one toast: the first call shows it and clears
	 * canToast, and the second finds canToast false. Returns true if either field is empty.
	 */
	boolean hasInputErrors(){
		boolean flag1 = false;
		boolean flag2 = false;
		accountText = ((EditText) findViewById(R.id.charge_entry_editUserAccouns)).getText().toString();
		flag1 = showEmptyFieldHint(accountText.length(), R.string.charge_entry_input);
		confirmText = ((EditText) findViewById(R.id.charge_entry_editUserAccounsAgain)).getText().toString();
		flag2 = showEmptyFieldHint(confirmText.length(), R.string.charge_entry_input);
		return flag2||flag1;
	}
	
	/**
	 * Returns true when length is below 1. It shows a toast only while canToast is set: three
	 * empty submits within 5000 ms give one toast, and another submit after the reset gives a
	 * second.
	 */
	boolean showEmptyFieldHint(int length,int recourseId){
		boolean flag = true;
		if (length < 1) {
			if (canToast ) {
				canToast = false;
				Toast.makeText(this, getString(recourseId), Toast.LENGTH_SHORT).show();
				handler.postDelayed(new EntryResetRunnable(this), resetDelayMillis);
			}
		}else{
			flag = false;
		}
		return flag;
	}

	
	/**
	 * Uses the accountText and confirmText last stored by hasInputErrors, so validation must run
	 * first.
	 */
	void submitCharge() {
		trackSelectedPackage();
		new CardPayRequest(this, accountText, confirmText).start(new EntryChargeCallback(this));
	}
	
	/**
	 * 根据选择的充值包进行统计跟踪
	 */
	private void trackSelectedPackage() {
		// Logs the submit event for the chosen package by comparing chargeInfor with each
		// package's info string; an empty value, or intent text that matches none, logs nothing.
		if(StringUtils.isNotEmpty(chargeInfor)){
			String fourPoint = getString(R.string.charge_infor_fourPointfive);
			String eight = getString(R.string.charge_infor_nineCardf);
			String seven = getString(R.string.charge_infor_eightpointfivef);
			String six = getString(R.string.charge_infor_sevenpointfive);
			if(StringUtils.isEqual(fourPoint, chargeInfor)){
				EtSdkManager.deviceInfoProvider.logEvent(this,"sqt036");
			}else if(StringUtils.isEqual(eight, chargeInfor)){
				EtSdkManager.deviceInfoProvider.logEvent(this,"sqt038");
			}else if(StringUtils.isEqual(seven, chargeInfor)){
				EtSdkManager.deviceInfoProvider.logEvent(this,"sqt040");
			}else if(StringUtils.isEqual(six, chargeInfor)){
				EtSdkManager.deviceInfoProvider.logEvent(this,"sqt042");
			}
		}		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Paired with registerReceiver in handleBackPress; without it, the system would keep the
		// receiver and this activity it references after the screen is destroyed.
		unregisterReceiver(payResultReceiver);
	}
	
	/** 页面获取焦点后执行的操作
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();

	}
	
	/**页面失去焦点后执行的操作
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public void onPause() {
		super.onPause();
	}
}
