/*
 * Shows the test layout, then appends this activity's toString text on a new line after the text
 * the view already holds.
 */
package net.ot24.et.sqtlib.ui.debug;

import android.os.Bundle;
import android.widget.TextView;

import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.base.BaseActivity;

public class TestActivity extends BaseActivity {

	TextView textView;

	public void initViews() {
		textView = (TextView) findViewById(R.id.test_tv);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		// Must run after setContentView so test_tv can be found, and before the next line uses
		// textView.
		initViews();
		textView.setText(textView.getText() + "\n" + toString());
	}

}
