/*
 * Finishes SimpleAboutUsActivity when the footer back button, btn_aboutus_footer_back, is tapped.
 * It behaves exactly like the header back listener.
 */
package net.ot24.et.zhongletong.ui.setting.more;

import android.view.View;

class CloseAboutFooterClickListener implements View.OnClickListener {
	final SimpleAboutUsActivity activity;

    CloseAboutFooterClickListener(SimpleAboutUsActivity activity) {
        this.activity = activity;
    }

	public void onClick(View view) {
		activity.finish();
	}
}
