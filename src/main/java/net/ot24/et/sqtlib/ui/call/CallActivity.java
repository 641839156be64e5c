/*
 * Drives the in-call screen: it binds the views of the call layout, then reacts to callbacks from
 * its CallLogicActivity superclass by toggling visibility, texts and highlight colours. Those
 * callbacks cover role and phase changes, call-state events carrying fee and package text, the
 * people in the call, the local and remote video surfaces, and network quality. Status, rate and
 * package text go through updateField, which also keeps the last rate text in the rate field.
 * finishActivity later reads that field to decide whether to queue a rate for feedback in the SDK
 * database. Clicks are handed to separate listener classes, each built with this activity.
 */
package net.ot24.et.sqtlib.ui.call;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.ot24.et.EtSdkManager;
import net.ot24.et.log.LogChannel;
import net.ot24.et.log.LogWriter;
import net.ot24.et.logic.call.model.CallInfo2;
import net.ot24.et.logic.call.service.AudioRoute;
import net.ot24.et.logic.call.service.CallPhase;
import net.ot24.et.logic.call.service.CallState;
import net.ot24.et.logic.call.service.CallerRole;
import net.ot24.et.logic.call.service.NetworkQuality;
import net.ot24.et.logic.call.ui.CallLogicActivity;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.b.CallingDownloadTask;
import net.ot24.et.sqtlib.ui.calllog.ContactAdapter;
import net.ot24.et.contact.BuildVersion;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.StringUtils;

@SuppressLint("ResourceAsColor")
public class CallActivity extends CallLogicActivity{
	private LinearLayout speakerLayout,silencingLayout,keyboardLayout;// 键盘、免提、静音layout
	TextView callingEdit;// 输入框
	private TextView notifyText,netLevelText;
	private ImageView speakerImage,endIcon,netLevelBg;// 扬声器
	private ImageView hangUpIcon,ratesIcon;
	private TextView endText;
	private Chronometer chronometer;// 计时器
	private TextView numberHeadText,numberTailText,nameText,contentText,tip1Text,tip2Text,infoText1,infoText2,infoText3,ratesText,packageText;
	TextView keyboardText;
	private LinearLayout answerLayout;// 接听布局
	private RelativeLayout answerButton,refuseLayout,photoLayout,onlyEndLayout;
	RelativeLayout answerView;
	private LinearLayout  mainRootLayout;// 根布局
	private LinearLayout keyboardPanel;// 键盘布局
	private LinearLayout justViewLayout;// 非键盘展示布局
	private ImageView photoImage;
	private LinearLayout singleLayout, totalLayout, blackScreenLayout;
	LinearLayout video1Layout,video2Layout;
	Button videoSwitchButton;
	View includeVideo;
	RelativeLayout videoToAudioLayout,videoToAudioHangupLayout;
	private GridView groupGrid;
	
	/**
	 * Tracks whether the keyboard button is highlighted, not whether the panel is visible;
	 * toggleKeyboardHighlight flips it on every showKeyboard and hideKeyboard call. It starts
	 * false, so showKeyboard makes it true (pressed) and hideKeyboard makes it false again. Two
	 * showKeyboard calls in a row would leave the panel shown with the button drawn normal.
	 */
	boolean keyboardShown = false;
	/**
	 * rate holds the last rate text passed through updateField; "-1" means no rate has arrived,
	 * and finishActivity skips feedback while it is still "-1". walletState is only filled in
	 * finishActivity.
	 */
	String walletState, rate = "-1";
	
	/**
	 * One listener is shared by all twelve dial buttons; bindDialButtons gives each button its
	 * character as the view tag. As a field initializer it exists before onCreate calls
	 * bindDialButtons.
	 */
	View.OnClickListener dialClickListener = new CallActivityKeypadListener(this);
	
	
	

	/**
	 * 找到所有的控件
	 */
	
