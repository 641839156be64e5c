/*
 * Changes the user's numeric password. Setup loads the stored User, pre-fills the old password
 * while its pwdtimes count is below 3, and then raises that count. checkInputs validates the three
 * fields in a fixed order and shows one error dialog for the first failure; if all pass, it starts
 * a PwdChangeTask with a PwdChangeCallback that carries the new password. savePassword writes the
 * new password to the User, to EtSetting and through the message handler, then shows a success
 * dialog whose button finishes the activity. The forgot-password label opens GetPwdActivity.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.regex.Pattern;

import net.ot24.et.EtSdkManager;
import net.ot24.et.db.EtSetting;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.User;
import net.ot24.et.logic.request.PwdChangeTask;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.StringUtils;

/**
 * 修改密码实现类 ，当原SQT密码与新密码请求服务器能够成功提交 更新自己的本地密码操作
 * 
 */
public class ModifyPwdActivity extends BaseActivity {

	/**
	 * oldPwdInput is looked up in loadOldPassword, not in initViews.
	 */
	EditText oldPwdInput, newPwdInput = null, newPwdAgainInput = null;
	TextView titleView;
	LinearLayout backLayout;
	Button backButton;

	boolean submitting = false;
	PwdChangeTask request = null;
	/**
	 * Loaded from the database in loadOldPassword, and loaded again after each successful save.
	 */
	User user = null;

