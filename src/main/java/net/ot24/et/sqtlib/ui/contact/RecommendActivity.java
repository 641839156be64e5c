/*
 * Recommends the app to friends by SMS. Recipients are typed digits mixed with contact tokens
 * ";###number;", drawn as RecipientTagSpan chips; contactsByNumber maps token numbers back to the
 * chosen ChatItems. Contacts arrive in the "listToRemmend" extra, either on the launching intent
 * or in a request-code-1 result. sendRecommend turns tokens and loose digit runs into items,
 * passes the distinct numbers to FriendRecommendTask, and hands the items and text to
 * RecommendSendCallback. sendSms sends one message per item. Without a uid the screen shows a
 * toast and finishes.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ot24.et.contact.ChatItem;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.request.FriendRecommendTask;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.StringUtils;

/**
 * 推荐好友
 * 
 */

public class RecommendActivity extends BaseActivity{
	private EditText recipientEdit;
	private Button selectContactButton;
	private EditText contentEdit;
	TextView smsCountText;
	private Button okButton;
	private Button backButton;
	Context context = this;
	ArrayList<ChatItem> selectedContacts = null;
	/**
	 * Sized in sendRecommend and filled in sendSms, so sendRecommend must run first.
	 */
	String []sentNumbers;
	FriendRecommendTask sender = null;
	View.OnClickListener backClickListener=new RecommendCancelClickListener(this);
	/**
	 * One listener serves both the select-contact button and the OK button.
	 */
	View.OnClickListener selectClickListener=new RecommendActionClickListener(this);
	Map<String, ChatItem> contactsByNumber = new HashMap<String, ChatItem>();
	
