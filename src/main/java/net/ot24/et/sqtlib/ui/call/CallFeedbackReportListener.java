/*
 * Report button of the call feedback screen: it logs event sqt088, saves "2" as the
 * show-call-feedback setting, then finishes the feedback screen.
 */
package net.ot24.et.sqtlib.ui.call;

import android.view.View;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.db.AppSettings;

class CallFeedbackReportListener
    implements View.OnClickListener
{
    final CallFeekback feedback;

    CallFeedbackReportListener( CallFeekback feedback )
    {
        this.feedback = feedback;
    }

    @Override
    public void onClick( View view )
    {
        EtSdkManager.deviceInfoProvider.logEvent( feedback, "sqt088" );
        AppSettings.setShowCallFeedback( "2" );
        feedback.finish();
    }

}
