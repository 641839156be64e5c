/*
 * Customer-service chat screen. On create it cancels the notifications listed in AppData, loads
 * the current uid's stored messages in time order, marks unread rows read, reports them with
 * MessageReadTask and refreshes the main screen's badge. A send first adds a pending message
 * (status 1) to the shared messages list that backs the adapter, then posts it with
 * MessageSendTask. Pull-to-refresh fetches older messages with MessageLogTask, using the oldest
 * shown message as the anchor, and puts them at the front. canLoadMore is cleared while such a
 * fetch runs and is set again by finishLoading.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.ot24.et.EtSdkManager;
import net.ot24.et.db.Settings;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.Msg;
import net.ot24.et.logic.entity.MsgSend;
import net.ot24.et.logic.entity.User;
import net.ot24.et.logic.request.MessageLogTask;
import net.ot24.et.logic.request.MessageReadTask;
import net.ot24.et.logic.request.MessageSendTask;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.common.AppData;
import net.ot24.et.sqtlib.ui.MainActivity;
import net.ot24.et.sqtlib.ui.calllog.MessageActionListener;
import net.ot24.et.sqtlib.ui.calllog.MessageAdapter;
import net.ot24.et.sqtlib.ui.view.MyDrawFragment;
import net.ot24.et.sqtlib.ui.view.SlideAction;
import net.ot24.et.sqtlib.ui.view.XListView;
import net.ot24.et.sqtlib.ui.view.XListViewListener;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.utils.DebugLog;

/**
 * 客服咨询消息界面
 */
public class CustomerActivity extends BaseActivity implements View.OnClickListener, MessageActionListener, XListViewListener {
	private EditText inputEdit;
	private Button sendButton,rightButton,backButton,callButton;

	private TextView titleText;
	ProgressBar progressBar;
	XListView listView;
	MessageAdapter adapter;
	MyDrawFragment drawFragment;
	Handler handler;
	int screenHeight;
	MainActivity mainActivity;
	
