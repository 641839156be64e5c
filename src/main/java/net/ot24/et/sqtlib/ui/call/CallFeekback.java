/*
 * Shows the post-call feedback screen. It reads the call duration and cost from the intent extras
 * "useTime" and "useMoney" and appends them to localized labels. A stored score above 9 picks the
 * two-button layout; any other score picks the single button. Rating areas and buttons are wired
 * to separate listener classes, and finishWithThanks shows a thank-you toast before closing.
 */
package net.ot24.et.sqtlib.ui.call;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.utils.DebugLog;

public class CallFeekback extends BaseActivity {
	LinearLayout goodLayout,normalLayout,badLayout,twoButtonLayout,oneButtonLayout;
	Button closeButton,twoButton1,twoButton2;
	TextView timeText,payText;
	String useTime,useMoney;
	int score;
	
	public void findViews() {
	closeButton = (Button)findViewById(R.id.call_feedback_close_btn);
	twoButton1 = (Button)findViewById(R.id.call_feedback_two_btn1);
	twoButton2 = (Button)findViewById(R.id.call_feedback_two_btn2);
	oneButtonLayout = (LinearLayout)findViewById(R.id.call_feedback_one_btn_ly);
	twoButtonLayout = (LinearLayout)findViewById(R.id.call_feedback_two_btn_ly);
	goodLayout = (LinearLayout)findViewById(R.id.call_feedback_good_layout);
	normalLayout = (LinearLayout)findViewById(R.id.call_feedback_normal_layout);
	badLayout = (LinearLayout)findViewById(R.id.call_feedback_bad_layout);
	timeText = (TextView)findViewById(R.id.call_feedback_time_text);
	payText = (TextView)findViewById(R.id.call_feedback_pay_text);
	}
	
	private void readIntent() {
		Intent intent = getIntent();
		useTime = intent.getStringExtra("useTime");
		useMoney = intent.getStringExtra("useMoney");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    // findViews and readIntent must run before setupRating and showBillInfo, which use the
	    // view and text fields they set.
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_call_feedback);
		findViews();
		readIntent();
		setupRating();
		showBillInfo();
		EtSdkManager.deviceInfoProvider.logEvent(this, "sqt087") ;//显示反馈界面
	}

	/**
	 * 显示订单信息
	 */
	private void showBillInfo() {
		// A missing extra comes back from getStringExtra as null, and string concatenation then
		// shows the text "null".
		timeText.setText(getString(R.string.calla_call_time)+useTime);
		DebugLog.logInfo(useMoney);
		payText.setText(getString(R.string.calla_call_use)+useMoney);
	} 

	private void setupRating() {
		score = AppSettings.getCallFeekback();
		// 根据评分展示布局
		if(score >9){ // 展示两个按钮
			twoButtonLayout.setVisibility(View.VISIBLE);
			oneButtonLayout.setVisibility(View.GONE);
		}else{ // 展示一个按钮
			twoButtonLayout.setVisibility(View.GONE);
			oneButtonLayout.setVisibility(View.VISIBLE);
		}
		goodLayout.setOnClickListener(new CallFeedbackGoodListener(CallFeekback.this));
		normalLayout.setOnClickListener(new CallFeedbackNormalListener(CallFeekback.this));
		badLayout.setOnClickListener(new CallFeedbackBadListener(CallFeekback.this));
		closeButton.setOnClickListener(new CallFeedbackCloseListener(CallFeekback.this));
		twoButton1.setOnClickListener(new CallFeedbackDoneListener(CallFeekback.this));
		twoButton2.setOnClickListener(new CallFeedbackReportListener(CallFeekback.this));
	}

	protected void finishWithThanks() {
		DebugLog.toastShort(CallFeekback.this, getString(R.string.calla_yhank_you));
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();		
	}

	@Override
	public void onBackPressed() {
		// Leaving with back logs the not-rated event before closing.
		EtSdkManager.deviceInfoProvider.logEvent(this, "sqt086") ;//未对通话进行评价
		finish();
	}
	
}
