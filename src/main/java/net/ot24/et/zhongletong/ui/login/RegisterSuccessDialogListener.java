/*
 * Handles the button of the registration success dialog and chooses the next step from needvoice.
 * Any value other than "0" means a code is on its way, so it opens the verify screen with the
 * account as INTENT_NUMBER and logs the events sqt008 and sqt011. "0" means no verification step:
 * the message, or a default success text when empty, is stored in successMessage before finishing
 * registration.
 */
package net.ot24.et.zhongletong.ui.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;

import net.ot24.et.EtSdkManager;
import net.ot24.et.utils.StringUtils;

class RegisterSuccessDialogListener implements DialogInterface.OnClickListener {

    final RegisterManuResultCallback callback;
    final String needvoice;
    final String message;

    RegisterSuccessDialogListener(RegisterManuResultCallback callback, String needvoice, String message) {
        this.callback = callback;
        this.needvoice = needvoice;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        /*-点击确定后的动作,有两种情况，1、验证码，2、验证码已发送*/
        if (StringUtils.isNotEqual("0", needvoice)) {
            final EditText inputServer = new EditText(callback.activity);
            inputServer.setInputType(InputType.TYPE_CLASS_PHONE);
            // Values "1" and "2" reach this branch. So does any other non-"0" value, including one
            // whose success dialog had shown the plain server message.
            Intent intent = new Intent(callback.activity, SimpleRegisterVerifyActivity.class);
            intent.putExtra("INTENT_NUMBER", callback.account);
            callback.activity.startActivity(intent);
            EtSdkManager.deviceInfoProvider.logEvent(callback.activity, "sqt008");
            EtSdkManager.deviceInfoProvider.logEvent(callback.activity, "sqt011");
        } else {
            String dialogContent = StringUtils.isEmpty(message) ? "恭喜您，注册成功，话费已到账，打个电话体验下吧！" : message;
            callback.activity.successMessage = dialogContent;
            callback.activity.finishRegistration();
        }
    }
}
