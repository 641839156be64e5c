/*
 * Manual registration screen. onCreate reads an optional ACCOUNT extra, then sets up the sliding
 * drawer view, the prefilled number box, the register button, a login link and the title bar.
 * checkNumber validates a number against three patterns and, when it passes, calls
 * registerOrVerify with the phoneNumber field. That call either ends the flow at once, when the
 * value equals the stored uid, or sends a RegManuTask to request a code. finishRegisterFlow is the
 * shared exit: it opens the post-registration guide or shows a toast depending on the IdExit
 * setting, then finishes LoginActivity and RegisterVerifyActivity if they are on the stack, and
 * finally this screen.
 */
package net.ot24.et.sqtlib.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.regex.Pattern;

import net.ot24.et.EtSdkManager;
import net.ot24.et.compression.NetworkUtils;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.request.RegManuTask;
import net.ot24.et.logic.request.RegOptionTask;
import net.ot24.et.logic.request.RegSmsTask;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.view.MyDrawFragment;
import net.ot24.et.sqtlib.ui.view.SlideAction;
import net.ot24.et.ui.base.ActivityStack;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.StringUtils;

/**
 * 手动注册
 * 
 * 
 */
public class RegisterManuActivity extends BaseActivity 
{
	//////////////////////////////////////////////////////////
	//
	//  Fields
	//
	//////////////////////////////////////////////////////////

	EditText numberInput;   
	Button   registerButton;

	MyDrawFragment 	drawFragment; 
	ImageView 		imageView;

	TextView titleText;

	LinearLayout titleRightLayout; 
	LinearLayout titleBackLayout;

	Button titleBackButton;
	Button titleRightButton;

	TextView tipsText;

	/**
	 * Display height in pixels, read in setupDrawFragment and handed to the drawer's scroll
	 * listener.
	 */
	int screenHeight;

	/**
	 * ACCOUNT extra, or null when absent; it prefills the number box and is the value checkNumber
	 * passes to registerOrVerify.
	 */
	String phoneNumber;
	String inputPhone;

	/**
	 * Bound to the main looper, so anything posted through it runs on the UI thread.
	 */
	Handler uiHandler = new Handler(Looper.getMainLooper());
	RegSmsTask checkTask = null;
	RegOptionTask statusTask = null;
	boolean agreed = true;
	String  verifyCode;
	String  pendingPhone;
	String registeredEndTip;
	SlideAction drawState = SlideAction.hide;
	public void initViews() {
		imageView = (ImageView)findViewById(R.id.register_imgge);
		numberInput = (EditText) findViewById(R.id.register_num_edit);
		registerButton = (Button) findViewById(R.id.register_register_btn);
		tipsText = (TextView)findViewById(R.id.register_tips_text);

		titleText = (TextView) findViewById(R.id.view_title);
		titleRightLayout = (LinearLayout) findViewById(R.id.view_title_right_lyt); 
		titleBackLayout = (LinearLayout) findViewById(R.id.view_title_back_lyt);
		titleBackButton = (Button) findViewById(R.id.view_title_back);
		titleRightButton = (Button) findViewById(R.id.view_title_right);
	}

	//////////////////////////////////////////////////////////
	//
	//  Overriding
	//
	//////////////////////////////////////////////////////////

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// 设置视图
		setContentView(R.layout.activity_register_manu);

		initViews();
		if (StringUtils.isNotEmpty("ACCOUNT")) {
			phoneNumber = (String) getIntent().getSerializableExtra("ACCOUNT");
		}
		setupAll();

