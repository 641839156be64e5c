/*
 * Lists locally stored feedback entries and lets the user delete one or all of them. onCreate
 * binds the title views, and initTitleBar creates viewIdMap. loadFeedbacks then inflates one row
 * per stored Feedback, maps each row to its id and registers the row for a context menu. Menu
 * choices delete through messageHandler and remove rows. Back returns RESULT_OK so
 * FeedbackActivity clears its inputs.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.entity.Feedback;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.utils.DisplayUtils;

public class FeedbackListActivity extends BaseActivity {
	
	String tag = "FeedbackListActivity";
	/**
	 * parent layout
	 */
	LinearLayout listLayout;
	/**
	 * 查看意见反馈标题
	 */
	TextView titleView;
	
	LinearLayout backLayout;

	Button backButton;
	

	/**
	 * 意见反馈数据列表
	 */
	List<Feedback> feedbackList;
	
	/**
	 * Maps each inflated row view to its Feedback id as a string; deleteFeedback looks up
	 * selectedView here to find the record to remove.
	 */
	Map<View,String> viewIdMap;
	
	/**
	 * Both are overwritten on each loop pass, so afterwards they hold the last row's values, or
	 * stay 0 when there are no entries.
	 */
	int currentId = 0;
	int currentIndex = 0;
	/**
	 * 当前item view
	 */
	View selectedView;
	/**
	 * item height
	 */
	int itemHeight = 80;
	
	
	View.OnClickListener clickListener = new FeedbackListClickListener(this);
	

	public void bindViews() {
		listLayout = (LinearLayout) findViewById(R.id.parent_suggesion_lyt);
		titleView = (TextView) findViewById(R.id.view_title);
		backLayout = (LinearLayout) findViewById(R.id.view_title_back_lyt);
		backButton = (Button) findViewById(R.id.view_title_back);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_feedback_list);
		bindViews();
		initTitleBar();
		loadFeedbacks();
	}
	
	void initTitleBar(){
		// viewIdMap is created here, so initTitleBar must run before loadFeedbacks fills it.
		viewIdMap = new HashMap<View, String>();
		titleView.setText(getResources().getString(R.string.setting_feedback_my_suggestion));
		backLayout.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);

	}
	
	private void loadFeedbacks(){
		feedbackList = null;
		// Rows are added in the order that findAll returns the records.
		feedbackList = EtSdkManager.messageHandler.findAll(Feedback.class);
		//加载意见反馈，动态创建容器
		int feedbackCount = feedbackList.size();
		for (int i = 0; i < feedbackCount; i++) {
			currentIndex = i;
			LinearLayout itemLayout = (LinearLayout) View.inflate(this, R.layout.item_feedback_list_single, null);
			itemLayout.setOnClickListener(new FeedbackItemClickListener(this,itemLayout));
			currentId = feedbackList.get(i).getId();
			TextView tView = (TextView) itemLayout.findViewById(R.id.feedback_list_item_email);
			TextView contentView = (TextView) itemLayout.findViewById(R.id.feedback_list_item_suggesion);
			TextView dataView = (TextView) itemLayout.findViewById(R.id.feedback_list_item_date);
			tView.setText(feedbackList.get(i).getEmail());
			contentView.setText(feedbackList.get(i).getSuggestion());
			// The stored millisecond string is parsed back into a Date and labelled by
			// FeedbackActivity.formatDate.
			dataView.setText(FeedbackActivity.formatDate(this, new Date(Long.parseLong(feedbackList.get(i).getData()))));
			// Each row is itemHeight (80) dp tall, converted to pixels for the screen density, and
			// fills the parent's width.
			int heightDp = DisplayUtils.dipToPx(this, itemHeight);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,heightDp);
			listLayout.addView(itemLayout,params);
			viewIdMap.put(itemLayout, String.valueOf(currentId));
			registerForContextMenu(itemLayout);
			
		}
		
		// A trailing gray view is appended after all rows; as a child of listLayout it is also
		// removed by clearAllFeedbacks.
		View v = new View(this);
		v.setBackgroundColor(getResources().getColor(R.color.gray_5));
		listLayout.addView(v);
	}

	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		listLayout.removeAllViews();
	}

	
	@Override
	public void onCreateContextMenu( ContextMenu menu,  View v,
			 ContextMenuInfo menuInfo) {
		if(v != null){
			// The long-pressed row is remembered so that a later delete knows which row and record
			// to act on.
			selectedView = v;
		}
		super.onCreateContextMenu(menu, v, menuInfo);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.feedback_context_menu, menu);		
	}

	@Override
	public boolean onContextItemSelected( MenuItem item) {
		if(item.getItemId() == R.id.context_menu_del){
			onDeleteItem();
			
		}else if(item.getItemId() == R.id.context_menu_clear){
			clearAllFeedbacks();
			
			
		}
		
		return super.onContextItemSelected(item);
	}
	
	void onDeleteItem(){
		deleteFeedback();
	}
	
	
	/**
	 * 根据View Item 的Id 从数据库删除该意见
	 */
	 void deleteFeedback(){
		// The record is deleted by an id condition built from the row's stored id, and only then
		// is the row removed from the layout; the map entry stays.
		String id_str = viewIdMap.get(selectedView);
		int id = Integer.valueOf(id_str);
		EtSdkManager.messageHandler.deleteByWhere(Feedback.class, "id = "+id);
		listLayout.removeView(selectedView);
		
		
	}
	
	private void clearAllFeedbacks(){
		// Passes a null condition to deleteByWhere for Feedback, then removes every child view,
		// the trailing gray view included.
		EtSdkManager.messageHandler.deleteByWhere(Feedback.class, null);
		listLayout.removeAllViews();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled and repeats are ignored; setting RESULT_OK before
		// finish lets FeedbackActivity.onActivityResult clear its inputs.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			setResult(RESULT_OK);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