	public void initViews() {
		newPwdInput = (EditText) findViewById(R.id.modify_pwd_new_pwd_input);
		newPwdAgainInput = (EditText) findViewById(R.id.modify_pwd_new_pwd_input_again);
		titleView = (TextView) findViewById(R.id.view_title);
		backLayout = (LinearLayout) findViewById(R.id.view_title_back_lyt);
		backButton = (Button) findViewById(R.id.view_title_back);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_modify_pwd);
		initViews();
		setupViews();
		// Relies on user, which setupViews has just loaded. The prefill check in loadOldPassword
		// has already read the count before this increment, so a count of 2 still pre-fills and
		// then becomes 3.
		user.setPwdtimes(user.getPwdtimes() + 1);
		EtSdkManager.deviceInfoProvider.logEvent(this, "sqt074");
	}

	void setupViews() {
		bindButtons();// 分装 绑定相关button
		loadOldPassword();// 载入旧的原密码 同时对于原密码小于3次逻辑判断
		setupForgetPassword();// 初始化忘记密码链接
	}

	private void loadOldPassword() {
		user = User.getFromDB();
		oldPwdInput = (EditText) findViewById(R.id.modify_pwd_old_pwd_input);
		String pwd = "";
		// The stored password is used only when the uid is longer than two characters; otherwise
		// pwd stays empty.
		if (AppSettings.getUid().length() > 2) { // 有用户使用中?
			pwd = user.getPwd();
		}
		// 当所有密码不为空且本次登录小于3多次
		if (StringUtils.isNotEmpty(pwd) && user.getPwdtimes() < 3) {
			oldPwdInput.setText(pwd);
		} else {
			oldPwdInput.setText("");
			oldPwdInput.requestFocus();
		}
	}

	/**
	 * 捆绑相关标题title和button
	 */
	private void bindButtons() {
		bindOkButton();
		setupTitleAndBack();

	}

	void bindOkButton() {
		Button ok_button = (Button) findViewById(R.id.modify_pwd_btn_ok);
		bindOkClick(ok_button);
	}

	void setupTitleAndBack() {
		titleView.setText(getString(R.string.modify_password));// title
		backLayout.setOnClickListener(new ModifyPwdBackLayoutListener(this));
		backButton.setOnClickListener(new ModifyPwdBackButtonListener(this));

	}

	private void bindOkClick(Button ok_button) {
		ok_button.setOnClickListener(new ModifyPwdOkListener(this));
	}

	// 检验输入框及其他逻辑判断
	final void checkInputs(String oldPassword, String newPassword,
			String newPasswordAgain) {
		// Because matches() must cover the whole input, this accepts only 1 to 12 ASCII digits;
		// the reluctant ? and the $ anchor do not change that.
		Pattern pattern = Pattern.compile("[0-9]{1,12}?$");

		// Only the first failing rule shows a dialog; later rules are not checked once one fails,
		// so their order decides which message the user sees.
		if (!pattern.matcher(oldPassword).matches()) {// 老密码格式校验
			EtSdkManager.dialogManager
					.showPage(TrackingEvent.ModifyPwdActivity_CheckPwd_OldPassword_Format
							.ordinal(),
							new DialogHelper(context).setTitle(
									R.string.common_input_error)
									.setMessage(
											R.string.modify_password_point)
									.showSimple());
		} else if (!pattern.matcher(newPassword).matches()) {// 新密码格式检验
			EtSdkManager.dialogManager
					.showPage(TrackingEvent.ModifyPwdActivity_CheckPwd_NewPassword_Format
							.ordinal(),
							new DialogHelper(context).setTitle(
									R.string.common_input_error)
									.setMessage(
											R.string.modify_password_point)
									.showSimple());
		} else if (!pattern.matcher(newPasswordAgain).matches()) {// 再次输入新密码检验
			EtSdkManager.dialogManager
					.showPage(TrackingEvent.ModifyPwdActivity_CheckPwd_NewPasswordAgain_Format
							.ordinal(),
							new DialogHelper(context).setTitle(
									R.string.common_input_error)
									.setMessage(
											R.string.modify_password_point)
									.showSimple());
		} else if (newPassword.equals(oldPassword)
				&& newPasswordAgain.equals(oldPassword)) { // 新旧密码相同
			EtSdkManager.dialogManager
					.showPage(TrackingEvent.ModifyPwdActivity_CheckPwd_Between_NewPassword_OldPassword
							.ordinal(),
							new DialogHelper(context).setTitle(
									R.string.common_input_error)
									.setMessage(
											R.string.modify_input_err)
									.showSimple());
		} else if (oldPassword.length() == 0) {// 旧密码为空
			EtSdkManager.dialogManager
					.showPage(TrackingEvent.ModifyPwdActivity_CheckPwd_OldPassword_Length
							.ordinal(),
							new DialogHelper(context).setTitle(
									R.string.common_input_error)
									.setMessage(
											R.string.old_password_empty)
									.showSimple());
		} else if ((newPassword.length() == 0) || (newPasswordAgain.length() == 0)) {// 新密码为空
			EtSdkManager.dialogManager
					.showPage(TrackingEvent.ModifyPwdActivity_CheckPwd_NewPassword_NewPasswordAgain_Length
							.ordinal(),
							new DialogHelper(context).setTitle(
									R.string.common_input_error)
									.setMessage(
											R.string.modify_password_empty)
									.showSimple());
		} else if (!newPassword.equals(newPasswordAgain)) { // 前后新密码是否相同
			EtSdkManager.dialogManager
					.showPage(TrackingEvent.ModifyPwdActivity_CheckPwd_Between_NewPassword_NewPasswordAgain
							.ordinal(),
							new DialogHelper(context).setTitle(
									R.string.common_input_error)
									.setMessage(
											R.string.modify_input_pwd_err)
									.showSimple());
		} else if (oldPassword.length() < 6 || oldPassword.length() > 12
				|| newPassword.length() < 6 || newPassword.length() > 12
				|| newPasswordAgain.length() < 6
				|| newPasswordAgain.length() > 12) {// 密码长度校验
			EtSdkManager.dialogManager
					.showPage(TrackingEvent.ModifyPwdActivity_CheckPwd_Length_OnError
							.ordinal(),
							new DialogHelper(context)
									.setTitle(R.string.common_input_error)
									.setMessage(
											R.string.modify_password_length_error)
									.showSimple());
		} else {// 校验通过 修改密码
			changePassword(oldPassword, newPassword);
		}

	}

	private void changePassword(String oldPassword, String newPassword) {
		requestChange(oldPassword, newPassword);
	}

	private void requestChange(String oldPassword, String newPassword) {
		// The cast assumes start returns the task itself, which is kept in request. The callback
		// is handed this activity and the new password.
		request = (PwdChangeTask) new PwdChangeTask(context, oldPassword,
				newPassword, true).setShowProgress(false).start(
				new PwdChangeCallback(this, newPassword));
	}

	/**
	 * Updates the in-memory User, then EtSetting, then the stored user through messageHandler,
	 * before showing the dialog. loadOldPassword afterwards reloads the User from the database and
	 * refreshes the old-password field.
	 */
	void savePassword(String newPassword) {
		user.setPwd(newPassword);
		EtSetting.setPwd(newPassword);
		EtSdkManager.messageHandler.update(user);// 更新user表中密码
		showChangeResult(true, newPassword);
		loadOldPassword();
	}

	private void showChangeResult(boolean ok, String newPassword) {
		// No dialog is shown once the activity is finishing. The message is the
		// modify_new_password text followed directly by the new password.
		if (!isFinishing()) {
			EtSdkManager.dialogManager
					.showPage(TrackingEvent.ModifyPwdActivity_ToResultActivity
							.ordinal(),
							new DialogHelper(context)
									.setTitle(
											R.string.modify_password_modify_success)
									.setMessage(
											getResources()
													.getString(
															R.string.modify_new_password) + newPassword)
									.showWithListener(
											new ModifyPwdFinishListener(this)));
		}
	}

	void setupForgetPassword() {
		TextView forgetPwdLabel = (TextView) findViewById(R.id.modify_pwd_forget_pwd);
		// The label text is wrapped in anchor and underline markup so it looks like a link.
		// Navigation itself comes from the click listener bound below, not from the markup.
		forgetPwdLabel.setText(Html.fromHtml("<a><u>"
				+ getString(R.string.modify_pwd) + "</u></a>"));
		forgetPwdLabel.setMovementMethod(LinkMovementMethod.getInstance());
		forgetPwdLabel.setTextColor(getResources().getColor(R.color.light_blue));
		bindForgetClick(forgetPwdLabel);
	}

	protected void bindForgetClick(TextView forgetPwdLabel) {
		forgetPwdLabel.setOnClickListener(new ModifyPwdForgetListener(this));
	}

	@Override
	public void onBackPressed() {
		// Finishes directly instead of delegating to the default back handling.
		finish();
	}

}
