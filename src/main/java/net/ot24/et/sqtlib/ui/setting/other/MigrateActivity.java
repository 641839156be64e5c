/*
 * Lets the user move an account by entering an account name and a password twice. The input is
 * validated and sent with MigrateTask, and the outcome is shown in a dialog. onCreate finds the
 * views and runs setupAll, which wires the listeners, fills the info text, loads the User and
 * styles the forgot-password link; only after that does it apply the upgrade variant. When
 * launched with "from" set to "upgrade", it prefills the stored account and password, swaps the
 * title and info text, and hides the back controls. Key events are ignored while the window lacks
 * focus.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.regex.Pattern;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.User;
import net.ot24.et.logic.request.MigrateTask;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.RawResourceReader;

public class MigrateActivity extends BaseActivity {

	EditText passwordInput = null;
	EditText confirmPasswordInput = null;

	LinearLayout backLayout;
	LinearLayout infoLayout;
	LinearLayout buttonLayout;
	LinearLayout verificationLayout;
	EditText accountInput;
	Button backButton;
	Button okButton;
	Button cancelButton;
	TextView titleText;
	TextView infoText;

	boolean isVerified = false;
	MigrateTask migrateRequest = null;
	User user = null;
	
	boolean isUpgrade = false;

	public void initViews() {
		this.accountInput = ((EditText) findViewById(R.id.migrate_account_input));
		this.passwordInput = ((EditText) findViewById(R.id.migrate_pwd_input));
		this.confirmPasswordInput = ((EditText) findViewById(R.id.migrate_pwd_input_again));
		this.backLayout = ((LinearLayout) findViewById(R.id.view_title_back_lyt));
		this.infoLayout = ((LinearLayout) findViewById(R.id.migrate_info_lyt));
		this.buttonLayout = ((LinearLayout) findViewById(R.id.migrate_btn_layout));
		this.verificationLayout = ((LinearLayout) findViewById(R.id.migrate_verification_lyt));
		this.titleText = ((TextView) findViewById(R.id.view_title));
		this.infoText = ((TextView) findViewById(R.id.migrate_info));
		this.backButton = ((Button) findViewById(R.id.view_title_back));
		this.okButton = ((Button) findViewById(R.id.migrate_ok_btn));
		this.cancelButton = ((Button) findViewById(R.id.migrate_cancel_btn));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, because Android rejects them
		// once the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_migrate);
		initViews();
		setupAll();
		// Relies on setupAll having loaded user from User.getFromDB; placed above setupAll it
		// would dereference null. Each creation of the screen adds one to the password counter.
		user.setPwdtimes(user.getPwdtimes() + 1);
		AppSettings.setMigrate("");
		Intent intent = getIntent();
		// Comes after setupAll because loadUser clears the account field and setupClickListeners
		// sets the migrate_move title; the upgrade values must overwrite both.
		if ("upgrade".equals(intent.getStringExtra("from"))) {
			isUpgrade = true;
			this.accountInput.setText(AppSettings.getAccountUid());
			this.passwordInput.setText(AppSettings.getAccountPwd());
			this.confirmPasswordInput.setText(AppSettings.getAccountPwd());
			this.titleText.setText(getString(R.string.migrate_max_upgrade));
			this.backButton.setVisibility(View.GONE);
			this.backLayout.setVisibility(View.GONE);
			RawResourceReader r = new RawResourceReader(this);
			String info = r.readRawResource(R.raw.upgrade_migrate_info_txt);
			this.infoText.setText(info);
		}
	}

	void setupAll() {
		setupControls();
		showMigrateInfo();
		loadUser();
		initForgetPasswordLink();
	}

	private void showMigrateInfo() {
		RawResourceReader reader = new RawResourceReader(this);
		String info = reader.readRawResource(R.raw.migrate_info_txt);
		this.infoText.setText(info);
	}

	private void loadUser() {
		this.user = User.getFromDB();
		this.accountInput.setText("");
	}

	private void setupControls() {
		setupClickListeners();
	}

	boolean hasWindowFocus = false;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		this.hasWindowFocus = hasFocus;
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Returning false while the window has no focus drops the key event instead of passing it
		// on.
		return this.hasWindowFocus ? super.dispatchKeyEvent(event) : false;
	}
	/**
	 * Two confirm buttons are wired here: modify_pwd_btn_ok goes to MigrateSubmitListener and
	 * migrate_ok_btn to MigrateCaptchaListener, while the back layout and the back button each get
	 * their own listener.
	 */
	private void setupClickListeners() {
		bindOkButton((Button) findViewById(R.id.modify_pwd_btn_ok));
		this.titleText.setText(getString(R.string.migrate_move));
		this.backLayout.setOnClickListener(new MigrateCloseClick(this));
		this.backButton.setOnClickListener(new MigrateFinishClickListener(this));
		this.okButton.setOnClickListener(new MigrateCaptchaListener(this));
		this.cancelButton.setOnClickListener(new MigrateFinishListener(this));
	}

	private void bindOkButton(Button okButton) {
		okButton.setOnClickListener(new MigrateSubmitListener(this));
	}

	/**
	 * Checks run in order, and the first failure shows a single input-error dialog: empty account,
	 * empty password, password shorter than 6 characters, then a confirmation that does not match.
	 * For example, account "1001" with password "abc12" stops at the length check; only input that
	 * passes all four checks reaches startMigration.
	 */
	void validateAndMigrate(String account, String password, String confirm) {
		Pattern numberPattern = Pattern.compile("[0-9]{1,12}?$");
		if (account.length() == 0) {
			EtSdkManager.dialogManager.showPage(0,
					new DialogHelper(this.context).setTitle(R.string.common_input_error)
							.setMessage(R.string.migrate_usedid_empty).showSimple());
		} else if (password.length() == 0) {
			EtSdkManager.dialogManager
					.showPage(0,
							new DialogHelper(this.context).setTitle(R.string.common_input_error)
									.setMessage(R.string.migrate_pwd_empty).showSimple());
		} else if (password.length() < 6) {
			EtSdkManager.dialogManager.showPage(0, new DialogHelper(this.context)
					.setTitle(R.string.common_input_error)
					.setMessage(R.string.modify_password_length_error).showSimple());
		} else if (!password.equals(confirm)) {
			EtSdkManager.dialogManager.showPage(0, new DialogHelper(this.context)
					.setTitle(R.string.common_input_error)
					.setMessage(R.string.migrate_pwd_dif).showSimple());
		} else {
			startMigration(account, password);
		}
	}

	private void startMigration(String account, String password) {
		requestMigration(account, password);
	}

	/**
	 * Keeps the started task in migrateRequest; MigrateCallback is built with this activity to
	 * receive the result.
	 */
	private void requestMigration(String account, String password) {
		this.migrateRequest = ((MigrateTask) new MigrateTask(this.context, account, password, true)
				.start(new MigrateCallback(this)));
	}

	void showSuccessDialog(String message) {
		showResultDialog(true, message);
	}
	

	/**
	 * When the activity is finishing, a dialog can no longer be attached, so the detail is shown
	 * as a long toast instead.
	 */
	private void showResultDialog(boolean success, String detail) {
		if (!isFinishing())
			EtSdkManager.dialogManager.showPage(
					0,
					new DialogHelper(this.context)
							.setTitle(getString(R.string.migrate_move_success))
							.setMessage(detail)
							.showWithListener(new MigrateBackFinishListener(this)));
		else {
			DebugLog.toastLong(this, detail);
		}
	}

	/**
	 * The text is wrapped in <a><u> so it renders underlined like a link, with LinkMovementMethod
	 * and the light blue colour completing the look; the click itself goes to
	 * GetBackPasswordClickListener.
	 */
	void initForgetPasswordLink() {
		TextView view = (TextView) findViewById(R.id.migrate_pwd_forget_pwd);
		view.setText(Html
				.fromHtml("<a><u>" + getString(R.string.modify_pwd) + "</u></a>"));
		view.setMovementMethod(LinkMovementMethod.getInstance());
		view.setTextColor(getResources().getColor(R.color.light_blue));
		bindForgetPasswordClick(view);
	}

	/**
	 * Protected so that a subclass can replace the click handling for the forgot-password text.
	 */
	protected void bindForgetPasswordClick(TextView view) {
		view.setOnClickListener(new GetBackPasswordClickListener(this));
	}

	/**
	 * Shows nothing once the activity is finishing; the page id passed is the ordinal of
	 * TrackingEvent.GetPwdActivity_FetchResultTip.
	 */
	void showResultTip(int contentId, int textId) {
		if (!isFinishing()) {
			EtSdkManager.dialogManager.showPage(TrackingEvent.GetPwdActivity_FetchResultTip.ordinal(),
					new DialogHelper(this.context)
							.setTitle(getResources().getString(contentId))
							.setMessage(getResources().getString(textId))
							.showWithListener(new MigrateDismissListener(this)));
		}
	}
	
	/**
	 * Back always finishes the activity directly, with no confirmation.
	 */
	@Override
	public void onBackPressed() {
		this.finish();
	}
}
