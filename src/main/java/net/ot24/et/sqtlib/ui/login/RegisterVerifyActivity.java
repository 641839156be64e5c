/*
 * Verification-code step of manual registration. onCreate reads the phone number from the
 * INTENT_NUMBER extra and binds the verify button. Depending on the "verify" value in the SDK
 * database, it then either shows the resend state or starts a 60-second countdown, and it
 * registers an SMS receiver that fills the code box from incoming messages. A verify click submits
 * the typed code through RegVerifyTask, while sendCode restarts the countdown and asks RegManuTask
 * for a new code. The receiverRegistered flag keeps register and unregister calls paired, and
 * onDestroy releases the receiver.
 */
package net.ot24.et.sqtlib.ui.login;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.method.LinkMovementMethod;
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
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.MainActivity;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.DeviceUtils;
import net.ot24.et.utils.StringUtils;

/**
 * 手动-验证码验证类
 * 
 */
public class RegisterVerifyActivity extends BaseActivity 
{
	//////////////////////////////////////////////////////////
	//
	//  Fields
	//
	//////////////////////////////////////////////////////////

	EditText codeInput;
	private TextView resendText;
	TextView verifyTipText;

	String phoneNumber;

	/**
	 * Non-null only while a countdown runs; ResendCountDownTimer sets it back to null in onFinish,
	 * so startCountDown can create a fresh timer.
	 */
	CountDownTimer countDownTimer;

	TextView titleText;

	LinearLayout titleRightLayout; 
	LinearLayout titleBackLayout;

	Button titleBackButton;
	Button titleRightButton;

	boolean enabled = true;

	/**
	 * Tracks the receiver's state, because unregisterReceiver throws IllegalArgumentException for
	 * a receiver that is not registered.
	 */
	boolean receiverRegistered = false;
	/**
	 * Created by a field initializer before onCreate runs; it holds this activity so it can write
	 * into codeInput.
	 */
	BroadcastReceiver smsReceiver = new SmsReceiver(this);

	/**
	 * Resolved while the activity is being constructed, before onCreate, through the context that
	 * DeviceUtils returns rather than through this activity.
	 */
	String successMessage = DeviceUtils.getContext().getString(R.string.register_re_success);

	public void initViews() {
		titleText = (TextView) findViewById(R.id.view_title);
		titleRightLayout = (LinearLayout) findViewById(R.id.view_title_right_lyt); 
		titleBackLayout = (LinearLayout) findViewById(R.id.view_title_back_lyt);
		titleBackButton = (Button) findViewById(R.id.view_title_back);
		titleRightButton = (Button) findViewById(R.id.view_title_right);
		verifyTipText = (TextView) findViewById(R.id.register_verify_tip);
		resendText = (TextView) findViewById(R.id.register_verify_text);
		codeInput = (EditText) findViewById(R.id.register_verify_num_edit);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Requested before setContentView, since window features cannot be requested once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register_verify);

		initViews();

		setupTitle();

		Intent i = getIntent();
		// Null when the extra is missing; the value is passed unchanged to RegVerifyTask when a
		// code is submitted.
		phoneNumber = (String) i.getSerializableExtra("INTENT_NUMBER");

		setupVerifyButton();
		// A stored verify of "0" shows the limit message at once and starts no countdown; any
		// other value starts the countdown.
		if (StringUtils.isEqual("0", (String)EtSdkManager.database.get("verify"))){
			showResendState();
		}else {
			startCountDown();
		}

