/*
 * Validator and result handler for the password-recovery input dialog. It asks for a numeric
 * keyboard, accepts only text that PhoneValidator approves, and otherwise shows vip_num_err_info.
 * On confirmation it starts FindPasswordRequest with the activity and the entered text, and
 * FetchPasswordCallback receives the reply.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.text.InputType;

import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.b.FindPasswordRequest;
import net.ot24.et.ui.dialog.InputValidator;
import net.ot24.et.utils.PhoneValidator;

class GetBackPasswordDialogCallback implements InputValidator {

    final GetBackPasswordClickListener listener;

    GetBackPasswordDialogCallback(GetBackPasswordClickListener getBackPasswordClickListener) {
        listener = getBackPasswordClickListener; 
    }
    
    @Override
    public void onInputConfirmed(String results) {
        new FindPasswordRequest(listener.activity, results).start(
                new FetchPasswordCallback(this));

    }

    @Override
    public void onCancelled() {
        
    }

    @Override
    public int getInputType() {
        // TYPE_CLASS_NUMBER makes the dialog bring up a numeric keyboard.
        return InputType.TYPE_CLASS_NUMBER;
    }

    @Override
    public boolean isValid(String data) {
        return PhoneValidator.isValid(data);
    }

    @Override
    public String getErrorMessage() {
        return listener.activity.getString(R.string.vip_num_err_info);
    }


    
}
