/*
 * Finishes SimpleMoreAppActivity when the header back area lv_aboutus_back is tapped, matching the
 * footer button's behaviour.
 */
package net.ot24.et.zhongletong.ui.setting.more;

import android.view.View;

class CloseMoreAppClickListener implements View.OnClickListener {
	final SimpleMoreAppActivity activity;

    CloseMoreAppClickListener(SimpleMoreAppActivity activity) {
        this.activity = activity;
    }

	public void onClick(View view) {
		activity.finish();
	}
}
