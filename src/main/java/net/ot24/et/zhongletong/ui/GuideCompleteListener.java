/*
 * Runs the activity's autoLogin when the guide is destroyed, so login follows the guide just as it
 * follows the path without a guide.
 */
package net.ot24.et.zhongletong.ui;

import net.ot24.et.sqtlib.ui.guide.OnDestroyCallback;

class GuideCompleteListener implements OnDestroyCallback
{
    final SimpleMainActivity activity;

    GuideCompleteListener(SimpleMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDestroy()
    {
        activity.autoLogin();
    }
}
