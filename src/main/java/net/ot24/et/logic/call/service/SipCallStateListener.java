/*
 * Receives the progress of a SIP dial and turns it into state changes on the call service, reached
 * through SipVerificationCallback. A rate result stores the package name, the cost and a formatted
 * rate text, sets the verification-success state, and under the auto policy schedules
 * VerificationTimeoutTask. Waiting for the callee cancels that task. Waiting and answered both set
 * answer states and restart the quality task. A lost call keeps or stamps an end time and stops
 * the service.
 */
package net.ot24.et.logic.call.service;

import java.text.DecimalFormat;
import java.util.Date;

import net.ot24.et.log.LogChannel;
import net.ot24.et.log.LogWriter;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.policy.NetworkPolicy;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.ResourceIds;
import net.ot24.et.utils.StringUtils;

class SipCallStateListener implements SipCallListener {
    final SipVerificationCallback outer;
    /**
     * Created once per listener, so removeCallbacks in onWaitingAnswer cancels the very instance
     * that postDelayed scheduled.
     */
    Runnable verificationTask;

    SipCallStateListener(SipVerificationCallback outer) {
        this.outer = outer;
        verificationTask = new VerificationTimeoutTask(this);
    }

    public void onError(String title, String message, String intentMessage) {
        outer.service.setCallState(CallState.sipA_A_VerificationNumberFail);
        outer.service.showCallError(title, message, intentMessage);
    }

    public void onNeedConfirm() {
        outer.service.updateCallState(CallState.sipA_A_AskUseWallet);
    }

    public void onCallResult(String packageName, double getRateUseRateCaches) {
        outer.service.initPackageName = packageName;
        DebugLog.logInfo("etlogic origin current rate = " + getRateUseRateCaches);
        // Formats with up to six decimals, no grouping and trailing zeros dropped: 0.15 gives
        // "0.15", 1.0 gives "1", and 0.1234567 rounds to "0.123457".
        DecimalFormat df = new DecimalFormat("###0.######");
        String u = outer.service.user.getUnit();
        // An empty unit from the user falls back to the call_unit string resource.
        if (StringUtils.isEmpty(u)) {
            u = outer.service.getString(ResourceIds.getStringId("call_unit"));
        }
        DebugLog.logInfo("etlogic current rate = " + getRateUseRateCaches);
        outer.service.callCost = getRateUseRateCaches;
        outer.service.rateText = df.format(getRateUseRateCaches) + u + outer.service.getString(ResourceIds.getStringId("etcall_call_rate_min"));
        outer.service.setCallState(CallState.sipA_A_VerificationNumberSuccess);
        if (outer.service.uiHandler != null) {
            outer.service.uiHandler.sendEmptyMessage(UiUpdateType.updatePeople.ordinal());
        }
        // callTactics must be a valid NetworkPolicy ordinal, or indexing values() throws.
        NetworkPolicy policy = NetworkPolicy.values()[outer.service.callTactics];
        if (policy == NetworkPolicy.auto && outer.service.callState == CallState.sipA_A_VerificationNumberSuccess) {
            outer.service.handler.postDelayed(verificationTask, 5000);//5s后若用户没选择直接选择时自动回拨
        }
    }

    public void onWaitingAnswer() {
        // 将自动回拨取消。
        outer.service.handler.removeCallbacks(verificationTask);
        LogWriter.log(LogChannel.Call, "服务，等待对方接听");
        outer.service.setCallState(CallState.sipA_A_Answered);
        // Removing before posting keeps a single pending copy of qualityTask, instead of queuing
        // one copy per callback.
        outer.service.handler.removeCallbacks(outer.service.qualityTask);
        outer.service.handler.post(outer.service.qualityTask);
        // With more than one entry in phoneMap, the call counts as answered right here. For
        // example, two entries move the state from sipA_A_Answered straight to sipAB_B_Answered,
        // stamp startDate and add one to the success counter.
        if (outer.service.phoneMap != null && outer.service.phoneMap.size() > 1) {
            outer.service.startDate = new Date();
            outer.service.setCallState(CallState.sipAB_B_Answered);
            AppSettings.setCallSuccess(AppSettings.getCallSuccess() + 1);
        }
    }

    public void onAnswered() {
        LogWriter.log(LogChannel.Call, "服务，对方已接听");
        outer.service.startDate = new Date();
        outer.service.setCallState(CallState.sipAB_B_Answered);
        // The counter is read and then rewritten, so each answer adds exactly one.
        AppSettings.setCallSuccess(AppSettings.getCallSuccess() + 1);
        outer.service.handler.removeCallbacks(outer.service.qualityTask);
        outer.service.handler.post(outer.service.qualityTask);
    }

    public void onSipLost() {
        LogWriter.log(LogChannel.Call, "服务，sipLost（）");
        // An end time that is already set, for example by CallBinder.hangUp, is kept.
        if (outer.service.endDate == null)
            outer.service.endDate = new Date();
        outer.service.handler.removeCallbacks(outer.service.qualityTask);
        outer.service.stopService();
    }
}
