/*
 * Settings page for automatic answering and its answer mode. onCreate binds views, shows the
 * stored mode's name and description, and builds the mode popup. It then wires the title back
 * controls and applies the stored auto-answer flag. Only after that does it attach the checkbox
 * and mode-row listeners, so the initial setChecked does not fire the save listener. The checkbox
 * listener saves the flag and calls refreshAutoState, which hides the mode row and description
 * while the feature is off. The popup listener saves "quick" or "normal" and calls
 * refreshModeDisplay, and onPause closes any open popup.
 */
package net.ot24.et.sqtlib.ui.setting.appset;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ot24.et.db.EtSetting;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.ui.popup.CustomPopupWindow;
import net.ot24.et.utils.DisplayUtils;
import net.ot24.et.utils.StringUtils;

public class AutoAnswerActivity extends BaseActivity {
	TextView titleText;
	LinearLayout titleBackLyt;
	Button titleBackButton;	
	TextView modeSelectedText;
	CheckBox autoCheckBox;
	TextView modeInfoText;
	RelativeLayout modeRly;
	LinearLayout modeLyt;
	
	boolean enabled; // 是否启用自动应答
	
	/**
	 * modeInfoArr and modeNameArr are indexed together: index 0 is quick answer and index 1 is
	 * normal answer, matching the index that refreshModeDisplay picks.
	 */
	int[] modeInfoArr = new int[] {
			R.string.setting_auto_answer_mode_quick_info,// 快速应答
			R.string.setting_auto_answer_mode_normal_info // 正常应答
	};
	
	int[] modeNameArr = new int[]{
			R.string.setting_auto_answer_mode_quick,
			R.string.setting_auto_answer_mode_normal
	};
	
	CustomPopupWindow modeMenu;
	/**
	 * The listener is created during field initialization, so it already exists when initMenu
	 * registers it on the popup items.
	 */
	View.OnClickListener modeMenuListener = new AutoAnswerModeMenuListener(this);
	
	public void bindViews(){
		titleText = (TextView) findViewById(R.id.view_title);
		titleBackLyt = (LinearLayout) findViewById(R.id.view_title_back_lyt);
		titleBackButton = (Button) findViewById(R.id.view_title_back);
		autoCheckBox = (CheckBox) findViewById(R.id.auto_anwser_item_checkbox);
		modeSelectedText = (TextView) findViewById(R.id.auto_anwser_mode_selected_text);
		modeRly = (RelativeLayout) findViewById(R.id.auto_anwser_mode_rly);
		modeLyt = (LinearLayout) findViewById(R.id.auto_anwser_mode_lyt);
		modeInfoText = (TextView) findViewById(R.id.auto_anwser_mode_info);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auto_answer);
		bindViews();
		initViewsAndMenu();
		initTitleListeners();	
		// The stored state is applied before setListeners runs, so this setChecked call does not
		// reach AutoAnswerCheckListener and is not saved back.
		refreshAutoState();	
		setListeners();
	}
	/**
	 * 为标题增加点击事件
	 */
	private void initTitleListeners() {
		titleText.setText(getString(R.string.call_handle));
		titleBackLyt.setOnClickListener(new AutoAnswerBackLytListener(this));
		titleBackButton.setOnClickListener(new AutoAnswerBackButtonListener(this));
	}
	
	/**
	 * 读取自动应答状态并刷新界面
	 */
	final void refreshAutoState() {
		enabled = AppSettings.getAutoAnswer();
		autoCheckBox.setChecked(enabled);
		// 判断如果开启，应答模式可以设置，否则不能设置
		if (enabled) {
			modeRly.setVisibility(View.VISIBLE);
			modeInfoText.setVisibility(View.VISIBLE);
		} else {
			modeRly.setVisibility(View.GONE);
			modeInfoText.setVisibility(View.GONE);
		}
	}
	
	
	
	/**
	 * This uses the auto_call strings rather than modeNameArr; any stored mode other than "normal"
	 * or "quick" leaves the text unchanged.
	 */
	final void refreshModeText() {
	
		String callAnswerMode = EtSetting.getCallAnswerMode();
		if(StringUtils.isEqual("normal", callAnswerMode)){
			modeSelectedText.setText(getString(R.string.auto_call));
		}else if(StringUtils.isEqual("quick", callAnswerMode)){
			modeSelectedText.setText(getString(R.string.auto_call_fast));
		}
		
	}

	private void initViewsAndMenu() {
		refreshModeDisplay();
		initMenu();
	}
	void setListeners() {
		autoCheckBox.setOnCheckedChangeListener(new AutoAnswerCheckListener(this));
		modeRly.setOnClickListener(new AutoAnswerModeLayoutListener(this));
	}
	
	void initMenu(){
		// The popup width is 160 dp, converted to pixels for the current screen density.
		int menuWidth = DisplayUtils.dipToPx(this, 160.0F);
		modeMenu = new CustomPopupWindow(
				this,
				R.layout.item_auto_answer_menu_mode,
				menuWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// One listener serves both item ids; AutoAnswerModeMenuListener tells the items apart by
		// the clicked view's id.
		modeMenu.setClickListeners(modeMenuListener,
				R.id.auto_answer_mode_quick, //  快速应答
				R.id.auto_answer_mode_normal//  正常应答
				);
		modeMenu.setAboveBackgroundResource(R.drawable.ic_menu_down);
		modeMenu.setBelowBackgroundResource(R.drawable.spinner_bg);
	}
	void refreshModeDisplay() {
		// 按当前应答模式刷新显示
		int index = 0;
		// Only an exact "normal" selects index 1. Any other value, including an unset mode, keeps
		// index 0 and shows quick answer. For example, "normal" shows modeNameArr[1] and
		// modeInfoArr[1].
		if (StringUtils.isEqual("normal", EtSetting.getCallAnswerMode())) {
			index = 1;
		}
		modeSelectedText.setText(modeNameArr[index]);
		modeInfoText.setText(modeInfoArr[index]);
	}
	
	
	final void showModeMenu() {
		if (null != modeMenu) {
			// The popup is anchored to the mode layout, the row the user tapped to open it.
			modeMenu.showAt(modeLyt);
		}
	}
		
	final void dismissModeMenu() {
		// There is no null check here; this relies on initMenu having built modeMenu during
		// onCreate, before onPause can run.
		if (modeMenu.isShowing()) {
			modeMenu.dismiss();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closing the popup on pause keeps it from staying attached after the page stops being
		// visible.
		dismissModeMenu();
	}

}
