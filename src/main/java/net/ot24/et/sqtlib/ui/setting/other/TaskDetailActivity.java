/*
 * Shows one gift task found in the local message store by the "id" intent extra: its title, reward
 * and status button and, with client status 1, its stored content and HTML description. For any
 * other client status the details are requested with TaskDetailTask and a callback built with this
 * activity. The description gets images through ScaledImageHost and has its links rewritten to
 * ActionLinkSpan. The status button listener and receiveGift read the task field, so both need
 * loadTask to have found a task first.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.entity.GiftTask;
import net.ot24.et.logic.request.TaskDetailTask;
import net.ot24.et.logic.request.TaskGiftGetTask;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.util.image.ScaledImageHost;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.utils.DebugLog;

public class TaskDetailActivity extends BaseActivity {

	TextView contentText;
	TextView descriptionView;
	TextView titleView;
	LinearLayout titleBackLayout;
	Button titleBackButton;
	
	/**
	 * Every task matching the id; only the first becomes task.
	 */
	List<GiftTask> gifts;
	GiftTask task;
	String taskId;
	private TextView taskTitle;
	private TextView rewardText;
	private TextView messageView;
	private Button actionButton;
	private Spanned description;
	Html.ImageGetter imageGetter = null;
	private void initTitleBar() {
		titleView = (TextView) findViewById(R.id.view_title);
		titleView.setText(getString(R.string.task_task));
		titleBackLayout = (LinearLayout) findViewById(R.id.view_title_back_lyt);
		titleBackButton = (Button) findViewById(R.id.view_title_back);
		titleBackButton.setOnClickListener(new TaskDetailFinishListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_detail);
		initTitleBar();
		initViews();
		loadTask();
	}

	private void initViews() {
		taskTitle = (TextView)findViewById(R.id.task_text_deta);
		rewardText = (TextView)findViewById(R.id.task_text_deta_money);
		descriptionView = (TextView) findViewById(R.id.task_text_detail);
		messageView = (TextView)findViewById(R.id.task_text_message);
		contentText = (TextView) findViewById(R.id.task_text_deta_message);
		actionButton = (Button)findViewById(R.id.task_context_button);
		messageView.getPaint().setFakeBoldText(true);
		taskTitle.getPaint().setFakeBoldText(true);
	}
	
	void updateStatusButton() {
		// Status "0", "1" and "2" each set their own label and background; any other value leaves
		// the button as it was, though the click listener below is still attached.
		if(task.getStatus().equals("0")){
			actionButton.setText(getString(R.string.task_ongoing));
			actionButton.setBackgroundResource(R.drawable.task_no);
		}else if(task.getStatus().equals("1")){
			actionButton.setText(getString(R.string.task_receive));
			actionButton.setBackgroundResource(R.drawable.task_yes_bg);
		}else if(task.getStatus().equals("2")){
			actionButton.setText(getString(R.string.task_already));
			actionButton.setBackgroundResource(R.drawable.task_none);
		}
		
		actionButton.setOnClickListener(new TaskDetailActionListener(this));
	}
	
	public void receiveGift() {
		// Claims the reward for the current task with no progress dialog; the result goes to
		// TaskDetailLoginCallback.
		new TaskGiftGetTask(context, task.getId())
		.setShowProgress(false)
		.start(new TaskDetailLoginCallback(this));
	}

	private void loadTask() {
		taskId = getIntent().getStringExtra("id");
		// The id sits inside single quotes in the where clause, so escapeSqlLiteral doubles any
		// quote first: an id of 7'1 becomes '7''1' instead of ending the literal early.
		gifts = EtSdkManager.messageHandler.findAllByWhere(GiftTask.class, " id = '" + escapeSqlLiteral(taskId) + "' ");
		// With no match there is nothing to show, so the user gets a short toast and the activity
		// finishes.
		if(gifts.size()<=0){
			DebugLog.toastShort(this, getString(R.string.task_error));
			finish();
		}else{
			task = gifts.get(0);
			taskTitle.setText(task.getTitle());
			// The reward label is followed directly by the gift value, with no separator added.
			rewardText.setText(getString(R.string.task_reward)+ task.getGift());
			updateStatusButton();
			// Client status 1 renders the stored task's fields now; any other value sends a
			// request for them instead.
			if(task.getClientStatus()==1){
				// Null or empty content hides the content view instead of leaving a blank line.
				if (task.getContent()!= null && task.getContent().length() > 0) {
					contentText.setText(task.getContent());
					contentText.setVisibility(View.VISIBLE);
				} else {
					contentText.setVisibility(View.GONE);
				}
				
				ScaledImageHost scaledImageHost = new ScaledImageHost(descriptionView, this);
				// Html.fromHtml asks scaledImageHost for each image drawable; no tag handler is
				// supplied.
				description = Html.fromHtml(task.getDescription(), scaledImageHost, null);
			    descriptionView.setText(description);
			    // LinkMovementMethod is what makes the spans clickable; linkifyLinks then swaps
			    // the URL spans in the text just set.
			    descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
				linkifyLinks(descriptionView);
			}else{
				new TaskDetailTask(this, gifts, true)
				.setShowProgress(false)
				.setToastOnError(false)
				.start(new TaskDetailDataCallback(this));
			}
			
		}
	}

	private static String escapeSqlLiteral(String value) {
		// null passes through unchanged; example: O'Neil becomes O''Neil.
		return value == null ? null : value.replace("'", "''");
	}

	void linkifyLinks(TextView text) {
	    CharSequence old = text.getText();
	    // Only Spannable text can carry URLSpans; plain text is left as it is.
	    if (old instanceof Spannable) {
	    	int len = old.length();
	    	Spannable sp = (Spannable) text.getText();
	        URLSpan[] urls = sp.getSpans(0, len, URLSpan.class);
	        // The builder copies both text and spans, so offsets read from sp match the copy.
	        SpannableStringBuilder style = new SpannableStringBuilder(old);
	        
	        for (URLSpan url : urls) {
	        	
	            style.removeSpan(url);
	            // Each link keeps its exact range, but the span there becomes an ActionLinkSpan
	            // given the link's URL.
	            style.setSpan(new ActionLinkSpan(this, url.getURL()), sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
	        }
	        // Setting the copy replaces the view's text, which is why the spans were read from the
	        // old text first.
	        text.setText(style);
	    }
	}
}
