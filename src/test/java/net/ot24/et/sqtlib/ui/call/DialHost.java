package net.ot24.et.sqtlib.ui.call;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.sqtlib.ui.nav.Navigator;
import net.ot24.et.sqtlib.ui.nav.Tab;
import net.ot24.et.sqtlib.ui.nav.Visibility;

/**
 * The main screen as the dial tab sees it (SimpleMainActivity): a tab host that starts DialActivity as
 * its "DIAL" child, records what the tab asks of it, and whose call button dials the typed number.
 * Needs @Config(shadows = {NoSdkSandbox.class, ChildActivities.class}).
 */
public class DialHost extends ActivityGroup implements Navigator {
	final List<String> asked = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLocalActivityManager().startActivity("DIAL", new Intent(this, DialActivity.class)).getDecorView());
	}

	public DialActivity dial() {
		return (DialActivity) getLocalActivityManager().getActivity("DIAL");
	}

	/** The green call button (DialButtonClickListener). */
	void call() {
		dial().dialTypedNumber();
	}

	public void selectTab(Tab tab) {
		asked.add(tab.name());
	}

	public void reset() {
		asked.add("reset");
	}

	public void applyVisibility(Visibility v) {
		asked.add(v.name());
	}

	public void close() {
		asked.add("close");
	}
}
