/*
 * Shows a static help text. On creation it hides the title bar, inflates the simple help layout
 * and fills its text view with the raw resource help_simple_txt, read through RawResourceReader.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.utils.RawResourceReader;

/**
 * 帮助信息 Help
 * 
 */
public class HelpSimpleActivity extends BaseActivity {
	private TextView helpText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, since Android rejects window features requested after the
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_help_simple);
		initViews();
	}

	/**
	 * 初始化Help信息
	 */
	private void initViews() {
		helpText = (TextView) findViewById(R.id.help_text);
		String text = new RawResourceReader(this)
				.readRawResource(R.raw.help_simple_txt);
		helpText.setText(text);
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();

	}
}
