/*
 * Shows a list of gift tasks, each row with a title, a gift text and one action button whose
 * label, background and click targets depend on the task's status string. Rows with status "0"
 * report taps by list position through onPositionAction, rows with status "1" report them by task
 * id through onIdAction, and rows with status "2" take no taps. In both tappable states, the row
 * and its button lead to the same callback.
 */
package net.ot24.et.sqtlib.ui.calllog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.logic.entity.GiftTask;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.image.ViewFinder;

public class GiftTaskAdapter extends BaseAdapter {

	Context context;
	List<GiftTask> tasks = new ArrayList<GiftTask>();
	TaskActionListener listener;
	
	public GiftTaskAdapter(Context context, List<GiftTask> tasks, TaskActionListener listener) {
		this.context = context;
		this.tasks = tasks;
		this.listener = listener;
	}
	
	/**
	 * Replaces the list without refreshing it; notifyDataSetChanged must follow for the view to
	 * show the new tasks.
	 */
	public void setTasks(List<GiftTask> tasks) {
		this.tasks = tasks;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public int getCount() {
		return tasks.size();
	}

	/**
	 * Items and ids are not exposed; getView reads tasks directly by position.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final GiftTask task = tasks.get(position);

		final String taskId = task.getId();
		View view;
		// Inflates only when no recycled view is offered; the child views are then found through
		// ViewFinder's cache for this row view.
		if (convertView == null) {
			LayoutInflater mInflater = LayoutInflater.from(context);
			view = mInflater.inflate(R.layout.task_south_item, parent, false);
		} else {
			view = convertView;
		}
		
		TextView text1 = (TextView) ViewFinder.findViewCached(view, R.id.task_item_text1);
		TextView text2 = (TextView) ViewFinder.findViewCached(view, R.id.task_item_text2);
		Button text3 = (Button) ViewFinder.findViewCached(view, R.id.task_item_text3);
		LinearLayout linear = (LinearLayout) ViewFinder.findViewCached(view, R.id.task_item_linear);

		text1.setText(task.getTitle());
		text2.setText(task.getGift());
		// getStatus must not return null, because equals is called on it.
		if (task.getStatus().equals("0")) {
			text3.setText(context.getString(R.string.task_south_run)); // 执行
			text3
					.setBackgroundResource(R.drawable.task_no);
			linear.setOnClickListener(new TaskItemClickListener(this, position));
			// 按钮的点击监听
			text3.setOnClickListener(new TaskButtonClickListener(this, position));
		} else if (task.getStatus().equals("1")) {
			text3.setText(context.getString(R.string.task_south_yes));
			text3
					.setBackgroundResource(R.drawable.task_yes_bg);
			linear.setOnClickListener(new TaskYesItemClickListener(this, taskId));
			text3.setOnClickListener(new TaskYesButtonClickListener(this, taskId));
		} else if (task.getStatus().equals("2")) {
			text3.setText(context.getString(R.string.task_south_no));
			text3
					.setBackgroundResource(R.drawable.task_none);
			// a recycled row drops the listeners of the task it showed before
			linear.setOnClickListener(null);
			// Needed after clearing the listener, because an earlier setOnClickListener on a
			// recycled row made it clickable.
			linear.setClickable(false);
			text3.setOnClickListener(null);
		}
		text3.getPaint().setFakeBoldText(true);

		return view;
	}


}
