/*
 * Runs the login screen: onCreate inflates the layout, looks up the views, reads an optional
 * ACCOUNT extra and binds each button to a small listener class that holds this activity.
 * attemptLogin checks the typed account and password locally and starts a HandLoginTask only when
 * both pass; its result goes to LoginTaskCallback. goToMain opens MainActivity and finishes any
 * open registration screens and then this one. The tip text and the visibility of the register
 * link row depend on whether AppSettings already holds a uid.
 */
package net.ot24.et.sqtlib.ui.login;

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
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.MainActivity;
import net.ot24.et.sqtlib.ui.setting.more.GetPwdActivity;
import net.ot24.et.ui.base.ActivityStack;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.StringUtils;

/**
 * 登录 注册综合管理类
 *
 */
public class LoginActivity extends BaseActivity {

    EditText accountInput;
    private EditText pwdInput;
    private Button backButton;
    private Button loginButton;
    private Button forgetPwdButton;
    private LinearLayout registerTipLayout;
    private TextView registerText;
    private TextView tipText;

    /**
     * Set from the account box in onCreate and again in openGetPwd; attemptLogin reads the box
     * into its own local variable instead.
     */
    String account;
    /**
     * Value of the ACCOUNT extra; getSerializableExtra gives null when it is absent, and
     * fillAccount then leaves the box as the layout set it.
     */
    String accountFromIntent;

    /**
     * Holds the most recent login request; it stays null until attemptLogin passes both checks.
     */
    HandLoginTask loginTask = null;

    public void initViews() {
        accountInput = (EditText) findViewById(R.id.login_name_input);
        pwdInput = (EditText) findViewById(R.id.login_pwd_input);
        backButton = (Button) findViewById(R.id.balance_back);
        loginButton = (Button) findViewById(R.id.login_login_btn);
        forgetPwdButton = (Button) findViewById(R.id.login_forget_pwd_btn);
        registerTipLayout = (LinearLayout) findViewById(R.id.login_register_tip_layout);
        registerText = (TextView) findViewById(R.id.login_register);
        tipText = (TextView) findViewById(R.id.login_tip);
    }

    //////////////////////////////////////////////////////////
    //
    //  Overriding
    //
    //////////////////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title request above has to come before this call, because the framework rejects
        // window feature requests once content has been added.
        setContentView(R.layout.activity_login);

        // 找到View对象们
        initViews();
        if (StringUtils.isNotEmpty("ACCOUNT")) {
            accountFromIntent = (String) getIntent().getSerializableExtra("ACCOUNT");
        }

        // Runs before setupViews, so account holds the box's initial layout text, not the intent
        // value that fillAccount writes in afterwards.
        readAccountInput();