	/**
	 * Minimum gap between two messages, 60 000 ms, before the later one shows its own timestamp.
	 */
	long timeInterval = 60*1000;
	String toNumber = "10000";
	/**
	 * offset and pageSize are reset in loadMessages; pageSize is overwritten with the total row
	 * count there.
	 */
	private int offset = 0;// 偏移量
	private int pageSize = 20;
	private int totalCount = 0;
	boolean loading = false;
	String replyText = "";
	boolean canLoadMore = true;
	SlideAction scrollState=SlideAction.hide;
	List<Msg> messages = new ArrayList<Msg>();
	/**
	 * Read once when the activity is constructed; its uid is the sender id for sends and for
	 * telling own messages from incoming ones.
	 */
	User user = User.getFromDB();
	String lastBody = "";
	/**
	 * Both the title's right button and the call button dial the config_servicePhone number. This
	 * needs titleText, rightButton and backButton already found, so it runs from initViews.
	 */
	void initTitleButtons(){
		titleText.setText(getString(R.string.customer_consulting));
		rightButton.setText(getString(R.string.customer_call));
		callButton = (Button) findViewById(R.id.btn_call);
		String phone = activityContext.getString(R.string.config_servicePhone);
		rightButton.setOnClickListener(new CustomerCallListener(this, phone));
		callButton.setOnClickListener(new CustomerCallListener(this,  phone));
		backButton.setOnClickListener(new CustomerCloseListener(this));
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the window feature request is refused.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContentView(R.layout.activity_customer);
		// Cancels every notification id recorded in AppData, then clears the list so the ids are
		// not cancelled twice.
		if(AppData.notificationIds.size()>0){
			for (int i = 0; i <AppData.notificationIds.size(); i++) {
				((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(AppData.notificationIds.get(i));
			}
			AppData.notificationIds.clear();
		}
		replyText = getString(R.string.customer_reply);
		screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		// Can be null when MainActivity is not on the stack; loadMessages checks it before using
		// it.
		mainActivity = EtSdkManager.activityStack.getActivity(MainActivity.class);
		// initViews must run first because loadMessages sets the adapter on listView. The final
		// setSelection scrolls to the newest message.
		initViews();
		loadMessages();
		listView.setXListViewListener(this);
		handler = new Handler();
		listView.setSelection(messages.size()-1);
	}
	public void initViews() {
		listView = (XListView) findViewById(R.id.listview);
		sendButton = (Button) findViewById(R.id.btn_send);
		sendButton.setOnClickListener(this);

		titleText = (TextView) findViewById(R.id.view_title_msg);
		backButton = (Button) findViewById(R.id.view_title_back_msg);
		rightButton = (Button) findViewById(R.id.view_title_right_msg);
		progressBar = (ProgressBar) findViewById(R.id.page_message_pro);
		progressBar.setVisibility(View.GONE);
		initTitleButtons();
		
		inputEdit = (EditText) findViewById(R.id.et_sendmessage);
		listView.setRefreshEnabled(true);
		drawFragment = (MyDrawFragment) findViewById(R.id.customer_relativelayout);
		drawFragment.setScrollListener(screenHeight, new CustomerModeListener(this));
	}

	void scrollToPosition(int position) {
		listView.setSelection(position);
	}
	
	/**
	 * Shows the last 20 rows. For example, with 35 rows, offset = 35 - 20 = 15, then pageSize
	 * becomes 35, so the query asks for limit 35 offset 15 and returns rows 15 to 34. Rows are
	 * added to messages without clearing it first.
	 */
	public void loadMessages() {
		String uid = AppSettings.getUid();
		List<Msg> msgs = new ArrayList<Msg>();
		List<Msg> allLogs = EtSdkManager.messageHandler.findAllByWhere(Msg.class, "uid like '" + uid + "' ORDER BY whentime ASC");
		totalCount = allLogs.size();
		offset = totalCount - pageSize;
		pageSize = totalCount;
		// With a uid of two characters or fewer, msgs stays an empty list and nothing is shown.
		if (uid.length() > 2) {
			msgs = EtSdkManager.messageHandler.findAllByWhere(Msg.class, "uid like '" + uid
					+ "' ORDER BY whentime ASC limit " + pageSize + " offset " + offset);
		}
		if (msgs != null){
			for (int i = 0; i < msgs.size(); i++) {
				Msg tempMsg =  msgs.get(i);
				// The first row always shows its time; each later row shows it only when it is at
				// least 60 s after the one before. Timestamps are parsed to the minute, so 10:00
				// then 10:01 gives exactly 60 000 and shows.
				if(i > 0){
					Msg tempBeforeMsg = msgs.get(i - 1);
					long beforeTime = parseTimeMillis(tempBeforeMsg.getWhenTime());
					long currentTime = parseTimeMillis(tempMsg.getWhenTime());
					if (currentTime - beforeTime >= timeInterval){
						tempMsg.setShowTime(true);
					} else {
						tempMsg.setShowTime(false);
					}
				}else{
					tempMsg.setShowTime(true);
				}
				// Own messages (sender null or equal to the user's uid) are given the uid, and all
				// others a null sender, so the two kinds can be told apart.
				if((tempMsg.getFrom() == null) || tempMsg.getFrom().equals(user.getUid())){
					tempMsg.setFrom(user.getUid());
				}else{
					tempMsg.setFrom(null);
				}
				// The row whose id matches the stored "messageprompt" setting is followed by a
				// local welcome reply, stamped now. This happens only when MainActivity is on the
				// stack with enabled false.
				if (Settings.getString("messageprompt", "").equals(tempMsg.getId())) {
					messages.add(tempMsg);
					// 显示欢迎语
					if(mainActivity != null){
						if(!mainActivity.enabled){
							Msg promptMsg = new Msg();
							promptMsg.setShowTime(true);
							promptMsg.setReply(true);
							mainActivity.enabled = false;
							promptMsg.setWhenTime(currentTimeString());
							promptMsg.setBody(replyText);
							messages.add(promptMsg);
						}
					}
				}else{
					messages.add(tempMsg);
				}
			}
		}
		// This user's unread rows are marked read, and reported.
		List<Msg> temp = markRead();
		if(temp != null && temp.size() > 0){
			new MessageReadTask(activityContext, temp).start(new CustomerIdleCallback(this));
		}
		// The adapter is built only after messages is filled, so the list starts with the full
		// page.
		notifyMainUnread();
		adapter = new MessageAdapter(this, messages);
		listView.setAdapter(adapter);
	}
	
	/**
	 * 把当前用户的未读消息标为已读
	 * 
	 * @return 标为已读的消息
	 */
	final List<Msg> markRead(){
		List<Msg> unread = new ArrayList<Msg>();
		// All unread rows are fetched, then filtered by uid in Java. Each match is set to "1" and
		// saved before being returned.
		for (Msg msg : EtSdkManager.messageHandler.findAllByWhere(Msg.class, "isread = '0' ")) {
			if (AppSettings.getUid().equals(msg.getUid())) {
				msg.setIsRead("1");
				EtSdkManager.messageHandler.update(msg);
				unread.add(msg);
			}
		}
		return unread;
	}

	/**
	 * Clears the upgrade listener's flag with an empty key, then refreshes the badge on
	 * MainActivity if it is on the stack.
	 */
	final void notifyMainUnread(){
		EtSdkManager.upgradeListener.setFlag("", false);
		MainActivity mainActivity = EtSdkManager.activityStack.getActivity(MainActivity.class);
		if (mainActivity != null) {
			mainActivity.refreshMsgBadge();
		}
	
	}
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_send) {
			sendInputText();
		}

	}
	
