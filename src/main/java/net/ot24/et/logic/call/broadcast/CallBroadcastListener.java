/*
 * Receives the app's own call broadcasts and routes each one to a handler. Each action is the
 * running package name plus a suffix: .UICALL, .INVITE, .TERM, .AUDIO_EXCEPTION, .RESP, .RING or
 * .ANSWER. Most handlers turn the broadcast into a CallEvent, or a raw SIP response, for
 * CallManager. An audio failure shows a confirm dialog instead. An incoming invite may feed the
 * call state machine or may start the upgrade listener's service as the callee. Every handler
 * appends to one shared log buffer, and that buffer is written to the debug log and the BSK
 * channel after dispatch, even when no action matched.
 */
package net.ot24.et.logic.call.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.ot24.et.EtSdkManager;
import net.ot24.et.db.EtSetting;
import net.ot24.et.log.LogChannel;
import net.ot24.et.log.LogWriter;
import net.ot24.et.logic.call.manager.CallEvent;
import net.ot24.et.logic.call.manager.CallManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.policy.NetworkPolicy;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.ResourceIds;

public class CallBroadcastListener extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String pk = context.getPackageName();
        // Handlers append their lines to this buffer, and it is flushed once after the else-if
        // chain, so an unknown action still logs its own name.
        StringBuffer logbuf = new StringBuffer();
        logbuf.append("CallBroadcastListener");
        logbuf.append("\naction:").append(action);
        DebugLog.logInfo(intent.toURI());
        // Actions are built from the running package name. A broadcast that carries another prefix
        // falls through every branch and is only logged.
        if ((pk + ".UICALL").equals(action)) {
            DebugLog.toastShort(context, "EtBase没有更新");
        } else if ((pk + ".INVITE").equals(action)) {
            handleInvite(context, intent, logbuf);
        } else if ((pk + ".TERM").equals(action)) {
            handleSipLost(context, intent, logbuf);
        } else if ((pk + ".AUDIO_EXCEPTION").equals(action)) {
            handleAudioException(context, intent, logbuf);
        } else if ((pk + ".RESP").equals(action)) {
            handleSipResult(context, intent, logbuf);
        } else if ((pk + ".RING").equals(action)) {
            handleSipRing(context, intent, logbuf);
        } else if ((pk + ".ANSWER").equals(action)) {
            handleCalledAnswered(context, intent, logbuf);
        }

        DebugLog.logInfo(logbuf.toString());
        LogWriter.log(LogChannel.BSK, logbuf.toString());

    }

    private void handleCalledAnswered(Context context, Intent intent, StringBuffer logbuf) {
        logbuf.append("\n被叫已接听，ring");
        CallManager.dispatchCallEvent(CallEvent.receiveSipCalledAnswered);
    }

    private void handleSipRing(Context context, Intent intent, StringBuffer logbuf) {
        logbuf.append("\nsip直拨，ring");
        // A RING reuses receiveSip8001in, the same event that an invite from "8001" produces.
        CallManager.dispatchCallEvent(CallEvent.receiveSip8001in);
    }

    private void handleSipResult(Context context, Intent intent, StringBuffer logbuf) {
        logbuf.append("\nsip直拨，收到结果");
        // The extra is passed on unparsed; it is null when the broadcast carries no "resp" extra.
        String resp = intent.getStringExtra("resp");
        CallManager.handleSipResponse(resp);
    }

    private void handleSipLost(Context context, Intent intent, StringBuffer logbuf) {
        logbuf.append("\nsip挂断");
        CallManager.dispatchCallEvent(CallEvent.receiveSipLost);
    }

    private void handleAudioException(Context context, Intent intent, StringBuffer logbuf) {
        logbuf.append("\n自家音频模块初始化失败");
        // Dialog id 0; the confirm button calls upgradeListener.onRefresh, which stops SIP calls (noUse).
        EtSdkManager.dialogManager.showPage(0, new DialogHelper(context,true)
                .setTitle(ResourceIds.getStringId("et_call_audio_exception_title"))
                .setMessage(ResourceIds.getStringId("et_call_audio_exception_message"))
                .setPositiveText(context.getString(ResourceIds.getStringId("et_call_audio_exception_okbuttom")))
                .showConfirm(new AudioExceptionDialogListener(this)));

    }

    private void handleInvite(Context context, Intent intent, StringBuffer logbuf) {
        String from = intent.getStringExtra("from");
        NetworkPolicy cts = EtSetting.getCallTactics();
        logbuf.append("\nsip呼入:" + from);
        // An invite from "8001" goes to the call state machine instead of starting a new callee
        // service.
        if ("8001".equals(from)) {
            CallManager.dispatchCallEvent(CallEvent.receiveSip8001in);
        } else if (AppSettings.getCallAsBeCall()) {
            Intent service = new Intent(context, EtSdkManager.upgradeListener.getServiceClass());
            service.putExtra("isCaller", false);
            service.putExtra("phones", from);
            // The policy travels as its ordinal, so the receiving side has to turn it back with
            // NetworkPolicy.values()[n].
            service.putExtra("callTactics", cts.ordinal());
            context.startService(service);
        }
    }

}
