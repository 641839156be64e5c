/*
 * Polls every 500 ms on the controller's handler whether callVoip is registered. It reports
 * success to a CallFlowListener, or failure once the allowed number of checks is used up.
 */
package net.ot24.et.logic.call.service.control;

import net.ot24.et.log.LogChannel;
import net.ot24.et.log.LogWriter;
import net.ot24.et.logic.call.service.CallFlowListener;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.policy.NetworkPolicy;

class RegisterCheckTask implements Runnable {

    final VoipCallController owner;
    CallFlowListener callback;
    int attempts;
    int maxAttempts;

    public RegisterCheckTask(VoipCallController owner, CallFlowListener callback) {
        this.owner = owner;
        this.attempts = 0;
        this.callback = callback;
        // Example: sipOnly gives calcTimeout(500, 20) = 40 checks, and any other tactic gives
        // calcTimeout(500, 5) = 10.
        this.maxAttempts = owner.calcTimeout(500, AppSettings.getCallTactics() == NetworkPolicy.sipOnly ? 20 : 5);

    }

    @Override
    public void run() {

        attempts++;

        // On check 41 (or 11) this branch wins first, so the task fails even if registration
        // completed just then.
        if (attempts > maxAttempts) {
            LogWriter.log(LogChannel.Call, "callVoip" + "." + "isRegisterd()" + "==" + "false");

            callback.onFailure();


        } else if (owner.callVoip == null || !owner.callVoip.isRegistered()) {

            // Reposts whichever task the controller's field currently holds, and the count
            // continues in that task.
            owner.mainHandler.postDelayed(owner.registerCheckTask, 500);

        } else {
            LogWriter.log(LogChannel.Call, "callVoip" + "." + "isRegisterd()" + "==" + "true");

            callback.onSuccess();


        }
    }
}
