/*
 * Page for a show-number setting stored in AppSettings as "1" for on or "0" for off. onCreate
 * checks the matching radio from the stored value and wires the back and confirm buttons.
 * saveNumberSetting maps the checked radio to "1" or "0", and applySetting writes that value,
 * refreshes the tip, shows a success toast and finishes. The tip shows the open, close or not-set
 * label for "1", "0" or any other stored value.
 */
package net.ot24.et.sqtlib.ui.setting.appset;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.StringUtils;

/**
 * 显示电话号码设置页面
 */
public class ShowNumberActivity extends BaseActivity {

	/**
	 * Initialized from AppSettings when the activity object is constructed; saveNumberSetting
	 * keeps this value when neither radio is checked.
	 */
	String numberSetting = AppSettings.getShowNum();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_show_number);

		bindViews();
		refreshTip();
	}

	private void bindViews() {

		Button back_button = (Button) findViewById(R.id.show_number_back);
		Button open_button = (Button) findViewById(R.id.show_number_btn_open);
		RadioButton open = (RadioButton) findViewById(R.id.open);
		RadioButton close = (RadioButton) findViewById(R.id.close);

		setBackListener(back_button);
		String shownum = AppSettings.getShowNum();
		// The stored value is dereferenced directly, so AppSettings.getShowNum must not return
		// null here. Any value other than "1" or "0" leaves both radios as the layout defines
		// them.
		if (shownum.equals("1")) {
			open.setChecked(true);
			close.setChecked(false);
		} else if (shownum.equals("0")) {
			open.setChecked(false);
			close.setChecked(true);
		}
		setOpenListener(open_button);
	}

	/**
	 *  为返回按钮增加监听器
	 */
	private void setBackListener(Button back_button) {
		back_button.setOnClickListener(new ShowNumberCloseListener(this));
	}

	/**
	 *  为确定按钮增加监听器，保存最新更改
	 */
	private void setOpenListener(Button open_button) {
		open_button.setOnClickListener(new ShowNumberRefreshListener(this));
	}

	final void saveNumberSetting() {
		RadioGroup group = (RadioGroup) findViewById(R.id.menu);
		RadioButton open = (RadioButton) findViewById(R.id.open);
		RadioButton close = (RadioButton) findViewById(R.id.close);
		int radioButtonId = group.getCheckedRadioButtonId();

		if (radioButtonId == open.getId()) {
			numberSetting = "1";
		} else if (radioButtonId == close.getId()) {
			numberSetting = "0";
		}

		// Only "1" or "0" is saved. If no radio is checked and the value loaded at construction is
		// neither, nothing is written and the page stays open.
		if (StringUtils.isEqual(numberSetting, "1")
				|| StringUtils.isEqual(numberSetting, "0")) {
			applySetting();
		}
	}

	private void applySetting() {

		String errorMsg = "";
		if (StringUtils.isEmpty(errorMsg)) {
			String showMsg = getString(R.string.business_success_set);
		}
		// The setting is written before refreshTip, so the tip reads back the new value.
		AppSettings.setShowNum(numberSetting);
		refreshTip();
		DebugLog.toastShort(this, getString(R.string.num_success));

		// The page finishes right after the toast, so the refreshed tip is only briefly visible.
		finish();
	}

	/**
	 *  刷新设置结果提示字符串
	 */
	private void refreshTip() {
		TextView tip = (TextView) findViewById(R.id.show_number_tip);
		// For example, a stored "0" gives the tip text, a space and the close label; an unset or
		// other value gives the not-set label.
		String showNum = AppSettings.getShowNum();
		// 业务服务字符串
		String state = showNum.equals("1") ? getString(R.string.business_open_set)
				: showNum.equals("0") ? getString(R.string.business_close_set)
						: getString(R.string.business_no_set);
		String onestring = getString(R.string.business_text_show_tip);
		tip.setText(onestring + " " + state);
	}

}