	public void showHiddenNotification() {
		// Looks up every widget of activity_call_new, so it must run after setContentView;
		// otherwise findViewById returns null and the later setText and setVisibility calls throw.
		callingEdit = (TextView) findViewById(R.id.calling_edit);
		photoLayout = (RelativeLayout) findViewById(R.id.call_photo_relativelayout);
		photoImage = (ImageView) findViewById(R.id.call_photo);
		numberHeadText = (TextView) findViewById(R.id.call_number_head);
		numberTailText = (TextView) findViewById(R.id.call_number_tail);
		nameText = (TextView) findViewById(R.id.call_name);
		contentText = (TextView) findViewById(R.id.call_content);
		tip1Text = (TextView) findViewById(R.id.call_tip1);
		tip2Text = (TextView) findViewById(R.id.call_tip2);
		ratesIcon = (ImageView) findViewById(R.id.call_rates_icon);
		ratesText = (TextView) findViewById(R.id.call_rates_text);
		packageText = (TextView) findViewById(R.id.call_package_text);
		keyboardText = (TextView) findViewById(R.id.call_keyboard_text);
		infoText1 = (TextView) findViewById(R.id.call_info_text_1);
		infoText2 = (TextView) findViewById(R.id.call_info_text_2);
		infoText3 = (TextView) findViewById(R.id.call_info_text_3);
		keyboardLayout = (LinearLayout) findViewById(R.id.call_keyboard_layout);
		speakerLayout = (LinearLayout) findViewById(R.id.call_speaker_layout);
		silencingLayout = (LinearLayout) findViewById(R.id.call_silencing_layout);
		speakerImage = (ImageView) findViewById(R.id.call_speaker_image);
		chronometer = (Chronometer) findViewById(R.id.call_chronometer);
		onlyEndLayout = (RelativeLayout) findViewById(R.id.call_onlyend);
		endIcon = (ImageView) findViewById(R.id.call_end_icon);
		endText = (TextView) findViewById(R.id.call_end_text);
		answerLayout = (LinearLayout) findViewById(R.id.call_RelativeLayout_anwser);
		answerButton = (RelativeLayout) findViewById(R.id.call_answer);
		refuseLayout = (RelativeLayout) findViewById(R.id.call_refuse);
		hangUpIcon = (ImageView) findViewById(R.id.call_hangUp);
		// answerView and answerButton are both looked up by call_answer, so they refer to the same
		// view.
		answerView = (RelativeLayout) findViewById(R.id.call_answer);
		notifyText = (TextView) findViewById(R.id.call_notify_text);
		blackScreenLayout = (LinearLayout) findViewById(R.id.call_black_screen);
		totalLayout = (LinearLayout) findViewById(R.id.call_total_layout);
		netLevelText = (TextView) findViewById(R.id.call_net_level);
		netLevelBg = (ImageView) findViewById(R.id.call_net_level_bg);
		includeVideo = findViewById(R.id.call_include_video);
		video1Layout = (LinearLayout) findViewById(R.id.call_video_1);
		video2Layout = (LinearLayout) findViewById(R.id.call_video_2);
		videoSwitchButton = (Button) findViewById(R.id.call_video_switch);
		videoToAudioLayout = (RelativeLayout) findViewById(R.id.call_video_to_audio);
		videoToAudioHangupLayout = (RelativeLayout) findViewById(R.id.call_video_to_audio_hangup);
		singleLayout = (LinearLayout) findViewById(R.id.call_single_layout);
		groupGrid = (GridView) findViewById(R.id.call_group_layout);
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Order matters: layout first, then view lookup, then the dial buttons and listeners,
		// which use the looked-up fields. super.onCreate runs last, so every view field is already
		// set when the superclass's onCreate executes.
		LogWriter.log(LogChannel.Call, getString(R.string.calla_view_init));
		setContentView(R.layout.activity_call_new);
		showHiddenNotification();
		bindDialButtons();
		initListeners();
		// Adds one to the stored counter each time this screen is created, so a stored 4 becomes
		// 5.
		AppSettings.setCallSmsCharge(AppSettings.getCallSmsCharge() + 1);
		// 设置通话界面背景
		releaseService();
		super.onCreate(savedInstanceState);
	}

