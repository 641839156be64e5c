package net.ot24.et.sqtlib.ui.call;

import android.view.View;

import net.ot24.et.EtSdkManager;
import net.ot24.et.call.CallQuality;
import net.ot24.et.call.CallQualityStatistics;

/**
 * Rating a call as bad records the tracking event, uploads the rating, then submits.
 */
class CallFeedbackBadListener
    implements View.OnClickListener
{
    final CallFeekback feedback;

    CallFeedbackBadListener( CallFeekback feedback )
    {
        this.feedback = feedback;
    }

    @Override
    public void onClick( View view )
    {
        // 通话质量不好
        EtSdkManager.deviceInfoProvider.logEvent( feedback, "sqt085" );
        // Uploaded before finishWithThanks so the report is sent even if submitting ends the screen.
        CallQualityStatistics.uploadReport( CallQuality.bad );

        feedback.finishWithThanks();
    }

}
