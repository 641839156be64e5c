/*
 * Verification-code step of registration. It takes the number from the "INTENT_NUMBER" extra,
 * submits the typed code through RegVerifyTask, and offers a resend through RegManuTask. A
 * database value "verify" equal to "0" marks the daily limit: no countdown runs and the hint shows
 * the limit message. Otherwise, a 60-second ResendCountDownTimer hides the resend link until it
 * finishes and calls showResendOption. An SMS broadcast receiver is registered in onCreate and
 * unregistered in onDestroy, and receiverRegistered ensures it is registered at most once.
 */
package net.ot24.et.zhongletong.ui.login;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.request.RegManuTask;
import net.ot24.et.logic.request.RegVerifyTask;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.sqtlib.ui.MainActivity;
import net.ot24.et.sqtlib.ui.login.RegistedGuideActivity;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.StringUtils;
import net.ot24.et.zhongletong.R;

public class SimpleRegisterVerifyActivity extends BaseActivity
{
	TextView titleText;
	LinearLayout hintLayout;
	LinearLayout backLayout;
	Button backButton;
	Button closeButton;
	String phoneNumber;
	/**
	 * Non-null while a countdown is running; ResendCountDownTimer sets it back to null when it
	 * finishes.
	 */
	CountDownTimer resendTimer;
	TextView hintText;
	private TextView resendLink;
	EditText codeInput;
	boolean smsEnabled = true;
	/**
	 * Guards both directions, since registering twice is avoided and Android throws when
	 * unregistering a receiver that is not registered.
	 */
	boolean receiverRegistered = false;
	/**
	 * Receiver for incoming SMS broadcasts, built with this activity so it can reach the screen.
	 */
	BroadcastReceiver smsReceiver = new SmsCodeReceiver(this);
	String successMessage = "恭喜您，话费已到账，打个电话体验下吧！";
	RegVerifyTask verifyTask = null;
	
