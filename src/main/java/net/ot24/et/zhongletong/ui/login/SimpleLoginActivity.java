/*
 * Login screen that reads the account and password fields, checks that both are digit strings of
 * bounded length, and starts a HandLoginTask whose result goes to LoginResultCallback. onCreate
 * must inflate the layout and run initViews before setupViews, because every binding step uses the
 * view fields found there. An "ACCOUNT" extra in the launching intent prefills the account field.
 * Clicks go to listener classes in this package, each given this activity. attemptLogin,
 * openForgotPassword and onLoginSuccess are the package-visible entry points. On success, the
 * screen opens the main activity and finishes any registration screens still on the activity
 * stack.
 */
package net.ot24.et.zhongletong.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import net.ot24.et.logic.request.HandLoginTask;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.sqtlib.ui.MainActivity;
import net.ot24.et.sqtlib.ui.setting.more.GetPwdActivity;
import net.ot24.et.ui.base.ActivityStack;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.StringUtils;
import net.ot24.et.zhongletong.R;

public class SimpleLoginActivity extends BaseActivity{

	private EditText passwordInput;
	private Button backButton,loginButton,forgotPasswordButton;
	private LinearLayout noticeLayout;
	private TextView registerLinkView;
	private TextView noticeText;
	/**
	 * Snapshot of the account field text; it is refreshed in openForgotPassword before it is
	 * forwarded.
	 */
	String inputAccount;
	/**
	 * Account passed in by the launching intent; it is used only to prefill the account field, and
	 * null leaves the field as inflated.
	 */
	String savedAccount;
	EditText accountInput;
	/**
	 * Request started by the last attemptLogin that passed validation; it stays null until then.
	 */
	HandLoginTask loginTask = null;
	
	/**
	 * Must run after setContentView, since findViewById only finds views of the inflated layout.
	 */
	public void initViews()
	{
		accountInput = (EditText)findViewById(R.id.et_login_username);
		passwordInput = (EditText)findViewById(R.id.et_login_pwd);
		backButton = (Button)findViewById(R.id.btn_backto);
		loginButton = (Button)findViewById(R.id.btn_login);
		forgotPasswordButton = (Button)findViewById(R.id.btn_getPwd);
		noticeLayout = (LinearLayout)findViewById(R.id.ll_showNote);//根据uid判断这个是否显示
		registerLinkView = (TextView)findViewById(R.id.tv_register);
		noticeText = (TextView)findViewById(R.id.tv_failed);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, which is why
		// this line comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_sqt_simple_login);
		initViews();

		if(StringUtils.isNotEmpty("ACCOUNT")){
			// Read as a Serializable and cast to String; an absent extra gives null, which
			// fillSavedAccount skips.
			savedAccount = (String)getIntent().getSerializableExtra("ACCOUNT");
		}
		// Runs before setupViews, so it captures the field before any saved account is filled in.
		readAccountInput();
		setupViews();	
	}
	
	private void readAccountInput()
	{
		inputAccount = accountInput.getText().toString();
	}
	
	void setupViews() 
	{
		fillSavedAccount();//根据 getSerializableExtra("ACCOUNT") 判断
		bindBackButton();
		bindLoginButton();
		bindForgotPasswordButton();
		setupRegisterLink();
		updateNotice();
	}
	
	private void bindBackButton()
	{
		backButton.setOnClickListener(new CloseLoginListener(this));
	}
	
	private void updateNotice()
	{
		// With a stored uid, the notice row is hidden even though its text is set. Without a uid,
		// the row is shown with the password notice text.
		if(StringUtils.isNotEmpty(AppSettings.getUid())) {
			noticeLayout.setVisibility(View.GONE);
			noticeText.setText(R.string.sqt_login_notice_text);
		}else{
			noticeLayout.setVisibility(View.VISIBLE);
			noticeText.setText(R.string.sqt_login_password_notice_text);
		}
	}
	
	private void fillSavedAccount()
	{
		if(StringUtils.isNotEmpty(savedAccount)){
			accountInput.setText(savedAccount);
		}
	}
	
