/*
 * Shows the length of the finished call, passed in the "calltime" extra, and recommends one of
 * five plans from it. onCreate reads the seconds and finds the views, then setupListeners writes
 * the time and plan text and attaches the click listeners. refreshView recomputes the plan and
 * updates the panel and texts, and requestUpdate asks MallRecommendTask for data at the current
 * packageLevel.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import net.ot24.et.logic.request.MallRecommendTask;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.view.Panel;
import net.ot24.et.ui.base.BaseActivity;

/**
 * 估算通话时间
 */
public class CallEnd extends BaseActivity {

	ImageView endConImage;
	private TextView callTimeText;
	private TextView updateText;
	private TextView statisticsMoreText;
	private TextView messageText;
	int callSeconds;
	private String recommendedPlan;

	String lastMessage;
	TextView contextText;
	Panel topPanel;
	/**
	 * Defaults to "A" and changes only in choosePackage, which setupListeners runs during
	 * onCreate, so requestUpdate always sends the level chosen from callSeconds.
	 */
	String packageLevel = "A";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_call_end);
		Intent intent = getIntent();
		callSeconds = intent.getIntExtra("calltime", 0);
		initTitleBar();
		// The views must be found first, because setupListeners writes text to them and attaches
		// listeners.
		initViews();
		setupListeners();
	}

	private void initViews() {
		this.callTimeText = (TextView) findViewById(R.id.end_call_time);
		this.updateText = (TextView) findViewById(R.id.end_update);
		this.statisticsMoreText = (TextView) findViewById(R.id.statis_more);
		this.messageText = (TextView) findViewById(R.id.statis_message);
		this.topPanel = ((Panel) findViewById(R.id.topPanel));
		this.endConImage = ((ImageView) findViewById(R.id.end_con));
		this.contextText = ((TextView) findViewById(R.id.end_context));
	}

	final void requestUpdate() {

		MallRecommendTask task = new MallRecommendTask(this, true,
				this.packageLevel);
		task.start(new CallEndBalanceCallback(this));

	}

	/**
	 * Maps seconds to a plan: 0–40 gives A, 41–100 B, 101–200 C, 201–500 D, and above 500 E, so
	 * 150 seconds gives C. A negative value matches no branch and leaves both fields as they were.
	 */
	private void choosePackage() {
		if ((this.callSeconds >= 0) && (this.callSeconds <= 40)) {
			this.recommendedPlan = "推荐套餐: A套餐";
			this.packageLevel = "A";

		} else if ((this.callSeconds > 40) && (this.callSeconds <= 100)) {
			this.recommendedPlan = "推荐套餐: B套餐";
			this.packageLevel = "B";

		} else if ((this.callSeconds > 100) && (this.callSeconds <= 200)) {
			this.recommendedPlan = "推荐套餐: C套餐";
			this.packageLevel = "C";

		} else if ((this.callSeconds > 200) && (this.callSeconds <= 500)) {
			this.recommendedPlan = "推荐套餐: D套餐";
			this.packageLevel = "D";

		} else if (this.callSeconds > 500) {
			this.recommendedPlan = "推荐套餐: E套餐";
			this.packageLevel = "E";

		}
	}

	/**
	 * Only when the shown plan text differs does it close the top panel, show the end_con image
	 * and replace the text, so repeated calls with the same plan leave the panel as the user left
	 * it.
	 */
	final void refreshView() {
		choosePackage();
		if (!this.messageText.getText().equals(this.recommendedPlan)) {
			this.topPanel.setOpen(false, false);
			this.endConImage.setVisibility(android.view.View.VISIBLE);
			this.messageText.setText(this.recommendedPlan);
		}
		String calltimeString = this.callSeconds + "";
		// Numbers longer than five digits are cut to their first four digits plus "...", so 123456
		// becomes "1234...".
		if (calltimeString.length() > 5) {
			calltimeString = calltimeString.subSequence(0, 4) + "...";
		}
		this.callTimeText.setText(calltimeString);
	}

	private void setupListeners() {
		String calltimeString = this.callSeconds + "";
		if (calltimeString.length() > 5) {
			calltimeString = calltimeString.subSequence(0, 4) + "...";
		}
		this.callTimeText.setText(" " + this.callSeconds);
		choosePackage();
		this.messageText.setText(this.recommendedPlan);
		this.endConImage.setOnClickListener(new CallEndRefreshClick(this));
		this.statisticsMoreText
				.setOnClickListener(new CallEndBuyPackageClick(this));
		this.messageText
				.setOnClickListener(new CallEndUpgradePackageClick(this));
		this.updateText.setOnClickListener(new CallEndMinutesClick(this));
		this.contextText
				.setOnClickListener(new CallEndPackageOpenClick(this));
	}

	private void initTitleBar() {
		TextView titleText = (TextView) findViewById(R.id.view_title);
		titleText.setText(getString(R.string.call_estimates_tools));

		final Button backButton = (Button) findViewById(R.id.view_title_back);
		backButton.setOnClickListener(new CallEndCloseClick(this));

	}
}
