/*
 * Phone-number step of registration. The user enters a number, validatePhone checks it against
 * three formats, and a valid number either ends the flow at once when it equals the stored uid or
 * starts a RegManuTask whose callback receives the number. finishRegistration is the shared exit:
 * it opens a guide screen the first time, tracked by the IdExit setting, and otherwise shows a
 * toast. It then finishes the login and verify screens found on the activity stack, and finally
 * itself. An "ACCOUNT" extra prefills the field, and a "hide_back" extra with that same value
 * hides the back row.
 */
package net.ot24.et.zhongletong.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.request.RegManuTask;
import net.ot24.et.logic.request.RegOptionTask;
import net.ot24.et.logic.request.RegSmsTask;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.sqtlib.ui.login.RegistedGuideActivity;
import net.ot24.et.sqtlib.ui.view.MyDrawFragment;
import net.ot24.et.sqtlib.ui.view.SlideAction;
import net.ot24.et.ui.base.ActivityStack;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.StringUtils;
import net.ot24.et.zhongletong.R;

public class SimpleRegisterManuActivity extends BaseActivity {

	MyDrawFragment drawFragment;
	/**
	 * Display height in pixels, handed to the draw fragment together with its scroll listener.
	 */
	int screenHeight;
	ImageView logoImage;
	EditText phoneInput;
	Button nextButton;
	Button backButton;
	Button secondButton;
	LinearLayout hintLayout;
	TextView titleText;
	LinearLayout backLayout;
	TextView loginLink;
	/**
	 * Number from the launching intent's "ACCOUNT" extra, copied into the phone field when it is
	 * not empty.
	 */
	String accountFromIntent;
	String tempNumber;
	String tempCode;
	String savedNumber;
	Handler handler2 = new Handler();
	RegSmsTask  registerTask = null;
	RegOptionTask  checkTask = null;
	/**
	 * Toast text used by finishRegistration when the guide screen has already been shown once.
	 */
	String successMessage = "恭喜您，话费已到账，打个电话体验下吧！";
	boolean flag = true;
	SlideAction drawMode = SlideAction.hide;
	/**
	 * Last code-sending request started by requestVerifyCode.
	 */
	RegManuTask  sendCodeTask = null;
	
