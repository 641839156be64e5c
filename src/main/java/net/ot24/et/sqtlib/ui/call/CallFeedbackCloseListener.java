/*
 * Close button of the call feedback screen: it logs event sqt086 through the device info provider,
 * then calls finish without uploading a quality report.
 */
package net.ot24.et.sqtlib.ui.call;

import android.view.View;

import net.ot24.et.EtSdkManager;

class CallFeedbackCloseListener
    implements View.OnClickListener
{
    final CallFeekback feedback;

    CallFeedbackCloseListener( CallFeekback feedback )
    {
        this.feedback = feedback;
    }

    @Override
    public void onClick( View view )
    {
        // 关闭反馈界面
        EtSdkManager.deviceInfoProvider.logEvent( feedback, "sqt086" );
        feedback.finish();
    }

}
