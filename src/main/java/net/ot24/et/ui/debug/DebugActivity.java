/*
 * Debug screen that shows the log kept by LogWriter, filtered by channel. onCreate builds one
 * "all" button plus one button per LogChannel, loads the whole log text and registers a
 * DebugLogListener, which appends new lines while the screen lives; onDestroy unregisters it. A
 * click selects a channel, reloads its text and marks its button red. A long click clears that
 * channel's log, or every channel for the "all" button, and empties the view.
 */
package net.ot24.et.ui.debug;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.log.LogChannel;
import net.ot24.et.log.LogWriter;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.DeviceUtils;
import net.ot24.et.utils.ResourceIds;

public class DebugActivity extends BaseActivity implements View.OnClickListener,
		View.OnLongClickListener {
	private LinearLayout buttonContainer;
	/**
	 * Holds the "all" button first, with no tag, then one button per channel in enum order;
	 * highlightSelected recolours every entry.
	 */
	private List<Button> typeButtons = new ArrayList<Button>();
	/**
	 * Null means every channel; DebugLogListener reads this to decide which new lines to append.
	 */
	LogChannel selectedType;
	TextView logView;
	ScrollView logScroll;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.getLayoutId("et_activity_debug"));

		buttonContainer = (LinearLayout) findViewById(ResourceIds
				.getViewId("debug_LinearLayout_buttons"));

		// init the buttons
		LinearLayout.LayoutParams buttonLp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Weight 1 on every button shares the row's width equally among them.
		buttonLp.weight = 1;

		// create the button for all type type log
		Button b = new Button(selfRef);
		b.setText(DeviceUtils.getContext().getString(
				ResourceIds.getStringId("debug_all")));
		b.setOnClickListener(this);
		b.setOnLongClickListener(this);
		typeButtons.add(b);
		buttonContainer.addView(b, buttonLp);

		// create the buttons for each channel
		for (LogChannel logType : LogChannel.values()) {
			Button btn = new Button(selfRef);
			btn.setText(logType.name());
			btn.setOnClickListener(this);
			btn.setOnLongClickListener(this);
			// The tag carries the channel to onClick and onLongClick; the "all" button has none.
			btn.setTag(logType);
			typeButtons.add(btn);
			buttonContainer.addView(btn, buttonLp);
		}

		logView = (TextView) findViewById(ResourceIds.getViewId("debug_log"));
		logScroll = (ScrollView) findViewById(ResourceIds
				.getViewId("debug_scrollView"));
		// Null loads every channel, which matches the initial null selection.
		logView.setText(LogWriter.getLogText(null));

		LogWriter.setListener(new DebugLogListener(this));

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// 滚动到底部
			logScroll.fullScroll(ScrollView.FOCUS_DOWN);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops LogWriter from calling a listener that would post into this
		// destroyed screen.
		LogWriter.setListener(null);
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		// A missing tag identifies the "all" button.
		if (tag == null) {
			selectLogType(null);
		} else {
			selectLogType((LogChannel) tag);
		}
		highlightSelected(v);
		logScroll.fullScroll(ScrollView.FOCUS_DOWN);
	}

	/**
	 * 改变按钮字体颜色，高亮显示
	 */
	private void highlightSelected(View view) {
		for (Button b : typeButtons) {
			if (b == view) {
				b.setTextColor(Color.RED);
			} else {
				b.setTextColor(Color.BLACK);
			}
		}
	}

	private void selectLogType(LogChannel linearLayout) {
		// Stored before the reload, so lines appended later are filtered by the same channel that
		// is now shown.
		selectedType = linearLayout;
		logView.setText(LogWriter.getLogText(selectedType));
	}

	@Override
	public boolean onLongClick(View v) {
		Object tag = v.getTag();
		if (tag == null) {
			LogWriter.clear(null);
		} else {
			LogWriter.clear((LogChannel) tag);
		}
		// The view is emptied directly instead of being reloaded, since the selected log was just
		// cleared.
		logView.setText("");
		highlightSelected(v);

		DebugLog.toastShort(
				selfRef,
				DeviceUtils.getContext().getString(
						ResourceIds.getStringId("debug_clear")));

		// Returning true consumes the long press, so no click, and no reload, follows it.
		return true;
	}

}
