/*
 * Offers payment routes for one PayItem received in the intent under "payItem". The routes are a
 * bank-card page opened in a browser from a server-supplied bank list, Alipay paid with an order
 * string from AlipayPayRequest, a web page opened with a signed link built from the user id and
 * password, and the card-entry screen. Every route checks login first. When SdkConfig.channelId is
 * "1000", the amount sent is replaced with 0.02. Results of the requests arrive through callback
 * objects built with this activity, and Alipay results arrive through uiHandler.
 * dispatchTouchEvent flattens mostly-horizontal drags before the views see them.
 */
package net.ot24.et.zhongletong.ui.recharge;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;

import net.ot24.et.EtSdkManager;
import net.ot24.et.SdkConfig;
import net.ot24.et.compression.ZipUtils;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.Bank;
import net.ot24.et.logic.entity.PayItem;
import net.ot24.et.logic.entity.User;
import net.ot24.et.logic.request.AlipayPayRequest;
import net.ot24.et.logic.request.BankCardRequest;
import net.ot24.et.logic.request.UserGetTask;
import net.ot24.et.sqtlib.alipay.MobileSecurePayHelper;
import net.ot24.et.sqtlib.alipay.MobileSecurePayer;
import net.ot24.et.sqtlib.ui.view.MyProgress;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.ui.debug.DebugLogger;
import net.ot24.et.utils.Base64Coder;
import net.ot24.et.utils.BrowserLauncher;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.StringUtils;
import net.ot24.et.zhongletong.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeNewSelectActivity extends BaseActivity {

	// 布局
	private ScrollView scrollView;
	private LinearLayout partLayout1;

	private LinearLayout partLayout2;
	private ImageView partImg2;
	private TextView partTv2;
	private LinearLayout partLayout3;
	private ImageView partImg3;
	private TextView partTv3;
	private LinearLayout partLayout4;
	private ImageView partImg4;
	private TextView partTv4;
	private LinearLayout partLayout5;
	private ImageView partImg5;
	private TextView partTv5;
	private LinearLayout partLayout6;
	private ImageView partImg6;
	private TextView partTv6;
	private LinearLayout partLayout7;
	private ImageView partImg7;
	private TextView partTv7;
	private LinearLayout partLayout8;
	private ImageView partImg8;
	private TextView partTv8;
	private TextView partTv9;
	private MyProgress partProgress1;
	private TextView titleText;
	TextView partTv10;
	TextView partTv11;

	
	// 数据
	PayItem item;
	List<Bank> bankList;
	/**
	 * Recorded on ACTION_DOWN and used as the origin for the angle test on ACTION_MOVE.
	 */
	float touchStartX;
	float touchStartY;
	
	UserGetTask pendingTask = null; // 查询余额的任务

	int len = 0;

	/**
	 * Public, static and mutable; its value is passed as the third argument of every
	 * BankCardRequest.
	 */
	public static String SHARE_URL = "http://v3.recharge.example";
	/**
	 * Math.atan returns radians, so moves flatter than about 34.4 degrees (0.6 rad) count as
	 * horizontal.
	 */
	final float maxTouch = 0.6f; // 用户触摸处理的角度
	

	/**
	 * 初始化界面
	 */
	public void initViews(){
		
		// ******************************** 布局 **************************************
		// 初始化所有需要使用到的控件
		// 滚动视图
		scrollView = (ScrollView)findViewById(R.id.activity_scrollview);
		partLayout1 = (LinearLayout)findViewById(R.id.ll_scrollview_detail_layout);
		partLayout2 = (LinearLayout)findViewById(R.id.ll_scrollview_detail_cmcc);
		partImg2 = (ImageView)findViewById(R.id.imageview_zy_cmcc);
		partTv2 = (TextView)findViewById(R.id.tv_3);

		partLayout3 = (LinearLayout)findViewById(R.id.ll_scrollview_detail_unicom);
		partImg3 = (ImageView)findViewById(R.id.imageview_zy_unicom);
		partTv3 = (TextView)findViewById(R.id.tv_4);

		partLayout4 = (LinearLayout)findViewById(R.id.ll_scrollview_detail_telecom);
		partImg4 = (ImageView)findViewById(R.id.imageview_zy_telecom);
		partTv4 = (TextView)findViewById(R.id.tv_5);

		partLayout5 = (LinearLayout)findViewById(R.id.ll_scrollview_detail_jingdu);
		partImg5 = (ImageView)findViewById(R.id.imageview_zy_jingdu);
		partTv5 = (TextView)findViewById(R.id.tv_6);

		partLayout6 = (LinearLayout)findViewById(R.id.ll_scrollview_detail_meituan);
		partImg6 = (ImageView)findViewById(R.id.iv_normal_vip);
		partTv6 = (TextView)findViewById(R.id.imageview_vip_selecttext);

		partLayout7 = (LinearLayout)findViewById(R.id.ll_scrollview_detail_taobao);
		partImg7 = (ImageView)findViewById(R.id.iv_taobao);
		partTv7 = (TextView)findViewById(R.id.tv_taobaochognzhangka);

		partLayout8 = (LinearLayout)findViewById(R.id.ll_usercenter_scrollview_detail_webview);
		partImg8 = (ImageView)findViewById(R.id.imageview_wap);
		partTv8 = (TextView)findViewById(R.id.tv_7);

		partTv9 = (TextView)findViewById(R.id.tv_tv_usercenter_set_user);
		partProgress1 = (MyProgress)findViewById(R.id.charge_other_wait);
		titleText = (TextView)findViewById(R.id.txt_title);
		partTv10 = (TextView)findViewById(R.id.et_charge_zh);
		partTv11 = (TextView)findViewById(R.id.tv_charge_layout_one);

		((TextView)findViewById(R.id.txt_titile_chongzhi)).setText("充值中心");

		// 点击事件

		((LinearLayout)findViewById(R.id.ll_chongzhi_quxiao_zhifu)).setOnClickListener(new SelectBackClickListener(this));
		findViewById(R.id.tv_chongzhi_kefu_zhifu).setOnClickListener(new SelectCloseClickListener(this));
		((LinearLayout)findViewById(R.id.ll_chongzhi_zhifu)).setOnClickListener(new SelectSubmitClickListener(this));
		Button button = (Button)findViewById(R.id.txt_zhifu_yuer);
		button.setText("余额");
		button.setOnClickListener(new SelectConfirmClickListener(this));
	}
	
	final void requestBalance() {
		if (User.isNoLogin(this)) {
			User.login(this);
			DebugLog.toastResource(getApplicationContext(), R.string.data_null);
		} else {
			pendingTask = (UserGetTask)new UserGetTask(this, true).start(new BalanceQueryCallback(this));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge_select);

		initViews();
		
		bindOptionClicks(); // 绑定点击事件
		
		if(!this.getString(R.string.carrier).equals("true")){
			// The taobao row is shown only when the carrier resource is "true".
			partLayout7.setVisibility(View.GONE);
		}

		item = (PayItem)getIntent().getSerializableExtra("payItem");
		if (item == null) {
			DebugLog.toastShort(context, "参数异常");
			// finish() does not end onCreate early, but nothing follows it here; onResume also
			// guards against a null item.
			finish();
		}
	}

	/**
	 * 跳转至充值页
	 */
	public static void launch(Context from, PayItem item) {
		Intent intent = new Intent(from, ChargeNewSelectActivity.class);
		intent.putExtra("payItem", item);
		from.startActivity(intent);
	}

	/**
	 * 绑定所有点击事件，和点击行为
	 */
	void bindOptionClicks() {
		ChargeNewSelectClickListener clickListener = new ChargeNewSelectClickListener(this);
		int clickIds[] = { R.id.ll_scrollview_detail_cmcc,
				R.id.ll_scrollview_detail_unicom, R.id.ll_scrollview_detail_telecom,
				R.id.ll_scrollview_detail_jingdu, R.id.ll_scrollview_detail_meituan,
				R.id.ll_scrollview_detail_taobao,R.id.ll_usercenter_scrollview_detail_webview,R.id.wx_bank };
		for (int clickId : clickIds) {
			findViewById(clickId).setOnClickListener(clickListener);
		}
	}

	/**
	 * 提交充值
	 */
	public void submitPayment() {
		if (User.isNoLogin(this)) {
			User.login(this);
		} else {
			String money = item.getMoney() + "";

			// 渠道号为1000时金额固定为0.02
			if ("1000".equals(SdkConfig.channelId)) {
				// 0.02+"" produces "0.02". Otherwise a money value of 30.0 gives "30.0".
				money = 0.02+"";
			}
			
			if (item != null) {
				new BankCardRequest(
						this, money, SHARE_URL).start(new SelectBankListCallback(this));
			}
		}
	}

	// 生成银行列表
	public void onBankListLoaded(List<Bank> bankList) {
		this.bankList = bankList;
		// 只有一个wappay渠道时不处理
		if (this.bankList.size() > 0) {
			if (this.bankList.size() == 1
					&& this.bankList.get(0).getMethod().equals("wappay")) {
				return;
			} else {
				if (User.isNoLogin(this)) {
					User.login(this);
				} else {
					String money = item.getMoney() + "";

					// 渠道号为1000时金额固定为0.02
					if ("1000".equals(SdkConfig.channelId)) {
						money = 0.02+"";
					}

					// 银行卡支付页：服务器给出的地址和表单（该金额的订单），在浏览器中打开
					Bank bank = this.bankList.get(0);
					BrowserLauncher.open(this, bank.getUrl() + (bank.getUrl().contains("?") ? "&" : "?") + bank.getFormdata());
				}
			}
		}
	}

	public void checkLogin() {
		if (User.isNoLogin(this)) {
			User.login(this);
		}
	}

	// ***************************** 支付开始************************************************
	void startPayment() {
		if (User.isNoLogin(this)) {
			User.login(this);
		} else {
			
			// 启动支付宝
			MobileSecurePayHelper mspManager = new MobileSecurePayHelper(this);
			// 检测安全支付服务及支付宝是否安装
			boolean result = mspManager.detectMobile_sp();
			if (result) {
				requestOrder();
			}
		}
	}
	
	/*****************************支付宝**********************************/
	AlipayPayRequest payOrderTask = null;
	String amount = "";
	String phoneNumber = "";
	String uid = "";
	// 接收支付宝支付结果
	Handler uiHandler = new SelectPayResultHandler(this);
	

	private void requestOrder() {
		
		// 渠道号为1000时金额固定为0.02
		if("1000".equals(SdkConfig.channelId)){
			amount ="0.02";
		}else{
			amount = (item.getMoney())+"";
		}
		 
		// The order string comes back through SelectAlipayCallback, which payWithSign accepts.
		payOrderTask = (AlipayPayRequest) new AlipayPayRequest(context, amount).start(new SelectAlipayCallback(this));
	}
	
	@TargetApi(Build.VERSION_CODES.FROYO)
	void payWithSign(String order){
		// The order is Base64-decoded and read with the platform default charset. This decode is
		// outside the try, so only failures from MobileSecurePayer reach the toast.
		String sign = new String(Base64.decode(order, Base64.DEFAULT).clone());
		
		try {
			MobileSecurePayer msp = new MobileSecurePayer();
			msp.pay(sign, uiHandler, 1, ChargeNewSelectActivity.this);
		} catch (Exception ex) {
			Toast.makeText(ChargeNewSelectActivity.this, R.string.remote_call_failed, Toast.LENGTH_SHORT).show();
		}
	}

	/*****************************支付宝**********************************/
	// 登录后跳转的地址
	String str1 = "";

	/**
	 * Builds JSON with uid, with pwd only if a stored User record is found, and with t set to "1".
	 * It encodes the JSON with encodeRequest, appends the result to the signed_url string and
	 * opens it in a browser. JSON or IO errors are rethrown as RuntimeException.
	 */
	void shareSignedUrl() {
		if (User.isNoLogin(this)) {
			User.login(this);
		} else {
			// 生成用户信息的JSONObject
			try {
				// 使下方的IOException捕获合法
				if (false) {
					throw (IOException) null;
				}
				JSONObject json = new JSONObject();
				uid = AppSettings.getUid();
				json.put("uid", uid);
				
				User user = EtSdkManager.messageHandler.findById(AppSettings.getUid(), User.class);
				if (user != null) {
					json.put("pwd", user.getPwd());
				}
				json.put("t", "1");
				
				// 编码数据传到网页
				String str = encodeRequest(json.toString());
				str1 = getString(R.string.signed_url) + str;
			} catch (JSONException e) {
				throw new RuntimeException("协议错误", e);
			} catch (IOException e) {
				throw new RuntimeException("加密错误", e);
			}
			
			// 转到登陆之后的链接 
			BrowserLauncher.open(this, str1);
		}
	}

	// 压缩后Base64编码
	public static String encodeRequest(String text) {
		// A null text is treated as an empty string. The bytes use the default charset and are
		// deflated before Base64 encoding.
		if (text == null)
			text = "";

		byte[] raw = text.getBytes();
		byte[] zc = ZipUtils.deflate(raw);
		String oo = new String(Base64Coder.encode(zc));
		return oo;
	}

	
	/**
	 * Same flow as ChargeNewActivity.openChargeEntry: titleRes and inforRes become strings before
	 * the card-entry screen is started.
	 */
	void openEntry(int type,int titleRes,int inforRes){
		// 检测登录
		if(User.isNoLogin(this)) {
			User.login(this);
		} else {
			// 跳转到下一步充值
			Intent i = new Intent(this, ChargeNewEntryActivity.class);
			i.putExtra("charge_type", type);
			i.putExtra("charge_title", getString(titleRes));
			i.putExtra("charge_infor", getString(inforRes));
			startActivity(i);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		DebugLogger.getInstance().log("充值");
		
		// 显示帐号，如果未登录，则提示未登录
		if (StringUtils.isEmpty(AppSettings.getUid())
				|| AppSettings.getUid().equals("")) {
			partTv10.setText("帐号：未登录");
		} else {
			partTv10.setText("帐号：" + AppSettings.getUid());
		}

		// 提示选择类型（参数异常时页面已关闭）
		if (item != null)
		partTv11.setText(Html.fromHtml("您已选择：" + item.getTitle()));

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchStartY = ev.getY();
			touchStartX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			float moveY = ev.getY();
			float moveX = ev.getX();
			// Angle of the move from the touch-down point. For example, dx=100 and dy=30 gives
			// atan(0.3)=0.29, which is flattened, while dy=100 gives 0.785, which passes
			// unchanged. With dx=0, the float division gives infinity and the angle is π/2, so the
			// move is unchanged; 0/0 gives NaN, the comparison is false, and the move is also
			// unchanged.
			double rate = Math.abs(Math.atan((moveY - touchStartY)
					/ (moveX - touchStartX)));
			if (rate - maxTouch < 0) {
				// Shifting by touchStartY minus the current Y puts the event back at the start Y,
				// so child views see a purely horizontal move.
				ev.offsetLocation(0, touchStartY - ev.getY());
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