	public void initViews(){
		recipientEdit = (EditText)findViewById(R.id.recommend_send_smspeople_edit);
		selectContactButton = (Button)findViewById(R.id.recommend_send_select_contact);
		contentEdit = (EditText)findViewById(R.id.recommend_send_content);
		smsCountText = (TextView)findViewById(R.id.recommend_send_sms_count);
		okButton = (Button)findViewById(R.id.recommend_send_ok);
		backButton = (Button)findViewById(R.id.show_number_back);
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommend);
		initViews();
		initUi();
		// Pre-fills chips from the launching intent before the login check, which may then finish
		// the screen.
		handleContactResult(getIntent());
		if(StringUtils.isEmpty(AppSettings.getUid())){
			Toast.makeText(context, getString(R.string.setting_login_tip),
					Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	/**
	 * @return返回错误提示或者验证成功返回null
	 */
	final String checkInput() {
		// Later checks overwrite earlier tips, so a missing login wins over an empty field.
		// Example: "abc;###123;" drops its token to "abc;", turns non-digits into ";" and splits
		// into no non-empty parts, yet it passes because it contains "###".
		String errorTip=null;
		String inputText=recipientEdit.getText().toString();
		if ((inputText == null)||(inputText.trim().equals(""))){
			errorTip = getString(R.string.recomm_no_null);
		}
		boolean hasChar=false;
		String[] charsAfterClear=inputText.replaceAll(";###\\+?[0-9]*;", ";").replaceAll("[^0-9]",";").split(";");
		for (String s:charsAfterClear){
			if (s.length()==0) continue;
			int length=s.length();
			if (length>0){
				hasChar=true;
			}
		}
		if (hasChar==false&&inputText.indexOf("###")==-1){
			errorTip = getString(R.string.recomm_no_number);
		}
		if (StringUtils.isEmpty(AppSettings.getUid())){
			errorTip = getString(R.string.recomm_no_login);
		}
		return errorTip;
	}
	
	/**
	 * Tokens are read first, then loose digits. Example: "12a34;###+861;" gives the token "+861"
	 * (cut from index 4 to length - 1 of ";###+861;"), then "12a34;" becomes "12;34;", which gives
	 * "12" and "34". A token number found in contactsByNumber reuses that ChatItem.
	 */
	final void sendRecommend() {
		String recipientText = recipientEdit.getText().toString();
		List<ChatItem> items = new ArrayList<ChatItem>();
		StringBuffer displayNumber = new StringBuffer();
		Pattern p = Pattern.compile(";###\\+?[0-9]*;");
		Matcher m = p.matcher(recipientText);
		while (m.find()) {
			if (!"".equals(m.group())) {
				String group = m.group();
				String phoneNumber = group.substring("###"
						.length() + 1, group.length() - 1);
				DebugLog.logInfo(phoneNumber);
				ChatItem item = contactsByNumber.get(phoneNumber);
				if (item == null) {
					item = new ChatItem();
					item.setNumber(phoneNumber);
				}
				items.add(item);
				displayNumber.append(item.getName() != null ? item.getName() : phoneNumber);
				displayNumber.append(" ");
			}
		}
		String[] recipients = recipientText.replaceAll(";###\\+?[0-9]*;", ";")
				.replaceAll("[^0-9]", ";").split(";");
		// The default text comes from a resource and is replaced by the content field whenever
		// that field is not empty.
		String tempMsg = getString(R.string.setting_recommend);// 短信内容
		String contentMsg = contentEdit.getText().toString();
		if (StringUtils.isNotEmpty(contentMsg)) {
			tempMsg = contentMsg;
		}
		for (int i = 0; i < recipients.length; i++) {
			String recipient = recipients[i];

			if(recipient.trim().length()==0)continue;
			ChatItem item = new ChatItem();
			item.setNumber(recipient);
			items.add(item);
			displayNumber.append(recipient);
			displayNumber.append(" ");
		}
		// items keeps duplicates and sets the array size, while the set passed to the task holds
		// each number once.
		sentNumbers = new String[items.size()];
		Set<String> numbers = new HashSet<String>();
		for(ChatItem item : items){
			numbers.add(item.getNumber());
		}
		startRecommend(numbers, items, tempMsg);
	}
	
	private void startRecommend(Set<String> numbers, List<ChatItem> items, String tempMsg){
		sender = new FriendRecommendTask(context, numbers);
		sender.start(new RecommendSendCallback(this, items, tempMsg));
	}
	
	/**
	 * Sends one SMS per item with the default SmsManager, using an immutable broadcast
	 * PendingIntent as the sent intent. The first exception shows a failure toast and returns, so
	 * later items are not sent; each success shows its own toast.
	 */
	final void sendSms(List<ChatItem> items, String tempMsg){
		for (int i = 0; i < items.size(); i++) {
			try{
				sentNumbers[i] = items.get(i).getNumber();
				Toast.makeText(getApplicationContext(),
						getString(R.string.recomm_z_one) + items.get(i).getNumber() + getString(R.string.recomm_z_two),
						Toast.LENGTH_LONG).show();
				SmsManager smsManager = SmsManager.getDefault();
				PendingIntent sentPI = PendingIntent // 发送的pendingItent
						.getBroadcast(this, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
				smsManager.sendTextMessage(
						items.get(i).getNumber(), null, tempMsg, sentPI, null);
			} catch (Exception ex) {
				Toast.makeText(context, getString(R.string.recomm_to_send) + items.get(i).getNumber() + getString(R.string.recomm_fail),
						Toast.LENGTH_SHORT).show();
				return;
			}

			Toast.makeText(
					getApplicationContext(),
					getString(R.string.recomm_to) + items.get(i).getNumber() + getString(R.string.recomm_send_success),
					Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev){
		// Clears focus from the content field on a touch outside it. Only the horizontal bounds
		// are checked.
		if (!isTouchInside(ev) && contentEdit.hasFocus()){
			contentEdit.clearFocus();

		}
		return super.dispatchTouchEvent(ev);
	}
    
	private boolean isTouchInside(MotionEvent ev){
		float x = ev.getX(), y = ev.getY();

		return (contentEdit.getLeft() < x)
				&& (contentEdit.getRight() > x);
	}

    /**
     * Fills the content field with the stored recommend SMS and shows its length.
     * RecommendCountWatcher and RecommendTextWatcher then track later edits.
     */
    private void initUi(){
        initBackButton();
        
        contentEdit.setText(AppSettings.getRecommendSms());
        smsCountText.setText(AppSettings.getRecommendSms().length()+" ");
        contentEdit.addTextChangedListener(new RecommendCountWatcher(this));

        selectContactButton.setOnClickListener(selectClickListener);
        okButton.setOnClickListener(selectClickListener);

        backButton.setOnClickListener(backClickListener);
        
        recipientEdit.addTextChangedListener(new RecommendTextWatcher(this));
	}
	
	void initBackButton() {
		Button backButton = (Button) findViewById(R.id.show_number_back);
		backButton.setOnClickListener(new RecommendCloseClickListener(this));
	}

    @Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 is handled, and the result code is not checked.
		switch (requestCode) {
			case 1:
				handleContactResult(data);
				break;
			default:
				break;
		}
	}

    //进入选择联系人界面结果处理
	@SuppressWarnings("unchecked")
	private void handleContactResult(Intent result){
		// A null intent or a non-ArrayList extra is ignored. Otherwise the field is cleared, and
		// an empty list leaves it empty.
		if (result != null){
			Serializable serializable=result.getSerializableExtra("listToRemmend");
			if (serializable instanceof ArrayList<?>) {
				selectedContacts = (ArrayList<ChatItem>)serializable;
				DebugLog.logValues(selectedContacts);
				recipientEdit.setText("");
				if (selectedContacts == null || selectedContacts.size() == 0){
					return;
				}
				for (ChatItem item : selectedContacts){
					DebugLog.logValues(item);
					appendContact(item);
				}
			}
		}
	}

	/**
	 * Text equal to the view's tag is cleared before the new token is appended. The token is
	 * recorded in contactsByNumber, and a span drawn with the contact's name covers the whole
	 * token.
	 */
	private void appendContact(ChatItem item){
		Editable text = recipientEdit.getText();
		if (text.toString().equals(recipientEdit.getTag())) text.clear();
		int start=text.length();
		text.append(";###"+item.getNumber()+";");
        contactsByNumber.put(item.getNumber(), item);

		int end = text.length();
		SpannableString ss = new SpannableString(text);
		String name = item.getName();
		//为联系人名称添加背景
		ss.setSpan(new RecipientTagSpan(this, getResources()
				.getDrawable(R.drawable.sms_people), name), start, end, 
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		recipientEdit.setText(ss);
		recipientEdit.setSingleLine(false);
        recipientEdit.setSelection(ss.length());
	}
	
	/**
	 * If "###" is present, keeps the part from the last ';' and strips semicolons: "a;###5" gives
	 * "###5", and "a;###5;" gives "". Without "###", the input comes back with its semicolons
	 * removed.
	 */
	String extractNumber(String num){
		String result="";
		if (num.contains("###")){
			int lastIndex=num.lastIndexOf(';');
			if (lastIndex>0){
				result=num.substring(lastIndex);
			}
		}else {
			result = num;
		}
		return result.replace(";","");

	}

	//停止自动完成后将号码或者联系人电话号码添加到输入框
	final void insertNumber(String number){
		// Takes the last number.length() characters to be the typed number and swaps them for a
		// token. Example: "12;###3;456" with "456" removes positions 8 to 11 and appends
		// ";###456;", and the span covers positions 8 to 16.
		Editable text = recipientEdit.getText();
		if (StringUtils.isEmpty(number)){
			return;
		}
		if (StringUtils.isEmpty(number.trim())){
			return;
		}

		if (text.toString().equals(recipientEdit.getTag())) text.clear();
		int end=text.length();
		text.replace(end-number.length(), end, "");
		text.append(";###" + number+";");
	    int newEnd=text.length();
	    SpannableString ss = new SpannableString(text);
		//为联系人名称添加背景
		ss.setSpan(new RecipientTagSpan(this,getResources().getDrawable(R.drawable.sms_people), number), end-number.length(), newEnd,
				      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		recipientEdit.setText(ss);
		recipientEdit.setSingleLine(false);
        recipientEdit.setSelection(ss.length());
    }
	
}
