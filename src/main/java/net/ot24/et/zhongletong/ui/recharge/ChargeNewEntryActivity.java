/*
 * Collects a prepaid-card account and password and submits them as a CardPayRequest. The shown
 * title and description come from the launching intent and can be replaced by choosing an option
 * in a popup. The popup's layout and option set depend on whether the carrier string resource
 * equals "true". Popup options either swap the title and description, leave for Alipay, or open a
 * web recharge page with the user id and finish. A broadcast receiver registered in onCreate is
 * unregistered in onDestroy. Input checks show at most one toast until a delayed runnable is
 * posted and runs.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.request.CardPayRequest;
import net.ot24.et.sqtlib.alipay.MobileSecurePayHelper;
import net.ot24.et.sqtlib.ui.recharge.AlipyActivity;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.utils.StringUtils;
import net.ot24.et.zhongletong.R;

public class ChargeNewEntryActivity extends BaseActivity {
	/**
	 * Created once in initPopup, with dialog as its content; bindOptionClicks looks up its option
	 * views inside dialog, so initPopup must run before bindOptionClicks, as onCreate does.
	 */
	private PopupWindow pw;
	View dialog;
	
	BroadcastReceiver receiver = null;
	/**
	 * Mirrors the description text currently shown; reportSelected compares it against the four
	 * description strings to choose an event.
	 */
	String inforStr = "";
	TextView title;
	TextView infor;
	
	final int delayMillis = 3000;
	/**
	 * While false, failing length checks show no toast and post no runnable. checkLength clears it
	 * on the first failure and posts ChargeNewEntryResetRunnable delayMillis later.
	 */
	boolean flag = true;
	/**
	 * account and pwd are filled by hasInputErrors and sent by submitRecharge, so hasInputErrors
	 * must run before submitRecharge.
	 */
	String account = "";
	String pwd = "";
	
	Handler handler = new Handler();
	
	
	@Override
	protected void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		setContentView(R.layout.activity_charge_entry);
		
		bindTopButton();
		
		// 注册广播接收
		registerSpinnerReceiver();
		
		initPopup(); // 初始化
		
		// 接收传值，进行相应的处理
		readIntentExtras();
		bindOptionClicks();
		bindNextButton();
		readInputs();
		
		hideDefaultViews();
	}
	
	private void hideDefaultViews(){
		TextView t1 = (TextView)findViewById(R.id.tv_more_fxq);
		View t2 = findViewById(R.id.view_more_fxq_line);
		LinearLayout l1 = (LinearLayout)findViewById(R.id.ll_more_fxq);
		View t3 = findViewById(R.id.view_more_fxq_line2);
		
		t1.setVisibility(View.GONE);
		t2.setVisibility(View.GONE);
		l1.setVisibility(View.GONE);
		t3.setVisibility(View.GONE);
	}
	
	private void bindTopButton(){
		((Button)findViewById(R.id.plus_btn)).setOnClickListener(new ChargeNewEntryCloseClickListener(this));
	}
	
	private void readInputs(){
		readAccount(); // 读取账号
		readPassword(); // 读取密码
	}
	
	private String readAccount(){
		return ((EditText)findViewById(R.id.et_qrcz_pay_zh)).getText().toString();
	}
	
	private String readPassword(){
		return ((EditText)findViewById(R.id.et_qrcz_pay_mm)).getText().toString();
	}
	
	/**
	 * 注册广播通知
	 */
	void registerSpinnerReceiver() {
		// 接收广播
		final IntentFilter filter = new IntentFilter("recovery.prior.spinner.item");
		receiver = new ChargeNewEntryPayResultReceiver(this);
		// 注册广播
		registerReceiver(receiver, filter);
	}
	
	/**
	 * 初始化PopupWindow窗口，此窗口可以关闭
	 */
	void initPopup() {
		// 弹出窗口，选择项
		if(this.getString(R.string.carrier).equals("true")){
			dialog = getLayoutInflater().inflate(R.layout.select_unicom_operator,
					null, true);
		}else{
			dialog = getLayoutInflater().inflate(R.layout.select_operator, null,
					true);
		}
			
		pw = new PopupWindow(dialog, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		// An empty BitmapDrawable gives the focusable popup a non-null background, so it can close
		// on an outside touch or the back key.
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.setWidth(LayoutParams.MATCH_PARENT);
		pw.setHeight(LayoutParams.WRAP_CONTENT);
	}
	
	/**
	 * 接收默认值
	 */
	void readIntentExtras(){
		Intent intent = getIntent();
		String t = intent.getStringExtra("charge_title");
		String i =  intent.getStringExtra("charge_infor");
		showTitle(t, i);
	}
	
	
	void showTitle(String title,String info){
		this.title = (TextView) findViewById(R.id.et_qrcz_pay_title);
		this.title.setText(title);
		infor = (TextView) findViewById(R.id.et_qrcz_pay_infor);
		infor.setText(info);
		inforStr = info;
	}
	
	/**
	 * 为所有的下拉菜单添加事件
	 */
	void bindOptionClicks(){
		
		if (this.getString(R.string.carrier).equals("true")) {
			// This branch also binds custom_cancel, which the other layout's list omits; every id
			// listed must exist in the inflated layout.
			int clickIds[] = { R.id.charge_warn_one, R.id.charge_warn_two,
					R.id.charge_warn_three, R.id.charge_warn_fourth,
					R.id.costom_operator,R.id.custom_cancel, R.id.custom_webSite};

			for (int clickId : clickIds) {
				dialog.findViewById(clickId).setOnClickListener(
						new ChargeNewEntryAmountClickListener(this, clickId));
			}
		}else{
			int clickIds[] = { R.id.charge_warn_one, R.id.charge_warn_two,
					R.id.charge_warn_three, R.id.charge_warn_fourth,
					R.id.costom_operator,R.id.custom_webSite};

			for (int clickId : clickIds) {
				dialog.findViewById(clickId).setOnClickListener(
						new ChargeNewEntryAltAmountClickListener(this, clickId));
			}
		}
	}
	
	/**
	 * 处理下拉选项卡点击 
	 */
	void handleOption(int clickId){
		
		int titleRes;
		int inforRes;
		if (clickId == R.id.charge_warn_one) {
			titleRes = R.string.payment_coperation_one;
			inforRes = R.string.payment_coperation_one_des;
			// 自定义统计
			EtSdkManager.deviceInfoProvider.logEvent(this, "sqt035");
		} else if (clickId == R.id.charge_warn_two) {
			titleRes = R.string.payment_coperation_two;
			inforRes = R.string.payment_coperation_two_des;
			// 自定义统计
			EtSdkManager.deviceInfoProvider.logEvent(this, "sqt037");
		} else if (clickId == R.id.charge_warn_three) {
			titleRes = R.string.payment_coperation_three;
			inforRes = R.string.payment_coperation_three_des;
			// 自定义统计
			EtSdkManager.deviceInfoProvider.logEvent(this, "sqt039");
		} else if (clickId == R.id.charge_warn_fourth) {
			titleRes = R.string.payment_coperation_four;
			inforRes = R.string.payment_coperation_four_des;
			// 自定义统计
			EtSdkManager.deviceInfoProvider.logEvent(this, "sqt041");
		} else if(clickId == R.id.costom_operator){
			pw.dismiss();
			openAlipay();
			// 自定义统计
			EtSdkManager.deviceInfoProvider.logEvent(this, "sqt043");
			return;
		} else if(clickId == R.id.custom_webSite){
			pw.dismiss();
			openWebRecharge();
			// 关闭
			finish();
			// 自定义统计
			EtSdkManager.deviceInfoProvider.logEvent(this, "sqt045");
			return;
		} else if(clickId == R.id.custom_cancel){
			return;
		} else {
			titleRes = -1;
			inforRes = -1;
		}
		
		if(inforRes != -1){
			pw.dismiss(); // 关闭弹窗
			
			showTitle(getString(titleRes), getString(inforRes));
		}
	}
	
	void openAlipay() {
		MobileSecurePayHelper mspManager = new MobileSecurePayHelper(this);
		// 检测安全支付服务及支付宝是否安装
		boolean result = mspManager.detectMobile_sp();
		// Only when the secure-pay check passes does it open AlipyActivity and close this screen;
		// otherwise the user stays here.
		if(result){
			Intent intent =new Intent(ChargeNewEntryActivity.this,AlipyActivity.class);
			startActivity(intent);
			finish();
		}
	}
	
	void openWebRecharge(){
		final String url = "http://pay.recharge.example/czwap/r.aspx?userid=";
		// The uid is appended as it is, with no URL encoding.
		Uri wap = Uri.parse(url + AppSettings.getUid());
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, wap);
			startActivity(intent);
		} catch (Exception e) {
			// If no activity can handle the view intent, the exception is caught and the full URL
			// is shown in a toast instead.
			Toast.makeText(this, getString(R.string.recharge_url) + wap, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 添加下一步监听事件（信息提交）
	 */
	void bindNextButton(){
		((Button)findViewById(R.id.et_qrcz_pay_next)).setOnClickListener(new ChargeNewEntrySubmitClickListener(this));
	}
	
	
	boolean hasInputErrors(){
		account = ((EditText)findViewById(R.id.et_qrcz_pay_zh)).getText()
				.toString();
		
		// Both fields are always read and checked. For example, a 7-character account and an
		// 8-character password return true.
		boolean shouldReset = checkLength(account.length(),R.string.account_empty);

		pwd = ((EditText)findViewById(R.id.et_qrcz_pay_mm)).getText().toString();
		
		// checkLength is called before the ||, so the password check runs even when the account
		// already failed.
		shouldReset = checkLength(pwd.length(),R.string.account_empty) || shouldReset;
		return shouldReset;
	}
	
	
	boolean checkLength(int len,int resId){
		boolean shouldReset = false;
		// The minimum is 8 characters: 7 fails and 8 passes.
		if (len < 8) {
			if(flag){
				flag = false;
				Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT).show();
				// 延迟3000毫秒后重新设置值
				handler.postDelayed(new ChargeNewEntryResetRunnable(this), delayMillis);
			}
			shouldReset = true;
		}
		return shouldReset;
	}
	
	
	void submitRecharge(){
		
		// The event is logged before the request starts, whatever the result.
		reportSelected();
		// 提交到服务器
		CardPayRequest request = (CardPayRequest)(new CardPayRequest(this, account, pwd)).start(new ChargeEntryCallback(this));

	}
	
	private void reportSelected() {
		if (StringUtils.isNotEmpty(inforStr)) {
			String unUnicom = getString(R.string.payment_coperation_one_des);
			String mobile = getString(R.string.payment_coperation_two_des);
			String telecom = getString(R.string.payment_coperation_three_des);
			String cdma = getString(R.string.payment_coperation_four_des);
			if (StringUtils.isEqual(unUnicom, inforStr)) {
				EtSdkManager.deviceInfoProvider.logEvent(this, "sqt036");
			} else if (StringUtils.isEqual(mobile, inforStr)) {
				EtSdkManager.deviceInfoProvider.logEvent(this, "sqt038");
			} else if (StringUtils.isEqual(telecom, inforStr)) {
				EtSdkManager.deviceInfoProvider.logEvent(this, "sqt040");
			} else if (StringUtils.isEqual(cdma, inforStr)) {
				EtSdkManager.deviceInfoProvider.logEvent(this, "sqt042");
			}
		} 
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 关闭
		this.unregisterReceiver(receiver);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	
}
