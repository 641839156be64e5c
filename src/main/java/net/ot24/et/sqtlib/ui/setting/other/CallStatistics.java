/*
 * Start screen of the call-time estimate tool: it sets the shared tool title and wires the start
 * button and the title back button to listeners, each constructed with this activity.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.base.BaseActivity;

/**
 * 估算通话时间
 */
public class CallStatistics extends BaseActivity {

	private Button startButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_call_statistics);
		initTitleBar();
		startButton = (Button) findViewById(R.id.button_start);
		startButton.setOnClickListener(new CallStatisticsCountClick(this));
	}

	private void initTitleBar() {
		TextView titleText = (TextView) findViewById(R.id.view_title);
		titleText.setText(getString(R.string.call_estimates_tools));

		final Button backButton = (Button) findViewById(R.id.view_title_back);
		backButton.setOnClickListener(new CallStatisticsCloseClick(this));

	}

}