		// Registered after initViews, because the receiver writes into codeInput.
		registerSmsReceiver();
	}

	//////////////////////////////////////////////////////////
	//
	//  Initializings
	//
	//////////////////////////////////////////////////////////

	private void setupTitle() 
	{ 
		titleText.setText(getString(R.string.manu_yan));

		titleRightLayout.setVisibility(View.GONE);

		titleBackButton.setText(getString(R.string.btn_back));

		titleBackLayout.setOnClickListener(new RegisterVerifyFinishListener(this));
		titleBackButton.setOnClickListener(new BackClickListener(this));
	}

	void unregisterSmsReceiver() 
	{
		if (receiverRegistered) 
		{
			unregisterReceiver(smsReceiver);
			receiverRegistered = false;
		}
	}

	void registerSmsReceiver() 
	{
		if (!receiverRegistered) 
		{
			IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
			// Listens for the platform's incoming-SMS broadcast with a high priority among ordered
			// receivers.
			intentFilter.setPriority(1000);
			registerReceiver(smsReceiver, intentFilter);

			DebugLog.logInfo("registerReceiver(smsReceiver,intentFilter);");
			receiverRegistered = true;
		}
	}
	//////////////////////////////////////////////////////////
	//
	//  Navigating
	//
	//////////////////////////////////////////////////////////

	void goToMain() 
	{
		Intent i = new Intent(this, MainActivity.class);
		startActivity(i);
		finish();
	}

	//////////////////////////////////////////////////////////
	//
	//  Overriding
	//
	//////////////////////////////////////////////////////////

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The flag check inside makes this a no-op if the receiver was already released.
		unregisterSmsReceiver();
	}

	//////////////////////////////////////////////////////////
	//
	//  Entering
	//
	//////////////////////////////////////////////////////////

	private void setupVerifyButton() 
	{
		Button button = (Button) findViewById(R.id.register_verify_btn);
		button.setOnClickListener(new VerifyClickListener(this));
	}

	protected void onVerifyClick() 
	{
		String verifyCode = codeInput.getText().toString();

		// An empty code shows a tip dialog and sends nothing; otherwise the code is submitted, the
		// sqt010 event is logged and the timed sqt011 event begins.
		if (StringUtils.isEmpty(verifyCode)) 
		{
			EtSdkManager.dialogManager.showPage(TrackingEvent.RegisterVerifyActivity_CheckNum_IsEmpty.ordinal(),
					new DialogHelper(this).setTitle(getString(R.string.common_tip))
					.setMessage(getString(R.string.verify_captcha_null))
					.showWithListener(new EmptyCaptchaDialogListener(this)));
		}
		else
		{
			submitCode(verifyCode);
			EtSdkManager.deviceInfoProvider.logEvent(RegisterVerifyActivity.this, "sqt010");
			EtSdkManager.deviceInfoProvider.onEventBegin(RegisterVerifyActivity.this, "sqt011");
		}
	}

	private void submitCode(String code)
	{
		verifyCode(phoneNumber, code);
	}

	//////////////////////////////////////////////////////////
	//
	//  Starting/Resending
	//
	//////////////////////////////////////////////////////////

	private void startCountDown() 
	{
		// Rechecked here because sendCode also calls this method. "0" shows the limit message
		// instead of counting; otherwise the resend link is hidden until the timer ends, and an
		// existing timer keeps running rather than being restarted.
		if (StringUtils.isEqual("0", (String)EtSdkManager.database.get("verify"))) {
			showResendState();
		}else{
			resendText.setVisibility(View.GONE);
			if (countDownTimer == null) 
			{
				// 60000 ms with 1000 ms ticks, so the tip updates about once a second for one
				// minute.
				countDownTimer = new ResendCountDownTimer(this, 60000L, 1000L);
				countDownTimer.start();
			}
		}
	}

	final void sendCode(String uid) 
	{
		// The countdown starts before the request is sent; VerifyTaskCallback shows the resend
		// state again if the request fails.
		startCountDown();

		RegManuTask task = (RegManuTask) new RegManuTask(this, "CN", uid)
		.start(new VerifyTaskCallback(this));
	}

	//////////////////////////////////////////////////////////
	//
	//  Ending
	//
	//////////////////////////////////////////////////////////

	final void finishWithNav() 
	{
		// Same once-only guide rule as the manual registration screen's exit, but here only this
		// screen is finished.
		if (StringUtils.isEqual("false", AppSettings.getIdExit()))
		{
			Intent i = new Intent(this, RegistedGuideActivity.class);
			startActivity(i);
			AppSettings.setIdExit("true");
		}
		else {
			DebugLog.toastLong(this, successMessage);
		}

		finish();
	}

	//////////////////////////////////////////////////////////
	//
	//  Verifying RegVerifyTask
	//
	//////////////////////////////////////////////////////////

	RegVerifyTask verifyTask = null;

	private void verifyCode(String uid, String code) 
	{
		// The result arrives at RegisterVerifyTaskCallback, and the started task is kept in
		// verifyTask.
		RegVerifyTask task = (RegVerifyTask) new RegVerifyTask(this, "CN", uid, code)
		.start(new RegisterVerifyTaskCallback(this));      
		verifyTask = task;
	}

	//////////////////////////////////////////////////////////
	//
	//  Tip state
	//
	//////////////////////////////////////////////////////////
	final void showResendState() 
	{
		// With verify "0", the tip shows the verify_captcha_max text followed by the service
		// phone, and no resend link is offered. Otherwise the tip shows verify_captcha_no and a
		// blue underlined resend link appears, whose clicks go to RegisterVerifySubmitListener.
		if (StringUtils.isEqual("0", (String)EtSdkManager.database.get("verify"))) {
			verifyTipText.setText(getString(R.string.verify_captcha_max) + getString(R.string.common_service_phone));
			resendText.setVisibility(View.GONE);
		}else {
			verifyTipText.setText(getString(R.string.verify_captcha_no));
			resendText.setVisibility(View.VISIBLE);
			resendText.setText(Html.fromHtml("<a><u>" + getString(R.string.verify_captcha_again) + "</u></a>"));
			resendText.setMovementMethod(LinkMovementMethod.getInstance());
			resendText.setTextColor(Color.BLUE);
			resendText.setOnClickListener(new RegisterVerifySubmitListener(this));
		}
	}
}
