/*
 * Done button of the call feedback screen: it logs event sqt086, the same id the close button
 * logs, then calls finish with no quality report.
 */
package net.ot24.et.sqtlib.ui.call;

import android.view.View;

import net.ot24.et.EtSdkManager;

class CallFeedbackDoneListener
    implements View.OnClickListener
{
    final CallFeekback feedback;

    CallFeedbackDoneListener( CallFeekback feedback )
    {
        this.feedback = feedback;
    }

    @Override
    public void onClick( View view )
    {
        EtSdkManager.deviceInfoProvider.logEvent( feedback, "sqt086" );
        // 关闭反馈界面
        feedback.finish();
    }

}
