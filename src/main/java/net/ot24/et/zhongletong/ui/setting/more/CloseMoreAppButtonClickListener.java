/*
 * Finishes SimpleMoreAppActivity when its footer back button is tapped, closing the more-options
 * screen. It is wired in initTitleBar.
 */
package net.ot24.et.zhongletong.ui.setting.more;

import android.view.View;

class CloseMoreAppButtonClickListener implements View.OnClickListener {
	final SimpleMoreAppActivity activity;

    CloseMoreAppButtonClickListener(SimpleMoreAppActivity activity) {
        this.activity = activity;
    }

	public void onClick(View view) {
		activity.finish();
	}
}