	public void initViews()
	{
		logoImage = (ImageView)findViewById(R.id.iv_drawLogo);
		phoneInput = (EditText)findViewById(R.id.et_registerNum_input);
		nextButton = (Button)findViewById(R.id.btn_register_next);
		loginLink = (TextView)findViewById(R.id.register_tips_text);
		titleText = (TextView)findViewById(R.id.tv_common_title);
		hintLayout = (LinearLayout)findViewById(R.id.ll_common_title);
		backLayout = (LinearLayout)findViewById(R.id.ll_common_back);
		backButton = (Button)findViewById(R.id.btn_common_back);
		secondButton = (Button)findViewById(R.id.btn_common_notice);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Must precede setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_sqt_simple_register_manu);
		initViews();
		if(StringUtils.isNotEmpty("ACCOUNT")){
			accountFromIntent = (String)getIntent().getSerializableExtra("ACCOUNT");
		}
		setupViews();
		EtSdkManager.deviceInfoProvider.logEvent(this, "sqt006");
	}
	
	void setupViews()
	{
		setupDrawFragment();
		fillSavedPhone();
		setupNextButton();
		setupLoginLink();
		setupTitleAndButtons();
		// Called last, after all fields are filled and bound.
		hideSoftInput();
	}
	
	private void setupDrawFragment()
	{
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		drawFragment = (MyDrawFragment)findViewById(R.id.registerPullView);
		drawFragment.setScrollListener(screenHeight, new RegisterViewStateListener(this));
	}
	
	private void fillSavedPhone( ) {
		
		if(StringUtils.isNotEmpty(accountFromIntent)){
			phoneInput.setText(accountFromIntent);
		}

	}

	private void setupTitleAndButtons() {
		titleText.setText(getString(R.string.sqt_title_phone_verify));
		hintLayout.setVisibility(View.GONE);
		backButton.setText("返回");
		// The back row and the back button get separate listeners, so either one can be tapped.
		backLayout.setOnClickListener(new RegisterFinishClickListener(this));
		backButton.setOnClickListener(new RegisterBackClickListener(this));
		// Only the exact value "hide_back" hides the row; a missing extra or any other value
		// leaves it visible.
		String hideBack = getIntent().getStringExtra("hide_back");
		if ("hide_back".equals(hideBack)) {
			backLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * The string "false" in IdExit marks the first completion: it opens RegistedGuideActivity and
	 * stores "true", so later completions show the toast instead. Finishing the other flow screens
	 * before this one means none of them remains to go back to.
	 */
	final void finishRegistration(){
		if(StringUtils.isEqual("false", AppSettings.getIdExit())){
			startActivity(new Intent(SimpleRegisterManuActivity.this,RegistedGuideActivity.class));
			AppSettings.setIdExit("true");
		} else{
			DebugLog.toastLong(this, successMessage);
		}
		//finish SimpleLoginActivity
		SimpleLoginActivity loginAct = ActivityStack.getInstance().getActivity(SimpleLoginActivity.class);
		if (loginAct != null) loginAct.finish();
		//finish SimpleRegisterVerifyActivity
		SimpleRegisterVerifyActivity verifyAct = ActivityStack.getInstance().getActivity(SimpleRegisterVerifyActivity.class);
		if (verifyAct != null) verifyAct.finish();

		finish();
		return;
	}
	
	private void setupNextButton()
	{
		bindNextButton();
	}
	
	private void bindNextButton()
	{
		nextButton.setOnClickListener(new RegisterSubmitClickListener(this));
	}
	
	private void setupLoginLink()
	{
		final String registerLinkText = "<a><u>立即登录</u></a>";
		
		loginLink.setText(Html.fromHtml(registerLinkText));
		loginLink.setMovementMethod(LinkMovementMethod.getInstance());
		loginLink.setTextColor( Color.BLUE );
		loginLink.setOnClickListener(new RegisterToLoginClickListener(this));
	}

	/**
	 * A number failing the format check gets an error dialog. A valid number goes to
	 * handlePhoneCheck.
	 */
	protected void validatePhone(String phone) {
		if( phone.length()<1 ){
			EtSdkManager.dialogManager.showPage(TrackingEvent.RegisterManuActivity_CheckNum_Lenght.ordinal(), 
					new DialogHelper(this).setTitle(R.string.common_input_error).setMessage(getString(R.string.sqt_dialog_msg_phone_error)).showWithListener(new RegisterCancelDialogListener(this)));
		}
		if(!isValidPhone(phone)){
			EtSdkManager.dialogManager.showPage(TrackingEvent.RegisterManuActivity_CheckNum_Format.ordinal(), 
					new DialogHelper(this).setTitle(R.string.common_input_error).setMessage(getString(R.string.sqt_dialog_msg_account_error)).showWithListener(new RegisterConfirmDialogListener(this)));
		} else {
				handlePhoneCheck(phone);
		}
	}

	/**
	 * A number equal to the stored uid is already this device's account, so the flow ends without
	 * any request.
	 */
	private void handlePhoneCheck(String phone) {
		if(StringUtils.isEqual(phone, AppSettings.getUid())){
			finishRegistration();	
		} else {
			requestVerifyCode( phone); 
		}
	}

	/**
	 * Region is fixed to "CN"; the callback receives the number so it can carry it into the next
	 * step.
	 */
	private void requestVerifyCode(final String phone) {
		sendCodeTask = (RegManuTask)new RegManuTask(this, "CN", phone).start(new RegisterManuResultCallback(this,phone));
	}
	
	/**
	 * Returns true when any of three patterns matches the whole string. For example, "0101234567"
	 * is 0 plus 9 digits and matches p1, "13800138000" is 1 plus 10 digits and matches p2, and
	 * "008613800138000" is 00 plus 13 digits and matches p3. "12345" matches none.
	 */
	private boolean isValidPhone(String phone) {
		Pattern p1 = Pattern.compile("^(0)\\d{9,11}$");// 固定电话
		Matcher m1 = p1.matcher(phone);

		Pattern p2 = Pattern.compile("^(1)\\d{10}$");
		Matcher m2 = p2.matcher(phone);

		Pattern p3 = Pattern.compile("^(00)\\d{9,14}$");
		Matcher m3 = p3.matcher(phone);

		if (m1.matches() || m2.matches() || m3.matches()) {
			return true;
		} else {
			return false;
		}
	}
}
