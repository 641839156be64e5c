/*
 * Receives the result of a manual registration request for one phone number and turns it into a
 * dialog on RegisterManuActivity. On success it builds a prompt whose wording depends on the type
 * string and hands both the type and the raw message to RegisterManuPromptListener, which decides
 * what happens next. On error the code picks between a listener that opens login with the number
 * and one with no action. Each dialog is registered with dialogManager under its own tracking
 * ordinal.
 */
package net.ot24.et.sqtlib.ui.login;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.request.RegManuListener;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.StringUtils;

class RegisterManuTaskCallback implements RegManuListener {
    final RegisterManuActivity activity;
    /**
     * The number the request was made for; it appears in the success text and is passed on to
     * verification or login.
     */
    final String number;

    RegisterManuTaskCallback(RegisterManuActivity activity, String number) {
        this.activity = activity;
        this.number = number;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onRegManuDone(String message, String typeString) {
        String typeSms = activity.getString(R.string.manu_sms);
        String msg;
        // Type "2" builds manu_one + manu_voice + manu_two, a newline, then the number +
        // manu_three.
        if (StringUtils.isEqual("2", typeString)) {
            String typeVoice = activity.getString(R.string.manu_voice);
            msg = activity.getString(R.string.manu_one) + typeVoice +
                    activity.getString(R.string.manu_two) + "\n" +
                    number + activity.getString(R.string.manu_three);
        } else if (StringUtils.isEqual("1", typeString)) {
            // Type "1" uses manu_sms with manu_type instead and ends with manu_three_sms.
            typeSms = activity.getString(R.string.manu_sms);
            msg = activity.getString(R.string.manu_one) + typeSms +
                    activity.getString(R.string.manu_type) + "\n" +
                    number + activity.getString(R.string.manu_three_sms);
        } else {
            // Any other type shows the response message, or manu_success when that message is
            // empty.
            msg = StringUtils.isEmpty(message) ? activity.getString(R.string.manu_success) : message;
        }

        // The prompt listener receives typeString in its number slot, so its "0" check runs on the
        // type.
        EtSdkManager.dialogManager.showPage(
                TrackingEvent.RegisterManuActivity_StartRegisterManuTask_onSuccess.ordinal(),
                new DialogHelper(activity)
                        .setTitle(activity.getString(R.string.manu_tips))
                        .setMessage(msg)
                        .showWithListener(new RegisterManuPromptListener(this, typeString, message))
        );
    }

    @Override
    public void onError(String code, String title, String message) {
        // Only "201" leads to the login screen; every other code shares one tracking ordinal and a
        // listener with no action.
        if (StringUtils.isEqual("201", code)) {
            EtSdkManager.dialogManager.showPage(
                    TrackingEvent.RegisterManuActivity_StartRegisterManuTask_OnError_201.ordinal(),
                    new DialogHelper(activity)
                            .setTitle(activity.getString(R.string.resphandler_errors))
                            .setMessage(message)
                            .showWithListener(new RegisterManuSuccessDismissListener(this))
            );
        } else {
            EtSdkManager.dialogManager.showPage(
                    TrackingEvent.RegisterManuActivity_StartRegisterManuTask_OnError_ELSE.ordinal(),
                    new DialogHelper(activity)
                            .setTitle(activity.getString(R.string.resphandler_errors))
                            .setMessage(message)
                            .showWithListener(new RegisterManuErrorDismissListener(this))
            );
        }
    }
}