	/**
	 * Checks run in this order: uid shorter than 2 means not logged in, more than 120 trimmed
	 * characters is an error, any other non-empty text is sent, and empty text clears the field
	 * with a prompt.
	 */
	private void sendInputText() {
		String inputStr = inputEdit.getText().toString().trim();
		if(user.getUid().length() < 2){
			DebugLog.toastShort(this, getString(R.string.customer_login));
		}else if(inputStr.length() > 120){
			DebugLog.toastShort(this, getString(R.string.customer_error));
		}else if (inputStr.length() > 0) // 消息不为空，才可以发送
		{ // 创建数据实体
			Msg mMsg = new Msg();
			mMsg.setFrom(user.getUid());
			mMsg.setTo(toNumber);
			mMsg.setWhenTime(currentTimeString());
			lastBody = mMsg.getBody();
			// The time gap is measured from the last shown message to now; with no messages the
			// new one always shows its time.
			if(messages.size() >= 1){
				Msg tempBeforeMsg = (Msg)messages.get(messages.size() - 1);
				long beforeTime = parseTimeMillis(tempBeforeMsg .getWhenTime());
				long currentTime = parseTimeMillis(currentTimeString());
				if (currentTime - beforeTime >= timeInterval){
					mMsg.setShowTime(true);
				} else {
					mMsg.setShowTime(false);
				}
			}else{
				mMsg.setShowTime(true);
			}
			

			// 1为发送,0为发送成功
			mMsg.setStatus(1);
			mMsg.setBody(inputStr);

			// The message is shown and the field cleared before the network send, so the user sees
			// it at once in its pending state.
			messages.add(mMsg);
			adapter.notifyDataSetChanged();

			listView.setSelection(listView.getCount() - 1);
			inputEdit.setText("");
			// The server copy carries the trimmed text and the fixed recipient with an empty
			// title; CustomerSendResultCallback gets the result.
			MsgSend send = new MsgSend();
			send.setFrom(user.getUid());
			send.setTo(toNumber);
			send.setTitle("");
			send.setMsg(inputStr);
			// 上报消息
			new MessageSendTask(this, send, false)
					.setHandleDataFirst(false).setShowNoNetwork(true).setToastOnError(true)
					.configure(true).setReportError(true)
					.start(new CustomerSendResultCallback(this));

		}else{
			inputEdit.setText("");
			DebugLog.toastShort(this, activityContext.getString(R.string.customer_null_prompt));
		}
	}
	