		// Loaded in onCreate before any click can be handled, so finishRegisterFlow has its toast
		// text when a click leads there.
		registeredEndTip = this.getString(R.string.registed_end_tip);
		EtSdkManager.deviceInfoProvider.logEvent(RegisterManuActivity.this, "sqt006");
	}

	//////////////////////////////////////////////////////////
	//
	//  Setupping
	//
	//////////////////////////////////////////////////////////

	void setupAll() 
	{
		setupDrawFragment();
		fillPhoneInput();
		setupRegisterButton();
		setupLoginLink();
		setupTitle();
		hideSoftInput();
	}

	private void fillPhoneInput() 
	{
		if (StringUtils.isNotEmpty(phoneNumber)) {
			numberInput.setText(phoneNumber);
		}
	}


	private void setupTitle() 
	{
		titleText.setText(getString(R.string.register_title));

		titleRightLayout.setVisibility(View.GONE);

		titleBackButton.setText(getString(R.string.btn_back));

		titleBackLayout.setOnClickListener(new RegisterManuFinishListener(this));
		titleBackButton.setOnClickListener(new RegisterManuBackListener(this));

		Intent myIntent = getIntent();
		// Only an extra named "hide_back" whose value is also "hide_back" hides the back area; a
		// missing extra gives null and leaves it visible.
		String state = myIntent.getStringExtra("hide_back");
		if ("hide_back".equals(state)) {
			titleBackLayout.setVisibility(View.GONE);
		}
	}

	//////////////////////////////////////////////////////////
	//
	//  Ending
	//
	//////////////////////////////////////////////////////////

	final void finishRegisterFlow() 
	{
		// IdExit "false" opens the guide and sets the flag to "true", so later completions get
		// only the toast; any other stored value goes straight to the toast.
		if (StringUtils.isEqual("false", AppSettings.getIdExit()))
		{
			Intent i = new Intent(this, RegistedGuideActivity.class);
			startActivity(i);
			AppSettings.setIdExit("true");
		}
		else {
			DebugLog.toastLong(this, registeredEndTip);
		}

		// getActivity may return null when that screen is not open; each one found is finished, so
		// Back cannot lead back into the login or registration screens.
		final LoginActivity loginActivity = ActivityStack.getInstance().getActivity(LoginActivity.class);
		if (loginActivity != null) {
			loginActivity.finish();
		}

		final RegisterVerifyActivity verifyActivity = ActivityStack.getInstance().getActivity(RegisterVerifyActivity.class);
		if (verifyActivity != null) {
			verifyActivity.finish();
		}

		finish();
	}

	//////////////////////////////////////////////////////////
	//
	//  Initialize
	//
	//////////////////////////////////////////////////////////

	private void setupRegisterButton()
	{
		setRegisterClickListener();
	}

	private void setRegisterClickListener() 
	{
		registerButton.setOnClickListener(new RegisterManuSubmitListener(this));
	}


	//////////////////////////////////////////////////////////
	//
	//  Processing
	//
	//////////////////////////////////////////////////////////

	protected void checkNumber(String number) 
	{
		// Empty input shows the empty-number dialog; execution then continues to the format check
		// below.
		if (number.length() < 1) 
		{
			EtSdkManager.dialogManager.showPage(TrackingEvent.RegisterManuActivity_CheckNum_Lenght.ordinal(),
					new DialogHelper(this).setTitle(R.string.common_input_error)
					.setMessage(getString(R.string.number_format_empty))
					.showWithListener(new RegisterManuNoopDismissListener(this)));
		}

		if (isValidPhone(number)) 
		{
			// The argument here is the phoneNumber field read from the ACCOUNT extra in onCreate,
			// not the number parameter checked above.
			registerOrVerify(phoneNumber);
		}
		else 
		{
			EtSdkManager.dialogManager.showPage(TrackingEvent.RegisterManuActivity_CheckNum_Format.ordinal(),
					new DialogHelper(this).setTitle(R.string.common_input_error)
					.setMessage(getString(R.string.number_format_err))
					.showWithListener(new RegisterManuDismissListener(this)));
		}
	}

	private void registerOrVerify(final String uid) 
	{
		// A value equal to the stored uid skips the code request and goes straight to
		// finishRegisterFlow.
		if (StringUtils.isEqual(uid, AppSettings.getUid())) 
		{
			finishRegisterFlow();
		}
		else
		{
			requestVerifyCode(uid);
		}
	}

	private void requestVerifyCode(String uid) 
	{
		// With no network available, only a short toast appears and no task is created, so
		// sendCodeTask keeps its previous value.
		if (NetworkUtils.isNetworkAvailable(context)) 
		{
			RegManuTask regTask = (RegManuTask) new RegManuTask(this, "CN", uid)
			.start(new RegisterManuTaskCallback(this, uid));
			// The started task is kept in sendCodeTask; its callback was built with the same uid.
			sendCodeTask = regTask;
		}
		else
		{
			DebugLog.toastShort(context, "请检查您的网络");
		}
	}

	RegManuTask sendCodeTask = null;

	//////////////////////////////////////////////////////////
	//
	//  Navigating
	//
	//////////////////////////////////////////////////////////

	// 登录链接的静态文本
	private void setupLoginLink() 
	{
		// The anchor has no href; the text is only styled as a link, and the click listener bound
		// below does the work.
		tipsText.setText(Html.fromHtml("<a><u>" + getString(R.string.register_login) + "</u></a>"));
		tipsText.setMovementMethod(LinkMovementMethod.getInstance());
		tipsText.setTextColor(Color.BLUE);
		tipsText.setOnClickListener(new RegisterManuLoginClickListener(this));
	}

	//////////////////////////////////////////////////////////
	//
	//  Validating
	//
	//////////////////////////////////////////////////////////

	private boolean isValidPhone(String phone) 
	{
		// Three accepted shapes: 0 plus 9 to 11 digits, 1 plus exactly 10 digits, or 00 plus 9 to
		// 14 digits. Example: "10000000000" is 1 followed by ten digits and matches the second
		// pattern; "1000" matches none, and a leading "+" never matches because it is not a digit.
		return Pattern.compile("^(0)\\d{9,11}$").matcher(phone).matches() ||
				Pattern.compile("^(1)\\d{10}$").matcher(phone).matches() ||
				Pattern.compile("^(00)\\d{9,14}$").matcher(phone).matches();
	}


	private void setupDrawFragment() {
		// Read once here, so a later change in display height does not update screenHeight or the
		// listener set up with it.
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		drawFragment = (MyDrawFragment)findViewById(R.id.register_relativelayout);
		drawFragment.setScrollListener(screenHeight, new RegisterManuVisibilityListener(this));
	}
}