	public void initViews() {
		titleText = (TextView) findViewById(R.id.tv_common_title);
		hintLayout = (LinearLayout) findViewById(R.id.ll_common_title);
		backLayout = (LinearLayout) findViewById(R.id.ll_common_back);
		backButton = (Button) findViewById(R.id.btn_common_back);
		closeButton = (Button) findViewById(R.id.btn_common_notice);
	    hintText = (TextView) findViewById(R.id.tv_registVerify_hint);
	    resendLink = (TextView) findViewById(R.id.tv_submitVerify_select);
	    codeInput = (EditText) findViewById(R.id.et_verifyCode);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_sqt_simple_register_verify);
		initViews();
		setupTitleAndBack();
		phoneNumber = (String)getIntent().getSerializableExtra("INTENT_NUMBER");
		bindSubmitButton();
		// The limit value is stored as a String; "0" means no more codes today, so only the limit
		// message is shown.
		if(!StringUtils.isEqual("0", (String) EtSdkManager.database.get("verify"))){
			startResendTimer();
		}else{
			showResendOption();
		}
		registerSmsReceiver();
	}

	private void setupTitleAndBack() {
        titleText.setText("验证");
        hintLayout.setVisibility(View.GONE);
        backButton.setText("返回");
        backLayout.setOnClickListener(new VerifyFinishClickListener(this));
        backButton.setOnClickListener(new VerifyBackClickListener(this));
    }
	
	 void registerSmsReceiver()
	 {
	        if ( !receiverRegistered ){
	            // Incoming-SMS action; priority 1000 puts this receiver ahead of lower-priority
	            // receivers of that broadcast.
	            IntentFilter intentFilter = new IntentFilter( "android.provider.Telephony.SMS_RECEIVED");
	           intentFilter.setPriority(1000);
	            this.registerReceiver( this.smsReceiver, intentFilter);
	            DebugLog.logInfo( "registerReceiver(smsReceiver,intentFilter);");
	            receiverRegistered = true;
	            Log.i("see", "beginWaitSms !!!");
	        }
	    }
	 
	 void unregisterSmsReceiver()
	    {
	        if ( receiverRegistered ){
	            unregisterReceiver( smsReceiver );
	            receiverRegistered = false;
	        }
	    }
	 
	 void goToMainActivity( ) {
			
			Intent intent = new Intent(SimpleRegisterVerifyActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
	 }
	 
	/**
	 * The layout's next button is handed a VerifyResendClickListener holding this activity.
	 */
	private void bindSubmitButton()
	{
		((Button)findViewById(R.id.bt_verify_next)).setOnClickListener(new VerifyResendClickListener(this));
	}
	
	/**
	 * An empty code shows an error dialog and sends nothing. Otherwise, the code is submitted for
	 * the stored number and two tracking events are logged.
	 */
	protected void onSubmitCode() {
		String code = codeInput.getText().toString();
        	if(StringUtils.isEmpty(code)){
        		EtSdkManager.dialogManager.showPage(TrackingEvent.RegisterVerifyActivity_CheckNum_IsEmpty.ordinal(), 
        				new DialogHelper(this).setTitle(getString(R.string.sqt_dialog_title_error)).setMessage("验证号码不能为空").showWithListener(new VerifyDialogListener(this)));
        	}else{
        		submitCode(code);
				EtSdkManager.deviceInfoProvider.logEvent(this, "sqt010");
				EtSdkManager.deviceInfoProvider.logEvent(this, "sqt011");
        	}
	}
	
	private void submitCode(String code){
		verifyCode(phoneNumber,code);
	}
	
	
	/**
	 * Region is fixed to "CN"; the outcome is handled by RegisterVerifyCallback.
	 */
	private void verifyCode(final String phone, final String code) {
		verifyTask = (RegVerifyTask)new RegVerifyTask(this, "CN", phone, code).start(new RegisterVerifyCallback(this));
	}
	
	/**
	 * Rechecks the limit because requestCode also calls this method. An existing timer is left
	 * running, so repeated taps during a countdown do not restart the 60 seconds.
	 */
	private void startResendTimer()
	{
		if(StringUtils.isEqual("0", (String) EtSdkManager.database.get("verify"))){
			showResendOption();
		}else{
			resendLink.setVisibility(View.GONE);
			if(resendTimer == null){
				// 60000 ms in total with 1000 ms ticks, so the hint counts down about once per
				// second.
				resendTimer = new ResendCountDownTimer(this,60000,1000);
				resendTimer.start();
			}
		}
	}
	
	/**
	 * Starts the countdown before the request, so the resend link hides immediately. The request
	 * outcome goes to VerifySendCallback.
	 */
	final void requestCode(final String phone){
		startResendTimer();

			RegManuTask sendRegister = (RegManuTask)new RegManuTask(this, "CN", phone).start(new VerifySendCallback(this));
	}

	/**
	 * First completion, where IdExit is "false", opens the guide screen and stores "true". Later
	 * completions show the success toast. Either way, only this screen is finished.
	 */
	final void exitToGuide() {
		if(StringUtils.isEqual("false", AppSettings.getIdExit())){
			startActivity(new Intent(SimpleRegisterVerifyActivity.this,RegistedGuideActivity.class));
			AppSettings.setIdExit("true");
		} else{
			DebugLog.toastLong(this, successMessage);
		}
		finish();
	}

	/**
	 * At the limit, the resend link is hidden and the hint names the hotline. Otherwise, the link
	 * is shown with link styling and a click listener.
	 */
	final void showResendOption(){
		if(StringUtils.isEqual("0", (String) EtSdkManager.database.get("verify"))){
			hintText.setText("今天获取验证码的次数已达到上限，如有疑问请联系客服："+getString(R.string.sqt_msg_customer_hotline_number));
			resendLink.setVisibility(View.GONE);
		}else{
			hintText.setText("如未收到验证码请点击");
			 resendLink.setVisibility(View.VISIBLE);
			 resendLink.setText(Html.fromHtml("<a><u>重新获取验证码</u></a>")); 
			 resendLink.setMovementMethod(LinkMovementMethod.getInstance());
			 resendLink.setTextColor( Color.BLUE );
			 resendLink.setOnClickListener(new RegisterVerifyButtonListener(this));
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering here keeps the receiver from outliving the activity.
		unregisterSmsReceiver();
	}
}