	/**
	 * Resets the status of every message, not just the newest, to 0 and redraws.
	 */
	void clearSendStatus(){
		for (int i = 0; i < messages.size(); i++) {
			messages.get(i).setStatus(0);
		}
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Builds "y-M-d H:m:s" with no zero padding; 9 h 5 min 7 s gives "9:5:7". parseTimeMillis
	 * reads only up to the minutes and ignores the trailing seconds.
	 */
	final String currentTimeString(){
		Calendar calendar=Calendar.getInstance();
		String year=String.valueOf(calendar.get(Calendar.YEAR));
		String month=String.valueOf(calendar.get(Calendar.MONTH)+1);
		String day=String.valueOf(calendar.get(Calendar.DATE));
		String hour=String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
		String minutes=String.valueOf(calendar.get(Calendar.MINUTE));
		String second=String.valueOf(calendar.get(Calendar.SECOND));
		StringBuffer buff=new StringBuffer();
		buff.append(year+"-"+month+"-"+day+" "+hour+":"+minutes+":"+second);
		return buff.toString();
	}

	/**
	 * While empty or loading, it stops the refresh spinner and runs CustomerPromptTask after 1 s.
	 * Otherwise one fetch starts and further pulls do nothing until finishLoading sets canLoadMore
	 * again.
	 */
	@Override
	public void loadMore() {
		if(loading || messages.size() <= 0){
			listView.refreshing = false;
			handler.postDelayed(new CustomerPromptTask(this), 1000);
		}else{
			if(canLoadMore){
				listView.refreshing = false;
				loadEarlierMessages();
				canLoadMore = false;
			}
		}
	}

	void loadEarlierMessages(){
		if(messages.size() > 0){
			new MessageLogTask(this, messages.get(0), false).start(new CustomerLoadCallback(this));
		}
	}
	
	/**
	 * Selecting index list.size() lands on the message that was oldest before the insert, so the
	 * view stays near where the user was reading.
	 */
	void prependMessages(List<Msg> list){
		messages.addAll(0, list);
		finishLoading();
		adapter.notifyDataSetChanged();
		listView.setSelection(list.size());
	}
	
	final void finishLoading(){
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(getString(R.string.customer_just));
		progressBar.setVisibility(View.GONE);
		canLoadMore = true;
	}
	
	@SuppressLint("SimpleDateFormat")
	public long parseTimeMillis(String str) {
		java.util.Calendar sysCal= java.util.Calendar.getInstance();
		try {
			SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			sysCal.setTime( parser.parse(str));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return sysCal.getTimeInMillis();
	}

	@Override
	public void onListIdle() {
	}
	/**
	 * Walks this uid's unread rows by msgid. Each time gap is measured against the displayed
	 * messages list at index i - 1. The loop stops at the first own message. Each incoming row
	 * clears MainActivity.enabled, is appended and scrolled to, and triggers markRead, a read
	 * report and a badge refresh.
	 */
	public void loadUnreadMessages(){
		String uid = AppSettings.getUid();
		List<Msg> allLogs = EtSdkManager.messageHandler.findAllByWhere(Msg.class, "uid like '" + uid + "' and isread like '0'  ORDER BY msgid ASC");
		for(int i = 0; i < allLogs.size(); i++){
			Msg tempMsg = allLogs.get(i);
			if(i > 0){
				long beforeTime = parseTimeMillis(messages.get(i - 1).getWhenTime());
				long currentTime = parseTimeMillis(tempMsg.getWhenTime());
				if (currentTime - beforeTime >= timeInterval){
					tempMsg.setShowTime(true);
				} else {
					tempMsg.setShowTime(false);
				}
			}else{
				tempMsg.setShowTime(true);
			}

			if(tempMsg.getFrom() == null || tempMsg.getFrom().equals(user.getUid())){
				tempMsg.setFrom(user.getUid());
				break;
			}else{
				tempMsg.setFrom(null);
				// Clears the flag on MainActivity when it is on the ActivityStack.
				MainActivity main = EtSdkManager.activityStack.getActivity(MainActivity.class);
				if (main != null) {
					main.enabled = false;
				}
				messages.add(allLogs.get(i));
				adapter.notifyDataSetChanged();
				listView.setSelection(listView.getCount() - 1);
				List<Msg> temp = markRead();
				if(temp != null && temp.size() > 0){
					new MessageReadTask(activityContext, temp).start(new CustomerNoopCallback(this));
				}
				notifyMainUnread();
			}
		}
	}
	@Override
	public void onResend(Msg log) {
		resendMessage(log);
	}
	
	/**
	 * Sets the message back to pending and sends its original recipient and body again. The user
	 * is re-read from the database, and the message itself is handed to CustomerSendCallback.
	 */
	public void resendMessage(Msg msg){
		msg.setStatus(1);
		adapter.notifyDataSetChanged();
		User user = User.getFromDB();
		MsgSend send = new MsgSend();
		send.setFrom(user.getUid());
		send.setTo(msg.getTo());
		// 消息内容
		send.setMsg(msg.getBody());
		// 上报消息
		new MessageSendTask(this, send, false)
				.setHandleDataFirst(false).setShowNoNetwork(true).setToastOnError(true)
				.configure(true).setReportError(true)
				.start(new CustomerSendCallback(this, msg));
	}
	
	@Override
	public void onLongClick(Msg msg) {
		// Offers a single "copy" item; ResendMessageClickListener receives the choice along with
		// the message.
		new AlertDialog.Builder(this)
		.setTitle(getString(R.string.customer_prompt_copy))
		.setItems(new String[] { getString(R.string.customer_copy) },
				new ResendMessageClickListener(this, msg)).show();
	}
	
	void copyToClipboard(String text){
		ClipboardManager clipboard = (ClipboardManager) CustomerActivity.this.getSystemService(CLIPBOARD_SERVICE);
		clipboard.setText(text);
	}
}
