/*
 * Opens SimpleMoreAppActivity with a plain startActivity, so unlike openPage no result is
 * requested and no event is logged. It is bound to the right title-bar area.
 */
package net.ot24.et.zhongletong.ui.setting;

import android.content.Intent;
import android.view.View;

import net.ot24.et.zhongletong.ui.setting.more.SimpleMoreAppActivity;

class MoreAppClickListener implements View.OnClickListener{
    final SimpleSettingActivity activity;
    MoreAppClickListener(SimpleSettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        Intent intent = new Intent(activity, SimpleMoreAppActivity.class);
        activity.startActivity(intent);
    }
}
