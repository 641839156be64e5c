/*
 * Click handler that does nothing. Attaching it to the SDK version text makes that view clickable
 * with no effect.
 */
package net.ot24.et.zhongletong.ui.setting.more;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
	final SimpleAboutUsActivity activity;

    NoOpClickListener(SimpleAboutUsActivity activity) {
        this.activity = activity;
    }

	public void onClick(View view) {
	}
}
