/*
 * Shows and edits the answer phone number kept on the current user's record. onCreate binds the
 * views, then refreshNumber loads the User for the stored uid and shows its answer phone or an
 * empty-number placeholder, and then the click listeners are attached. When OK is clicked,
 * saveNumber checks the typed text against three number patterns. On a mismatch it shows an error
 * dialog and the page stays open. Otherwise it writes the number to both the User record and
 * AppSettings, then finishes. The pattern, matcher and number fields are overwritten on every
 * save.
 */
package net.ot24.et.sqtlib.ui.setting.appset;

import android.os.Bundle;
import android.text.InputType;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.User;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.StringUtils;

/**
 * 代接号码界面
 */
public class AnswerNumberActivity extends BaseActivity {
	TextView titleView;
	LinearLayout titleBackLyt;
	Button titleBackButton;
	EditText answerInput;
	TextView nowNumberText;
	Button okButton;
	User userToUpdate;
	String nowNumber;
	Pattern pattern ;	
	Matcher matcher ;	
	String number = "";
	
	public void bindViews() {
		titleView = (TextView) findViewById(R.id.view_title);
		titleBackLyt = (LinearLayout) findViewById(R.id.view_title_back_lyt);
		titleBackButton = (Button) findViewById(R.id.view_title_back);
		answerInput = (EditText) findViewById(R.id.answer_number_new_input);
		nowNumberText = (TextView) findViewById(R.id.answer_number_now_text);
		okButton = (Button) findViewById(R.id.answer_num_btn_ok_modify);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, because Android rejects window
		// features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_answer_number);
		// bindViews must come first, because refreshNumber and initListeners both use the view
		// fields it fills.
		bindViews();
		refreshNumber();
		initListeners();	
	}
	
	/**
	 * 刷新显示代接号码
	 */
	private void refreshNumber(){
		
		titleView.setText(getString(R.string.answer_number_title));
		
		userToUpdate = EtSdkManager.messageHandler.findById(AppSettings.getUid(), User.class);
		// Resetting to an empty string before the lookup means a missing user record shows the
		// placeholder instead of an older value.
		nowNumber = "";
		if(userToUpdate != null) {
			nowNumber = userToUpdate.getAnswerPhone();	
		}
		if(StringUtils.isNotEmpty(nowNumber)){
			nowNumberText.setText(nowNumber);
		} else {
			nowNumberText.setText(getString(R.string.setting_local_phone_number_empty));
		}
	}
	/**
	 * 为界面控件添加事件监听器
	 */
	private void initListeners() {
		setBackListeners();
		setOkListener();
	}
	/**
	 * 为界面中的返回事件添加监听器
	 */
	private void setBackListeners() {
		titleBackLyt.setOnClickListener(new AnswerNumberBackLytListener(this));
		titleBackButton.setOnClickListener(new AnswerNumberBackButtonListener(this));
	}
	/**
	 * 为界面中的确定事件添加监听器
	 */
	private void setOkListener() {
		okButton.setOnClickListener(new AnswerNumberOkListener(this));
	}
	
	/**
	 * 验证并保存代接号码
	 */
	final void saveNumber() {
		answerInput.setInputType(InputType.TYPE_CLASS_PHONE);
		number = answerInput.getText().toString();
		if (number == null) {
			number = "";
		}
		
		// On invalid input the typed text stays in the field, so the user can correct it in place.
		if (!isValidNumber(number)) {
			// The ordinal of the format-check tracking event is passed to showPage together with
			// the error dialog.
			EtSdkManager.dialogManager.showPage(TrackingEvent.AnswerNumberActivity_ExecuteEvent_Check_Format
							.ordinal(),
							new DialogHelper(activity).setTitle(R.string.common_input_error)
									.setMessage(R.string.number_format_err).showSimple());
		} else {
			// The toast is shown before the user lookup, so it appears even when no User record is
			// found.
			DebugLog.toastLong(this, getResources().getString(
					R.string.answer_number_set));
						
			// The user is loaded again rather than reusing the object from refreshNumber, so the
			// update is applied to the current stored record.
			userToUpdate = EtSdkManager.messageHandler.findById(AppSettings.getUid(),User.class);
			if(userToUpdate != null) {
				userToUpdate.setAnswerPhone(number);
				// The number goes to both the entity and AppSettings, but only when a User exists;
				// without a record neither store changes.
				AppSettings.setAnswerNum(number);
				EtSdkManager.messageHandler.update(userToUpdate);
			}
			refreshNumber();
			answerInput.setText("");
			finish();
		}
	}
	
	/**
	 * The text is valid if it matches any of three patterns, tried in order. The first is "0" plus
	 * 9 to 11 digits, the second is "1" plus 10 digits, and the third is "00" plus 9 to 14 digits.
	 * For example, 13800138000 fails the first pattern and matches the second. 0012345678901 has
	 * "0" followed by 12 digits, so it fails the first pattern, and it matches the third as "00"
	 * plus 11 digits. An empty string matches none, so it returns false.
	 */
	private boolean isValidNumber(String number) {
		boolean isValid = true;
		pattern = Pattern.compile("^(0)\\d{9,11}$");  
		matcher = pattern.matcher(number); 
		
		if(!matcher.matches()) {
			pattern = Pattern.compile("^(1)\\d{10}$");
			matcher = pattern.matcher(number); 
			if(!matcher.matches()) {
				pattern = Pattern.compile("^(00)\\d{9,14}$");
				matcher = pattern.matcher(number); 
				if(!matcher.matches()) {
					isValid = false;
				}
			}
		}
		
		return isValid;
	}
}