	private void bindForgotPasswordButton() 
	{
		forgotPasswordButton.setOnClickListener(new LoginActionClickListener(this));
	}

	/**
	 * Forwards whatever is typed in the account field under "ACCOUNT", so the password recovery
	 * screen can start with the same number.
	 */
	final void openForgotPassword()
	{
		inputAccount = accountInput.getText().toString();
		Intent intent = new Intent(this,GetPwdActivity.class);
		intent.putExtra("ACCOUNT",inputAccount);
		startActivity(intent);
		EtSdkManager.deviceInfoProvider.logEvent(this, "sqt018");
	}
	
	private void bindLoginButton()
	{
		loginButton.setOnClickListener(new LoginStatClickListener(this) );
	}

	/**
	 * Checks the account first, then the password. Each failure shows an error dialog registered
	 * under its own TrackingEvent ordinal and returns before any request is made. A HandLoginTask
	 * with region "CN" starts only when both checks pass.
	 */
	final void attemptLogin() 
	{
		String account  = accountInput.getText().toString();
		if (!isValidAccount(account)){
			EtSdkManager.dialogManager.showPage(TrackingEvent.LoginActivity_OnLoginBtnClick_ValidateLoginName.ordinal(), 
					new DialogHelper(this).setTitle(getString(R.string.sqt_dialog_title_error))
			.setMessage(getString(R.string.sqt_dialog_msg_account_error)).showWithListener(new LoginIgnoreDialogListener(this)));
			return;
		}
		String password = passwordInput.getText().toString();
		if( !isValidPassword( password ) ){
			EtSdkManager.dialogManager.showPage(TrackingEvent.LoginActivity_OnLoginBtnClick_validateLoginPwd.ordinal(),
					new DialogHelper(this).setTitle(getString(R.string.sqt_dialog_title_error))
					.setMessage(getString(R.string.sqt_dialog_msg_password_error)).showWithListener(new LoginDismissDialogListener(this)));
			return;
		}
		loginTask = (HandLoginTask)new HandLoginTask(this,"CN", account, password).start(new LoginResultCallback(this));
	}
	
	/**
	 * Digits only, 5 to 13 characters: "13800138000" passes, "1234" is too short, and "12a45"
	 * fails the digit check. An empty string always fails on length.
	 */
	private boolean isValidAccount(String account) 
	{
		return StringUtils.isDigits(account) && account.length()>=5 && account.length()<=13 ;
	}
	/**
	 * Digits only, 6 to 12 characters: "123456" passes and "12345" fails.
	 */
	private boolean isValidPassword(String password) 
	{
		return StringUtils.isDigits(password) && password.length()>=6 && password.length()<=12 ;
	}
	
	/**
	 * Opens the main screen, then finishes the registration screens if ActivityStack still holds
	 * them (null when absent) and finally this screen, so Back from the main screen does not land
	 * in the login or registration flow.
	 */
	final void onLoginSuccess()
	{
		hideSoftInput();
		startActivity(new Intent(this,MainActivity.class));
		
		SimpleRegisterManuActivity manuAct = ActivityStack.getInstance().getActivity(SimpleRegisterManuActivity.class);
		if (manuAct != null) manuAct.finish();
		
		SimpleRegisterVerifyActivity verifyAct = ActivityStack.getInstance().getActivity(SimpleRegisterVerifyActivity.class);
		if (verifyAct != null) verifyAct.finish();
		
		finish();
	}
	
	private void setupRegisterLink()
	{
		// The anchor has no href; the markup only gives the text link styling, and the click is
		// handled by the listener set in bindRegisterLink.
		final String registerLinkText = "<a><u>立即注册</u></a>";
		
		registerLinkView.setText(Html.fromHtml(registerLinkText));
		registerLinkView.setMovementMethod(LinkMovementMethod.getInstance());
		registerLinkView.setTextColor( Color.BLUE );

		bindRegisterLink( registerLinkView );
	}
	
	private void bindRegisterLink( TextView registerLink )
	{
		registerLink.setOnClickListener(new LoginRegisterNavListener(this));
	}
}
