/*
 * Lists gift tasks kept in the local message store, with the user's id and balance shown above
 * them. On start the list comes from the store: if it is empty RegOptionTask fetches tasks,
 * otherwise login is checked and the stored list is shown; the balance is refreshed with
 * UserGetTask for a logged-in user. Tapping a task either requests details first (client status 0)
 * or opens TaskDetailActivity with request code 2, and a result code of 2 reloads balance and
 * list. Callbacks built with this activity can reach refreshBalance, refreshAdapter, showTaskList
 * and selectedTaskId, which share the tasks list and adapter.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.GiftTask;
import net.ot24.et.logic.entity.User;
import net.ot24.et.logic.request.RegOptionTask;
import net.ot24.et.logic.request.TaskDetailTask;
import net.ot24.et.logic.request.TaskGiftGetTask;
import net.ot24.et.logic.request.UserGetTask;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.calllog.GiftTaskAdapter;
import net.ot24.et.sqtlib.ui.calllog.TaskActionListener;
import net.ot24.et.ui.base.BaseActivity;

public class TaskSouthActivity extends BaseActivity implements TaskActionListener {

	private ListView listView;
	TextView titleView;
	LinearLayout titleBackLayout;
	Button titleBackButton;
	Button titleRightButton;
	LinearLayout titleRightLayout;
	/**
	 * Replaced, not edited, on each reload; positions passed to openTask index into whichever list
	 * is current.
	 */
	private List<GiftTask> tasks = new ArrayList<GiftTask>();
	String selectedTaskId;
	/**
	 * Stays null while the store has no tasks; refreshAdapter relies on that to build the list on
	 * demand.
	 */
	private GiftTaskAdapter adapter;
	private TextView emptyText;
	TextView uidText;
	TextView moneyText;
	ProgressBar progressBar;

	private void initTitleBar() {
		titleView = (TextView) findViewById(R.id.view_title);
		titleView.setText(getString(R.string.task_wall));
		titleBackLayout = (LinearLayout) findViewById(R.id.view_title_back_lyt);
		titleBackButton = (Button) findViewById(R.id.view_title_back);
		titleRightButton = (Button) findViewById(R.id.view_title_right);
		titleRightLayout = (LinearLayout) findViewById(R.id.view_title_right_lyt);
		// The right-hand layout starts hidden; its button still gets the refresh listener.
		titleRightLayout.setVisibility(View.GONE);
		titleBackButton.setOnClickListener(new TaskSouthFinishListener(this));
		titleRightButton.setOnClickListener(new TaskSouthRefreshListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_south);
		initTitleBar();
		initViews();
		initUserInfo();
	}
	
	private void initViews() {
		emptyText = (TextView)findViewById(R.id.task_text_message);
		listView = (ListView) findViewById(R.id.task_listView);
		uidText = (TextView)findViewById(R.id.task_text_id);
		moneyText = (TextView)findViewById(R.id.task_text_money);
		progressBar = (ProgressBar)findViewById(R.id.task_pro_money);
		// The spinner is shown only while refreshBalance is waiting on UserGetTask.
		progressBar.setVisibility(View.GONE);
	}
	
	void loadTasksFromServer() {
		// Runs without a progress dialog but, unlike the call in checkLoginAndLoad, keeps error
		// toasts on.
		new RegOptionTask(this)
		.setShowProgress(false)
		.start(new TaskSouthRefreshCallback(this));
	}
	
	void checkLoginAndLoad() {
		// A user who is not logged in gets RegOptionTask with the retry callback instead of a
		// balance query.
		if(User.isNoLogin(context)){
			new RegOptionTask(this)
			.setShowProgress(false)
			.setToastOnError(false)
			.start(new TaskSouthRetryCallback(this));
		} else {
			refreshBalance();
		}
	}
	
	void refreshBalance() {
		// The spinner takes the place of the balance text while the request runs.
		progressBar.setVisibility(View.VISIBLE);
		moneyText.setVisibility(View.GONE);
		new UserGetTask(this, false)
		.setShowProgress(false)
		.setToastOnError(false)
		.start(new TaskSouthBalanceCallback(this));
	}
	
	void refreshAdapter() {
		if (adapter == null) {
			// no list yet (the store had no tasks): show it now
			showTaskList();
			return;
		}
		// The old list is cleared before the new query result replaces it and is handed to the
		// adapter.
		tasks.clear();
		tasks = EtSdkManager.messageHandler.findAllByWhere(GiftTask.class, "");
		adapter.setTasks(tasks);
		adapter.notifyDataSetChanged();
	}
	
	void showTaskList() {
		tasks = EtSdkManager.messageHandler.findAllByWhere(GiftTask.class, "");
		// An empty store hides the list and shows the empty-state text, leaving the adapter null.
		if(tasks.size()<= 0){
			listView.setVisibility(View.GONE);
			emptyText.setVisibility(View.VISIBLE);
		} else{
			adapter = new GiftTaskAdapter(this, tasks, this);
			listView.setAdapter(adapter);
			listView.setVisibility(View.VISIBLE);
		}
	}
	
	private void initUserInfo() {
		// A null or empty uid shows placeholder text for both id and balance.
		if(AppSettings.getUid()!=null&&AppSettings.getUid().length()>0){
			uidText.setText(AppSettings.getUid());
			User user = User.getFromDB();
			String amount = user.getAmount();
			String unit = user.getAmountunit();
			// The balance is amount followed directly by unit, e.g. "10" and "U" give "10U"; a
			// null unit or empty amount shows the not-refreshed text.
			if(amount != null && unit != null && amount.length()>0){
				moneyText.setText(amount + unit);
			}else{
				moneyText.setText(getString(R.string.task_no_refresh));
			}
		}else{
			moneyText.setText(getString(R.string.task_no_refresh));
			uidText.setText(getString(R.string.register_no_exist));
		}
		
		tasks = EtSdkManager.messageHandler.findAllByWhere(GiftTask.class, "");
		// With nothing stored, tasks are fetched first, and the balance query runs alongside only
		// for a logged-in user.
		if(tasks.size()<= 0){
			loadTasksFromServer();
			if (!User.isNoLogin(context)) {
				refreshBalance();
			}
		} else {
			// With stored tasks the adapter is built from them at once while login and balance are
			// checked.
			checkLoginAndLoad();
			adapter = new GiftTaskAdapter(this, tasks, this);
			listView.setAdapter(adapter);
		}
		// Attached in both branches, even before any adapter exists.
		listView.setOnItemClickListener(new TaskSouthItemClickListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 2 triggers a reload; requestCode is not checked and other results are
		// ignored.
		if(resultCode == 2){
			refreshBalance();
			refreshAdapter();
		}
	}
	
	@Override
	public void onIdAction(String id) {
		// Claims the gift for the given task id straight from the list, without opening the detail
		// screen.
		new TaskGiftGetTask(context, id)
		.setShowProgress(false)
		.start(new TaskSouthListener(this));
	}

	@Override
	public void onPositionAction(int position) {
		openTask(position);
	}
	
	void openTask(int position) {
		// The id is stored before either branch runs, so it is already set when the asynchronous
		// request starts.
		selectedTaskId = tasks.get(position).getId();
		// Client status 0 requests details for the whole list; any other status opens the detail
		// screen with request code 2, the code onActivityResult expects.
		if(tasks.get(position).getClientStatus() == 0){
			new TaskDetailTask(this, tasks, true)
			.setShowProgress(false)
			.setToastOnError(false)
			.start(new TaskSouthGiftListener(this));
		}else{
			Intent intent = new Intent(this, TaskDetailActivity.class);
			intent.putExtra("id", tasks.get(position).getId());
			startActivityForResult(intent, 2);
		}
	}
}
