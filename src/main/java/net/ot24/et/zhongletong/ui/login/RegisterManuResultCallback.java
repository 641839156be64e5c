/*
 * Turns the result of a manual registration request into a dialog shown through the shared dialog
 * manager, each outcome tagged with its own tracking code. Error code 201 offers a button that
 * goes to login with the same account, while other errors get a dismiss-only button. On success
 * the dialog text depends on how the verification code is delivered. Its button then passes
 * needvoice and the server message to RegisterSuccessDialogListener, which picks the next screen.
 */
package net.ot24.et.zhongletong.ui.login;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.request.RegManuListener;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.StringUtils;
import net.ot24.et.zhongletong.R;

/***
 * 手录的注册回调
 */
class RegisterManuResultCallback implements RegManuListener {

    final SimpleRegisterManuActivity activity;
    /**
     * Number being registered. It appears in the success texts and is forwarded to the login and
     * verify screens by the listeners.
     */
    final String account;

    RegisterManuResultCallback(SimpleRegisterManuActivity activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onError(String code, String title, String message) {
        if (StringUtils.isEqual("201", code)) {
            int callCode = TrackingEvent.RegisterManuActivity_StartRegisterManuTask_OnError_201.ordinal();

            EtSdkManager.dialogManager.showPage(callCode, new DialogHelper(activity)
                    .setTitle(activity.getString(R.string.string_register_prompt))
                    .setMessage(message)
                    .showWithListener(new RegisterAccountLoginListener(this)));
        } else {
            int callCode = TrackingEvent.RegisterManuActivity_StartRegisterManuTask_OnError_ELSE.ordinal();
            EtSdkManager.dialogManager.showPage(callCode, new DialogHelper(activity)
                    .setTitle(activity.getString(R.string.string_register_prompt))
                    .setMessage(message)
                    .showWithListener(new RegisterDismissListener(this)));
        }
    }

    @Override
    public void onCancel() {
        //do nothing;
    }

    @Override
    public void onRegManuDone(String message, String needvoice) {
        // needvoice picks the text. "2" says the code will arrive by voice call to the account,
        // and "1" says it was sent by SMS to the account. Any other value shows the server
        // message, or a default congratulations when that message is empty.
        String dialogContent = "";
        if (StringUtils.isEqual("2", needvoice)) {
            dialogContent = "验证码将以语音拨打方式通知\n" + account + "该用户.";
        } else if (StringUtils.isEqual("1", needvoice)) {
            dialogContent = "验证码已经以短信的形式向\n" + account + "发送.";
        } else {
            dialogContent = StringUtils.isEmpty(message) ? "恭喜您，注册成功~" : message;
        }

        int callCode = TrackingEvent.RegisterManuActivity_StartRegisterManuTask_onSuccess.ordinal();
        EtSdkManager.dialogManager.showPage(callCode, new DialogHelper(activity).setTitle("注册提示")
                .setMessage(dialogContent)
                .showWithListener(new RegisterSuccessDialogListener(this, needvoice, message)));

    }
}
