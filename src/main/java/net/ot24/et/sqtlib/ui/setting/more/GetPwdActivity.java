/*
 * Lets the user ask for a forgotten password by account number. onCreate binds the title views and
 * pre-fills the number field from the ACCOUNT intent extra. It then wires the OK and back
 * listeners and logs a tracking event. onOkClicked checks the typed number's format and either
 * shows an error dialog or starts a PwdFindTask, with a PwdFindCallback holding this activity.
 * showFetchResult shows a result dialog from two string resource ids, and GetPwdResultListener
 * handles its button.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.regex.Pattern;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.request.PwdFindTask;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.StringUtils;

/**
 * 找回密码实现类
 * 
 */
public class GetPwdActivity extends BaseActivity {

	String account;
	TextView titleView;
	LinearLayout titleBackLayout;
	Button titleBackButton;
	EditText numberInput;

	public void initViews() {
		titleView = (TextView) findViewById(R.id.view_title);
		titleBackLayout = (LinearLayout) findViewById(R.id.view_title_back_lyt);
		titleBackButton = (Button) findViewById(R.id.view_title_back);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// the content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_get_pwd);
		initViews();
		if (StringUtils.isNotEmpty("ACCOUNT")) {
			// The extra must be a String or absent; any other Serializable value fails this cast
			// with a ClassCastException.
			account = (String) getIntent().getSerializableExtra(
					"ACCOUNT");
		}
		// Runs after the extra has been read, so that account is available for pre-filling the
		// number field.
		initNumberInput();
		setupViews();
		EtSdkManager.deviceInfoProvider.logEvent(this, "sqt073");
	}

	private void setupViews() {
		Button ok_btn = (Button) findViewById(R.id.forget_ok_btn);
		bindOkClick(ok_btn);
		// set the title
		titleView.setText(getString(R.string.forget_title));
		bindBackClicks(titleBackLayout);
	}

	private void bindBackClicks(LinearLayout titleLayout) {
		titleLayout.setOnClickListener(new GetPwdBackLayoutListener(this));
		titleBackButton.setOnClickListener(new GetPwdBackButtonListener(this));
	}

	/**
	 * SQT号码输入框初始化
	 * 
	 */
	private void initNumberInput() {
		numberInput = (EditText) findViewById(R.id.forget_num_input);
		// 初始化SQT号码
		if (StringUtils.isNotEmpty(account)) {
			numberInput.setText(account);
		}
	}

	private void bindOkClick(Button ok_btn) {
		ok_btn.setOnClickListener(new GetPwdOkListener(this));
	}

	final void onOkClicked() {
		// Looks the field up by id again rather than using numberInput; both refer to the same
		// view.
		String accountNumber = ((TextView) findViewById(R.id.forget_num_input))
				.getText().toString();
		if (isValidNumber(accountNumber)) {
			requestPassword(accountNumber);
		} else {
			EtSdkManager.dialogManager
					.showPage(TrackingEvent.GetPwdActivity_CheckAccount_Check_Format
							.ordinal(),
							new DialogHelper(context).setTitle(
									R.string.common_input_error)
									.setMessage(
											R.string.number_format_err)
									.showSimple());
		}

	}

	private void requestPassword(String accountNumber) {
		fetchPassword(accountNumber);
	}

	private void fetchPassword(String accountNumber) {
		// The task runs with this activity as its context, and PwdFindCallback is handed the same
		// activity so the outcome can be reported on it.
		new PwdFindTask(this, accountNumber).start(new PwdFindCallback(this));
	}

	// 校验号码格式
	private boolean isValidNumber(String phone) {
		// Accepts three shapes. The first is 0 followed by 9 to 11 digits, which is 10 to 12
		// characters. The second is 1 followed by exactly 10 digits, which is 11 characters. The
		// third is 00 followed by 9 to 14 digits. For example, 10000000000 passes the second
		// pattern, while 12345 or any input containing a space or plus sign fails all three.
		if ((Pattern.compile("^(0)\\d{9,11}$").matcher(phone).matches())
				|| (Pattern.compile("^(1)\\d{10}$").matcher(phone).matches())
				|| (Pattern.compile("^(00)\\d{9,14}$").matcher(phone)
						.matches())) {
			return true;
		}
		return false;
	}

	void showFetchResult(int titleId, int messageId) {
		// Skipped while the activity is finishing, so no dialog is attached to a window that is
		// going away.
		if (!isFinishing())
			EtSdkManager.dialogManager
					.showPage(TrackingEvent.GetPwdActivity_FetchResultTip.ordinal(),
							new DialogHelper(context).setTitle(
									getResources().getString(titleId))
									.setMessage(
											getResources().getString(messageId))
									.showWithListener(
											new GetPwdResultListener(this)));
	}
}