	/**
	 * 设置通话界面背景
	 */
	private void releaseService() {
		// Drawable.createFromPath returns null when the downloaded file is missing or cannot be
		// decoded; the layout's own background is then kept.
		RelativeLayout bg = (RelativeLayout) findViewById(R.id.calling_bg);
		Drawable drawable = Drawable.createFromPath(CallingDownloadTask.getFilePath(getApplicationContext()));
		if (drawable != null) {
			bg.setBackgroundDrawable(drawable);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onShowModeChanged(CallerRole currentRole,
			CallPhase currentPhase, AudioRoute currentAudioRoute) {
			// 判断拨号主叫还是被叫
		boolean connected = currentPhase == CallPhase.AB_audioing || currentPhase == CallPhase.AB_videoing;
		// connected is true only in AB_audioing or AB_videoing. For caller role A, the dialling
		// sound plays only while not connected, and the hang-up-only layout is always shown. For
		// any other role, the answer buttons are shown only before connection; after that,
		// visibility is left to the sipAB_B_Answered event in onUpdateUi.
		if (currentRole == CallerRole.A) {
			if (!connected) {
				onCallStatus(R.raw.dialling);
				onFocusGained();
			}
			onlyEndLayout.setVisibility(View.VISIBLE);
			answerLayout.setVisibility(View.GONE);
		} else if (!connected) {
			onlyEndLayout.setVisibility(View.GONE);
			answerLayout.setVisibility(View.VISIBLE);
		}
		// The video area is shown in AB_videoing and hidden in AB_audioing; every other phase
		// leaves it as it was. B_ringingVideo only relabels the keyboard text with the video
		// string.
		switch (currentPhase) {
		case AB_audioing:
			includeVideo.setVisibility(View.GONE);
			break;
		case AB_videoing:
			includeVideo.setVisibility(View.VISIBLE);
			break;
		case B_ringingVideo:
			keyboardText.setText(getString(R.string.calla_video));
			break;
		default:
			break;
		}
		
	}

	@Override
	protected void finishActivity() {
		// Feedback is queued only when the local role is A and a rate arrived (rate is not "-1").
		// Then any stored feedback state other than "2" makes it put the rate under "rate" and set
		// the state to "1"; a state of "2" skips both steps.
		if(startCallController() == CallerRole.A &&StringUtils.isNotEqual("-1", rate)) {
			walletState = AppSettings.getShowCallFeedback();
			if(StringUtils.isNotEqual("2", walletState)){ // 显示评价页
				EtSdkManager.database.put("rate", rate);
				AppSettings.setShowCallFeedback("1");
			}
		}
		// The call is over: a muted microphone is given back
		((AudioManager) getSystemService(AUDIO_SERVICE)).setMicrophoneMute(false);
		// The superclass finish runs last, after the microphone is unmuted.
		super.finishActivity();
	}


	@Override
	public void onUpdateUi(CallState event, String inforExtra, String valueExtra) {

		// 显示金额和套餐
		if (inforExtra != null) {
			updateField(CallFeedbackItem.rate, inforExtra);
		}
		if (valueExtra != null) {
			// The marker string "无" from the service is replaced with the localized free label
			// before it is shown as the package.
			if("无".equals(valueExtra)){
				valueExtra = getString(R.string.calla_free);
			}
			updateField(CallFeedbackItem.usePackageName, valueExtra);
		}

		switch (event) {
		case begin:// 计费服务打电话开始
			// Writes the loading text straight to ratesText instead of through updateField, so the
			// rate field keeps its earlier value and stays "-1" if no rate has come yet.
			ratesText.setText(getString(R.string.calla_load));
			updateField(CallFeedbackItem.info, getString(R.string.calla_load));
			break;
		case onDestroy:// onDestory里面调用finish，异常情况
			DebugLog.logInfo("finish()");
			LogWriter.log(LogChannel.Call, "界面收到服务结束的onDestroy状态（不该出现），finish（）");
			finish();
			break;
		case pstnA_A_AskPhone:
			// The PSTN ask and verification steps all hide totalLayout; the verification steps
			// also post a status line.
			totalLayout.setVisibility(View.GONE);
			break;
		case pstnA_A_AskUseWallet:
			totalLayout.setVisibility(View.GONE);
			break;
		case pstnA_A_VerificationNumber:// 判断中
			totalLayout.setVisibility(View.GONE);
			updateField(CallFeedbackItem.info, getString(R.string.calla_number));
			break;
		case pstnA_A_VerificationNumberFail:// 判断失败
			totalLayout.setVisibility(View.GONE);
			updateField(CallFeedbackItem.info, getString(R.string.calla_error));
			break;
		case pstnA_A_VerificationNumberSuccess:// 判断成功
			totalLayout.setVisibility(View.GONE);
			updateField(CallFeedbackItem.info, getString(R.string.calling_status1));
			break;
		case pstnA_A_WaitCallbackTimeOut:// 等待回拨超时
			totalLayout.setVisibility(View.GONE);
			updateField(CallFeedbackItem.info, getString(R.string.calla_call_error));
			break;
		case pstnA_A_Hangup:// A电话挂机
			setCallActive(true);
			chronometer.setVisibility(View.GONE);
			updateField(CallFeedbackItem.info, getString(R.string.calla_call_cut));
			break;
		case sipAB_B_Hangup:// B电话挂机
			// Hang-up events compare the hanging side with the local role. If the local side hung
			// up, the chronometer is hidden and the "call cut" text is shown. Otherwise only the
			// other-side hang-up text appears, and the chronometer is neither hidden nor stopped
			// here.
			if(startCallController() == CallerRole.B){
				chronometer.setVisibility(View.GONE);
				updateField(CallFeedbackItem.info, getString(R.string.calla_call_cut));
			}else{
				updateField(CallFeedbackItem.info, getString(R.string.calla_cut_side));
			}
			break;
		case sipAB_A_Hangup:// A电话挂机
			if (startCallController() == CallerRole.A) {
				setCallActive(true);
				chronometer.setVisibility(View.GONE);
				updateField(CallFeedbackItem.info, getString(R.string.calla_call_cut));
			} else {
				updateField(CallFeedbackItem.info, getString(R.string.calla_cut_side));
			}
			break;
		case sipAB_B_Answered:// 被叫接听显示信息
			// Timing starts from the begin time given by the superclass, so a screen that opens
			// mid-call shows the time already elapsed rather than zero.
			startTimer(getTimingBeginTime());
			updateField(CallFeedbackItem.info, "");
			// Speaker output is turned off on answer, and the speaker button highlight follows the
			// value returned by toggleSpeaker.
			boolean on = toggleSpeaker(false);
			setSpeakerHighlight(on);
			// On answer, the answer buttons are replaced by the hang-up-only layout.
			onlyEndLayout.setVisibility(View.VISIBLE);
			answerLayout.setVisibility(View.GONE);
			break;
		case sipA_A_Answered:// 主叫接听显示信息
			setCallActive(true);
			updateField(CallFeedbackItem.info, getString(R.string.calling_wait));
			break;
		case sipA_A_AutoSipToPstn:// A直接转PSTN
			updateField(CallFeedbackItem.info, getString(R.string.call_call_back));
			break;
		case sipA_A_Initialization:// 初始化
			updateField(CallFeedbackItem.info, getString(R.string.calla_call_init));
			break;
		case sipA_A_VerificationNumber:// 口令判断号码中
			updateField(CallFeedbackItem.info, getString(R.string.calla_number));
			break;
		case sipA_A_VerificationNumberFail:// 口令判断号码失败
			updateField(CallFeedbackItem.info, getString(R.string.calla_error));
			break;
		case sipA_A_VerificationNumberSuccess:// 口令判断号码成功
			updateField(CallFeedbackItem.info, getString(R.string.calla_success));
			break;
		case sipB_B_Initialization:
			updateField(CallFeedbackItem.info, getString(R.string.calla_call));
			break;
		case sipB_B_VideoInitialization:
			updateField(CallFeedbackItem.info, getString(R.string.calla_call_video));
			break;
		default:
			break;
		}
	}

	@Override
	public void onCallFlow(double value) {
	}
	private void initListeners() {
		
		infoText1.setText("");
		infoText2.setText("");
		infoText3.setText("");
		packageText.setText("");
		ratesText.setText("");
		netLevelText.setText(" ");


		mainRootLayout = (LinearLayout) findViewById(R.id.main_root_layout);
		keyboardPanel = (LinearLayout) findViewById(R.id.activity_calling_keyboard);
		justViewLayout = (LinearLayout) findViewById(R.id.call_just_view);

		//  挂机、拒接、视频转音频挂机
		CallActivityDisableClickListener hangupListener = new CallActivityDisableClickListener(CallActivity.this);
		onlyEndLayout.setOnClickListener(hangupListener);
		refuseLayout.setOnClickListener(hangupListener);
		videoToAudioHangupLayout.setOnClickListener(hangupListener);
		// 视频切换
		videoSwitchButton.setOnClickListener(new CallActivityNoUpdateListener(CallActivity.this));
		// 视频转音频
		videoToAudioLayout.setOnClickListener(new CallActivityAudioListener(CallActivity.this));
		// 接听
		answerView.setOnClickListener(new CallActivityHideClickListener(CallActivity.this));
		// 键盘展示布局
		keyboardLayout.setOnClickListener(new CallActivityVideoKeyListener(CallActivity.this));
		//免提
		speakerLayout.setOnClickListener(new CallActivityRefreshListener(CallActivity.this));
		//静音
		silencingLayout.setOnClickListener(new CallActivityNoopClickListener(CallActivity.this));
	}

	/**
	 * Routes text to the matching view: rate also records the text in the rate field for
	 * finishActivity, and info logs each status line shown. usePackageName only sets the package
	 * text.
	 */
	private void updateField(CallFeedbackItem field, String text) {
		switch (field) {
		case rate:
			ratesText.setText(text);
			rate = text;
			break;
		case usePackageName:
			packageText.setText(text);
			break;
		case info:
			infoText1.setText(text);
			LogWriter.log(LogChannel.Call, "显示状态：" + text);
			break;
		default:
			break;
		}
	}

	/**
	 * 静音: turns the microphone off or back on, and highlights the button while muted.
	 */
	final void toggleMute() {
		// Reads the current mute state and sets the opposite, then reads it back to choose the
		// colour, so the highlight follows the device state rather than an assumed one.
		AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
		am.setMicrophoneMute(!am.isMicrophoneMute());
		silencingLayout.setBackgroundColor(getResources().getColor(am.isMicrophoneMute() ? R.color.call_pad_bg_press : R.color.call_pad_bg_normal));
	}

	final void setSpeakerHighlight(boolean checked) {
		if (checked)
			speakerLayout.setBackgroundColor(getResources().getColor(R.color.call_pad_bg_press));
		else
			speakerLayout.setBackgroundColor(getResources().getColor(R.color.call_pad_bg_normal));
	}

	/**
	 * The elapsed time is wall-clock now minus date in milliseconds, and the base is moved that
	 * far back on the elapsedRealtime clock. If the call began 90,000 ms ago, the base is
	 * elapsedRealtime minus 90,000 and the chronometer shows 01:30.
	 */
	private void startTimer(Date date) {
		setCallActive(true);
		updateField(CallFeedbackItem.info, "");
		LogWriter.log(LogChannel.Call, "界面开始计时");
		chronometer.setVisibility(View.VISIBLE);
		long time = new Date().getTime() - date.getTime();// 通话的时间
		chronometer.setBase(SystemClock.elapsedRealtime() - time);
		chronometer.start();
	}

	/**
	 * 显示谁在通话
	 */
	@Override
	public void onCallingPeople(LinkedHashMap<String, CallInfo2> peopleMap) {
		DebugLog.logValues(peopleMap.size());
		// One entry fills the single-person views. Any other size, including an empty map, hides
		// the single layout and shows the grid through a ContactAdapter.
		if (peopleMap.size() == 1) {
			Set<Map.Entry<String, CallInfo2>> entrys = peopleMap.entrySet();
			Map.Entry<String, CallInfo2> infos = entrys.iterator().next();
			CallInfo2 info = infos.getValue();
			DebugLog.logValues(info);
			if (info.getTitle() != null) {
				// An avatar is requested only when the title is non-null; the title is parsed as a
				// Uri.
				EtSdkManager.sdkCallback.loadAvatar(photoImage, Uri.parse(info.getTitle()), -1, false);
			}
			// Keeps only the digits of the name, so "Ann (138) 000" gives "138000"; both branches
			// show the whole digit string.
			String tmpPhone = info.getName().replaceAll("[^0-9]", "");
			if (tmpPhone.length() > 3) {
				infoText3.setText(tmpPhone.substring(0,tmpPhone.length()));
			} else {
				infoText3.setText(tmpPhone);
			}
			infoText2.setText(info.getPhone());
		} else {
			singleLayout.setVisibility(View.GONE);
			groupGrid.setVisibility(View.VISIBLE);
			ContactAdapter adapter = new ContactAdapter(context, peopleMap);
			groupGrid.setAdapter(adapter);
		}
	}


	/**
	 * 绑定键盘事件
	 */
	private void bindDialButtons() {
		if (BuildVersion.getSdkInt() < 12)
			;
		// Each row pairs a view id with the character that view sends; the character, boxed as a
		// Character, is set as the view's tag.
		Object buttons[][] = new Object[][] {
				new Object[] { R.id.calling_dial_one, '1' },
				new Object[] { R.id.calling_dial_two, '2' },
				new Object[] { R.id.calling_dial_three, '3' },
				new Object[] { R.id.calling_dial_four, '4' },
				new Object[] { R.id.calling_dial_five, '5' },
				new Object[] { R.id.calling_dial_six, '6' },
				new Object[] { R.id.calling_dial_seven, '7' },
				new Object[] { R.id.calling_dial_eight, '8' },
				new Object[] { R.id.calling_dial_nine, '9' },
				new Object[] { R.id.calling_dial_star, '*' },
				new Object[] { R.id.calling_dial_zero, '0' },
				new Object[] { R.id.calling_dial_well, '#' } };
		for (Object[] items : buttons) {
			View btn = findViewById((Integer) items[0]);
			btn.setTag(items[1]);
			btn.setOnClickListener(dialClickListener);
		}
	}

	/**
	 * 展示键盘
	 */
	final void showKeyboard() {
		// Shows the keypad and input line, hides the normal view, then flips the keyboard button
		// highlight; hideKeyboard does the reverse.
		keyboardPanel.setVisibility(View.VISIBLE);
		callingEdit.setVisibility(View.VISIBLE);
		justViewLayout.setVisibility(View.GONE);
		toggleKeyboardHighlight();
	}

	private void toggleKeyboardHighlight() {
		if (keyboardShown == true) {
			keyboardLayout.setBackgroundColor(getResources().getColor(R.color.call_pad_bg_normal));
			keyboardShown = false;
		} else {
			keyboardLayout.setBackgroundColor(getResources().getColor(R.color.call_pad_bg_press));
			keyboardShown = true;
		}
	}

	final void hideKeyboard() {
		justViewLayout.setVisibility(View.VISIBLE);
		keyboardPanel.setVisibility(View.GONE);
		callingEdit.setVisibility(View.GONE);
		toggleKeyboardHighlight();
	}

	/**
	 * 设置本地窗口
	 */
	@Override
	public void onLocalSurfaceUpdate(SurfaceView sv) {
		// Old children are removed before adding, so the container holds at most one surface; a
		// null surface only empties it. onRemoteSurfaceUpdate does the same for video1Layout.
		if(video2Layout.getChildCount() > 0 || sv == null) {
			video2Layout.removeAllViews();
		}
		if(sv != null) {
			sv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
			video2Layout.addView(sv);
		}
	}

	/**
	 * 设置远端窗口
	 */
	@Override
	public void onRemoteSurfaceUpdate(SurfaceView sv) {
		
		if(video1Layout.getChildCount() > 0 || sv == null) {
			video1Layout.removeAllViews();
		}
		if(sv != null) {
			sv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
			video1Layout.addView(sv);
		}
		
	}

	@Override
	public void onNetQualityChanged(NetworkQuality level) {
		// GOOD and NORMAL share the same label and differ only in the icon, five bars against
		// four; NO_DATA shows zero bars.
		switch (level) {
		case GOOD:
			setNetLevel(R.drawable.net_level_5,getString(R.string.calla_forced));
			break;
		case NORMAL:
			setNetLevel(R.drawable.net_level_4,getString(R.string.calla_forced));
			break;
		case BAD:
			setNetLevel(R.drawable.net_level_2,getString(R.string.calla_in));
			break;
		case EXTREMELY_BAD:
			setNetLevel(R.drawable.net_level_1,getString(R.string.calla_weak));
			break;
		case NO_DATA:
			setNetLevel(R.drawable.net_level_0,getString(R.string.calla_poor));
			break;
		default:
			break;
		}
	}
	

	private void setNetLevel(int id,String level){
		netLevelBg.setBackgroundResource(id);
		netLevelText.setText(level);
		// The colour is chosen by comparing the shown label with each string resource: GOOD and
		// NORMAL get white, BAD yellow, EXTREMELY_BAD red and NO_DATA black. If two resources had
		// the same text, the later check would win.
		if(StringUtils.isEqual(getString(R.string.calla_forced), level)){
			netLevelText.setTextColor(getResources().getColor(R.color.white));
		}
		if(StringUtils.isEqual(getString(R.string.calla_in), level)){
			netLevelText.setTextColor(getResources().getColor(R.color.yellow));
		}
		if(StringUtils.isEqual(getString(R.string.calla_weak), level)){
			netLevelText.setTextColor(getResources().getColor(R.color.red));
		}
		if(StringUtils.isEqual(getString(R.string.calla_poor), level)){
			netLevelText.setTextColor(getResources().getColor(R.color.black));
		}
	}

}
