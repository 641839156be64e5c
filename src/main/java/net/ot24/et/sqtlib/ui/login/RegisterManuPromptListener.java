/*
 * Handles the button of the dialog RegisterManuTaskCallback shows after a manual registration
 * request succeeds. Depending on the type value it was given, it either moves on to code
 * verification or ends the registration flow with a success tip.
 */
package net.ot24.et.sqtlib.ui.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.StringUtils;

class RegisterManuPromptListener implements android.content.DialogInterface.OnClickListener {
    final RegisterManuTaskCallback owner;
    /**
     * Filled by RegisterManuTaskCallback with the typeString from the response, not with a phone
     * number.
     */
    final String number;
    final String message;

    RegisterManuPromptListener(RegisterManuTaskCallback owner, String number, String message) {
        this.owner = owner;
        this.number = number;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any type other than "0", such as "1" or "2", opens RegisterVerifyActivity with the
        // callback's phone number as INTENT_NUMBER and logs two events.
        if (StringUtils.isNotEqual("0", number)) {
            EditText pinInput = new EditText(owner.activity);
            pinInput.setInputType(InputType.TYPE_CLASS_PHONE);

            Intent intent = new Intent(owner.activity, RegisterVerifyActivity.class);
            intent.putExtra("INTENT_NUMBER", owner.number);
            owner.activity.startActivity(intent);

            EtSdkManager.deviceInfoProvider.logEvent(owner.activity, "sqt008");
            EtSdkManager.deviceInfoProvider.logEvent(owner.activity, "sqt011");
        } else {
            // For "0" the response message becomes the end tip, falling back to
            // register_re_success when empty, before finishRegisterFlow runs.
            String tip = message;
            if (StringUtils.isEmpty(tip)) {
                tip = owner.activity.getString(R.string.register_re_success);
            }
            owner.activity.registeredEndTip = tip;
            owner.activity.finishRegisterFlow();
        }
    }
}
