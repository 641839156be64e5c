/*
 * Collects and submits user feedback: onCreate binds the boxes and title-bar buttons, then
 * attaches one shared click listener and two text watchers. submit validates the input, sends the
 * feedback through FeedbackRequest and stores a local copy stamped with the current time in
 * milliseconds. formatDate turns that time into a label and is shared with FeedbackListActivity. A
 * RESULT_OK return clears the inputs and re-enables submit.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.Feedback;
import net.ot24.et.logic.request.FeedbackRequest;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.StringUtils;

public class FeedbackActivity extends BaseActivity {
	/**
	 *意见反馈上传按钮
	 */
	Button submitButton;
	/**
	 *  邮箱地址
	 */
	AutoCompleteTextView emailBox;
	ArrayAdapter<String> emailAdapter = null;
	String draft = null;
	/**
	 * 反馈详情
	 */
	EditText contentBox;
	/**
	 * 意见反馈标题
	 */
	TextView titleView;
	
	/**
	 * 查历史记录按钮
	 */
	Button historyButton;
	
	/**
	 * One listener instance serves all five views registered in setClickListeners, so what a click
	 * does depends on the view passed to it.
	 */
	View.OnClickListener clickListener = new FeedbackClickListener(this);
	
	// 重复提交标志位
	static boolean submitting = false;
	
	
	public void bindViews() {
		emailBox = (AutoCompleteTextView) findViewById(R.id.feedback_email_box);
		contentBox = (EditText) findViewById(R.id.feedback_edit_box);
		submitButton = (Button)findViewById(R.id.feed_back_commit);
		titleView = (TextView) findViewById(R.id.view_title);
		historyButton = (Button) findViewById(R.id.view_title_right);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_feed_back);
		bindViews();
		titleView.setText(R.string.setting_feedback);
		historyButton.setText(getString(R.string.setting_feedback_history));
		setClickListeners();
		addTextWatchers();
		
	}
	
	
	
	@Override
	protected void onActivityResult( int requestCode,  int resultCode,
			 Intent data) {
		if(resultCode == RESULT_OK){
			clearInputAfterResult();
					
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 从FeedbackListActivity返回时，先清空原输入。
	 */
	private void clearInputAfterResult(){
		// Both boxes are cleared together if either holds text, and the submit button is enabled
		// in every case.
		if(StringUtils.isNotEmpty(contentBox.getText().toString()) || StringUtils.isNotEmpty(emailBox.getText().toString())){
			contentBox.setText("");
			emailBox.setText("");
		}
		submitButton.setEnabled(true);		
	}

	
	/**
	 * 为标题栏及按钮设置监听器
	 */
	void setClickListeners() {
		int ids[] = { R.id.view_title_back_lyt, R.id.view_title_back, R.id.view_title_right,
				R.id.view_title_right_lyt, R.id.feed_back_commit, };
		for (int id : ids) {
			findViewById(id).setOnClickListener(clickListener);
		}
		submitButton.setEnabled(true);
	}

	void addTextWatchers() {
		emailBox.addTextChangedListener(new FeedbackEmailWatcher(this));
		contentBox.addTextChangedListener(new FeedbackContentWatcher(this));
	}
    /**
     * 提交
     */
	void submit() {
		int result = validateInput();
		String msg = null;
		if (result == 1) {
			// 如果输入和选项不通过，就输出提示信息
			msg = getString(R.string.setting_feedback_email_empty);
		}else if(result == 2){
			msg = getString(R.string.setting_feedback_invaild_email);
		}
		else if (result == 3) {
			msg = getString(R.string.setting_feedback_content);
		}
		//最少5个字符~
		else if (result == 4) {
			msg = getString(R.string.setting_feedback_content);
		}
		else {
			// Sending comes before saving and clearing; saveFeedback reads contentBox, so clearing
			// first would store an empty suggestion. The email is kept for the next entry.
			sendFeedback();
			saveFeedback();
			contentBox.setText("");
		}
		if (msg != null) {
			DebugLog.toastLong(this, msg);
		}
	}

	/**
	 * 输入验证
	 * 
	 * @return 错误代码
	 */
	int validateInput() {
		// An empty email yields 1; otherwise content shorter than five characters yields 3;
		// anything else returns 0.
		int result = 0;
		if (emailBox.getText().toString().length() == 0) {//邮箱为空
			result = 1;
		}else if(contentBox.getText().toString().length() < 5){
			result = 3;
		}
		else if (emailBox.getText().toString().length() == 5 && contentBox.getText().toString().length() < 5) {
			result = 4;
		}
		
		return result;
	}
    
	/**
	 * 发送用户反馈信息
	 */
	void sendFeedback() {
		FeedbackRequest request = new FeedbackRequest(this, emailBox
				.getText().toString(), contentBox.getText().toString());
		request.start(new FeedbackSendCallback(this));
	}
	
	/**
	 * 将反馈保存到数据库中
	 */
	void saveFeedback(){
		Feedback feedback = new Feedback();		
		Date now=new Date();		
		// 保存提交时间，列表显示时再按今天、昨天、更早格式化
		String date = String.valueOf(now.getTime());		
		feedback.setEmail(emailBox.getText().toString());
		feedback.setSuggestion(contentBox.getText().toString());
		feedback.setData(date);		
		feedback.setUid(AppSettings.getUid());
		EtSdkManager.messageHandler.save(feedback);
	}
	
	
	/**
	 * Labels a time relative to the current day. A time after today's midnight uses the tody
	 * string plus HH:mm, a time after yesterday's midnight uses the yesterday string plus HH:mm,
	 * and older times use M-d  HH:mm, so month 3, day 7 at 14:05 gives 3-7  14:05.
	 * Calendar.getInstance uses the default time zone, so day boundaries follow the device
	 * setting.
	 */
	static String formatDate(Context context, Date time){
		String todayFormat = context.getString(R.string.tody)+ " HH:mm";
		String yesterdayFormat = context.getString(R.string.yesterday)+ " HH:mm";	
		DateFormat dateFormat ;
		Calendar dataCal = Calendar.getInstance();
		dataCal.setTime(time);
	
		Date todayDate = new Date();
		Calendar todayCal = Calendar.getInstance();
		todayCal.setTime(todayDate);
		todayCal.set(Calendar.HOUR_OF_DAY, 0);
		todayCal.set(Calendar.MINUTE, 0);
		todayCal.set(Calendar.SECOND, 0);
		todayCal.set(Calendar.MILLISECOND, 0);
		// after is strict, so a time exactly at midnight falls into the next older bucket; the add
		// below reuses the same calendar as yesterday's midnight.
		if(dataCal.after(todayCal)){
			dateFormat = new SimpleDateFormat(todayFormat);
			String date = dateFormat.format(time);
			return date;
		}
		todayCal.add(Calendar.DATE, -1);
		if(dataCal.after(todayCal)){
			dateFormat = new SimpleDateFormat(yesterdayFormat);
			String date = dateFormat.format(time);
			return date;
		}else{
			
			dateFormat = new SimpleDateFormat("M-d  HH:mm");
			String date = dateFormat.format(time);
			return date;
		}		
	}
	
	
}