        // 设置
        setupViews();
    }

    //////////////////////////////////////////////////////////
    //
    //  Initializing
    //
    //////////////////////////////////////////////////////////

    private void readAccountInput() {
        account = accountInput.getText().toString();
    }

    /**
     * fillAccount runs first, so the passed account is in the box before any listener is bound;
     * updateTip runs last and picks the tip from the stored uid.
     */
    void setupViews() {
        fillAccount();
        setBackListener();
        setLoginListener();
        setForgetPwdListener();
        setupRegisterLink();

        updateTip();
    }

    //////////////////////////////////////////////////////////
    //
    //  Utilities of setup
    //
    //////////////////////////////////////////////////////////

    /**
     * 初始化后退按钮的功能
     */
    private void setBackListener() {
        backButton.setOnClickListener(new FinishClickListener(this));
    }

    private void updateTip() {
        // A non-empty stored uid hides the register link row and shows the login tip; an empty uid
        // shows the row with the register tip.
        if (StringUtils.isNotEmpty(AppSettings.getUid())) {
            registerTipLayout.setVisibility(View.GONE);
            tipText.setText(R.string.login_login_tip);
        } else {
            registerTipLayout.setVisibility(View.VISIBLE);
            tipText.setText(R.string.login_register_tip);
        }
    }

    private void fillAccount() {
        if (StringUtils.isNotEmpty(accountFromIntent)) {
            accountInput.setText(accountFromIntent);
        }
    }

    private void setForgetPwdListener() {
        forgetPwdButton.setOnClickListener(new LoginButtonClickListener(this));
    }

    /**
     * 打开找回密码
     */
    final void openGetPwd() {
        // The box is read again here, so the password screen gets what is typed now, which may
        // differ from the value captured in onCreate.
        account = accountInput.getText().toString();
        Intent intentPwd = new Intent(LoginActivity.this, GetPwdActivity.class);
        intentPwd.putExtra("ACCOUNT", account);
        startActivity(intentPwd);
        // Logs the sqt018 event through the SDK's device info provider after the password screen
        // has been started.
        EtSdkManager.deviceInfoProvider.logEvent(LoginActivity.this, "sqt018");
    }

    private void setLoginListener() {
        loginButton.setOnClickListener(new LoginActionClickListener(this));
    }

    //////////////////////////////////////////////////////////
    //
    //  登录方法
    //
    //////////////////////////////////////////////////////////

    final void attemptLogin() {

        // This local variable shadows the account field, so the field is left unchanged by a login
        // attempt.
        String account = accountInput.getText().toString();

        // Each failed check shows its own dialog, keyed by its TrackingEvent ordinal, and returns
        // before any network task starts.
        if (!isValidAccount(account)) {
            EtSdkManager.dialogManager.showPage(TrackingEvent.LoginActivity_OnLoginBtnClick_ValidateLoginName.ordinal(),
                    new DialogHelper(this).setTitle(getString(R.string.common_tip))
                            .setMessage(getString(R.string.number_format_err))
                            .showWithListener(new LoginDialogDismissListener(this)));
            return;
        }

        String pwd = pwdInput.getText().toString();
        if (!isValidPwd(pwd)) {
            EtSdkManager.dialogManager.showPage(TrackingEvent.LoginActivity_OnLoginBtnClick_validateLoginPwd.ordinal(),
                    new DialogHelper(this).setTitle(getString(R.string.common_tip))
                            .setMessage(getString(R.string.modify_password_length_error))
                            .showWithListener(new LoginAltDismissListener(this)));
            return;
        }

        // Reached only after both checks pass; the task gets the fixed "CN" argument and the typed
        // values, the started task is kept in loginTask, and its outcome arrives at
        // LoginTaskCallback.
        loginTask = (HandLoginTask) new HandLoginTask(this, "CN", account, pwd).start(new LoginTaskCallback(this));
    }

    //////////////////////////////////////////////////////////
    //
    //  Validating
    //
    //////////////////////////////////////////////////////////

    private boolean isValidAccount(String account) {
        // Accepts 5 to 13 characters that StringUtils.isDigits accepts: "12345" passes, "1234"
        // fails on length and "12a45" fails on content.
        return StringUtils.isDigits(account) && account.length() >= 5 && account.length() <= 13;
    }

    private boolean isValidPwd(String pwd) {
        // The password must be 6 to 12 digits: "123456" passes, "12345" is too short and "abcdef"
        // fails the digit test.
        return StringUtils.isDigits(pwd) && pwd.length() >= 6 && pwd.length() <= 12;
    }

    //////////////////////////////////////////////////////////
    //
    //  Navigation
    //
    //////////////////////////////////////////////////////////

    final void goToMain() {
        // After MainActivity starts, any registration screens still on the activity stack are
        // finished, then this screen too, so Back cannot return into the login or register flow.
        // getActivity may return null when that screen is not open.
        hideSoftInput();

        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);

        final RegisterManuActivity manuActivity = ActivityStack.getInstance().getActivity(RegisterManuActivity.class);
        if (manuActivity != null) {
            manuActivity.finish();
        }

        final RegisterVerifyActivity verifyActivity = ActivityStack.getInstance().getActivity(RegisterVerifyActivity.class);
        if (verifyActivity != null) {
            verifyActivity.finish();
        }

        // This screen is finished last, after MainActivity is started and the registration screens
        // are closed.
        finish();
    }

    //////////////////////////////////////////////////////////
    //
    //  注册
    //
    //////////////////////////////////////////////////////////

    private void setupRegisterLink() {

        // The anchor has no href, so the text only looks like a link; clicks are handled by the
        // listener bound in bindRegisterClick.
        registerText.setText(Html.fromHtml("<a><u>立即注册</u></a>"));
        registerText.setMovementMethod(LinkMovementMethod.getInstance());
        registerText.setTextColor(Color.BLUE);
        bindRegisterClick(registerText);
    }

    private void bindRegisterClick(TextView registerText) {
        registerText.setOnClickListener(new LoginRegisterClickListener(this));
    }
}
