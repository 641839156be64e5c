/*
 * Radio-button page for switching auto answer on or off. setupViews checks the radio that matches
 * the stored AppSettings flag and wires the back and action buttons. saveCallHandle reads the
 * checked radio, stores the flag, refreshes the tip line and finishes with a success toast. The
 * tip line is the shared business tip string plus the current open or close label. The flag is
 * written only in saveCallHandle, so leaving by the back controls keeps the stored value.
 */
package net.ot24.et.sqtlib.ui.setting.appset;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.base.BaseActivity;

/**
 * 软件设置中的通话处理子页面
 */
public class CallHandleActivity extends BaseActivity {

	TextView titleText;
	LinearLayout titleBackLyt;
	Button titleBackButton;

	public void bindViews() {
		titleText = (TextView) findViewById(R.id.view_title);
		titleBackLyt = (LinearLayout) findViewById(R.id.view_title_back_lyt);
		titleBackButton = (Button) findViewById(R.id.view_title_back);
	}

	/**
	 * 页面生命周期开始
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView, or Android rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_call_handle);
		bindViews();
		setupViews();
		refreshTip();
	}

	/**
	 * 初始化子页面视图
	 */
	private void setupViews() {
		titleText.setText(getString(R.string.call_handle));
		setBackLytListener(titleBackLyt);
		Button call_button = (Button) findViewById(R.id.call_handle_btn);
		RadioButton open = (RadioButton) findViewById(R.id.call_open);
		RadioButton close = (RadioButton) findViewById(R.id.call_close);

		// Both radios are set explicitly from the stored flag, so the page always opens with
		// exactly one of them checked.
		if (AppSettings.getAutoAnswer()) {
			open.setChecked(true);
			close.setChecked(false);
		} else {
			open.setChecked(false);
			close.setChecked(true);
		}

		setCallHandleListener(call_button);

	}

	/**
	 * 为返回按钮增加监听器
	 */
	private void setBackLytListener(LinearLayout back_lyt) {
		back_lyt.setOnClickListener(new CallHandleBackLytListener(this));
		// The title back button gets its own listener class, separate from the back layout's
		// handler.
		titleBackButton.setOnClickListener(new CallHandleCloseListener(this));
	}

	private void setCallHandleListener(Button call_button) {
		call_button.setOnClickListener(new CallHandleActionListener(this));
	}

	/** 保存设置并退出 */
	final void saveCallHandle() {
		RadioGroup group = (RadioGroup) findViewById(R.id.call_handle_menu);
		RadioButton open = (RadioButton) findViewById(R.id.call_open);
		RadioButton close = (RadioButton) findViewById(R.id.call_close);
		int radioButtonId = group.getCheckedRadioButtonId();

		// If neither radio is checked, getCheckedRadioButtonId returns -1 and matches neither id,
		// so false is saved and auto answer is turned off.
		boolean autoAnswer = false;// 默认
		if (radioButtonId == open.getId()) {
			autoAnswer = true;
		} else if (radioButtonId == close.getId()) {
			autoAnswer = false;
		}

		// 提交至本地
		AppSettings.setAutoAnswer(autoAnswer);
		refreshTip();
		// The toast is independent of the activity window, so it still shows after finish has been
		// called.
		finishWithToast();
	}

	/**
	 * 关闭,及Toast提示
	 */
	private void finishWithToast() {
		finish();
		Toast.makeText(this, R.string.set_success, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 更新提示字符串
	 */
	private void refreshTip() {
		TextView tip = (TextView) findViewById(R.id.call_handle_tip);
		String state = AppSettings.getAutoAnswer() ? getString(R.string.call_handle_open)
				: getString(R.string.call_handle_close);
		String onestring = getString(R.string.business_text_show_tip);
		// The tip is the business tip text, a space, and then either the open or the close label,
		// read back from AppSettings after the save.
		tip.setText(onestring + " " + state);
	}
}
