/*
 * Finishes SimpleAboutUsActivity when its header back area, lv_aboutus_back, is tapped, which
 * closes the about screen.
 */
package net.ot24.et.zhongletong.ui.setting.more;

import android.view.View;

class CloseAboutClickListener implements View.OnClickListener {
	final SimpleAboutUsActivity activity;

    CloseAboutClickListener(SimpleAboutUsActivity activity) {
        this.activity = activity;
    }

	public void onClick(View view) {
		activity.finish();
	}
}
