package net.ot24.et.sqtlib.ui.login;

import android.text.InputType;
import android.widget.EditText;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.request.RegManuListener;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.StringUtils;

/**
 * Handles the result of a resend request made from the verify screen.
 */
class VerifyTaskCallback implements RegManuListener 
{

    final RegisterVerifyActivity activity;

    VerifyTaskCallback(RegisterVerifyActivity activity) 
    {
        this.activity = activity;
    }

    /* 返回错误提示信息 */
    @Override
    public void onError(String code, String title, String message) 
    {
        // On error, the resend state is shown again so the user can retry.
        activity.showResendState();
        EtSdkManager.dialogManager.showPage(TrackingEvent.RegisterVerifyActivity_StartRegisterManuTask_OnError.ordinal(),
                new DialogHelper(activity).setTitle(title).setMessage(message)
                .showWithListener(new VerifyErrorDialogListener(this)));
    }


    @Override
    public void onRegManuDone(String number,String verify) 
    {
        // The result is ignored if the activity is finishing, so no dialog is shown on a dying
        // window.
        if (activity.isFinishing()) return;

        EditText codeNum = new EditText (activity);             
        codeNum.setInputType(InputType.TYPE_CLASS_PHONE);
        // A verify value of "0" means the number is registered and logged in without a code
        // (RegManuTask has stored the account), so the flow ends as after a verification.
        // Otherwise the SMS receiver is registered again to catch the new code.
        if (StringUtils.isEqual("0", verify)) 
        {
            new RegisterVerifyTaskCallback(activity).onRegVerifyDone(number);
        }else {
            activity.registerSmsReceiver();
            EtSdkManager.dialogManager.showPage(TrackingEvent.RegisterVerifyActivity_StartRegisterManuTask_OnSuccess_Verify_ELSE.ordinal(),
                    new DialogHelper(activity).setTitle(activity.getString(R.string.common_tip))
                    .setMessage(activity.getString(R.string.verify_captcha_send))
                    .showWithListener(new DismissDialogListener(this)));
        }                
    }

	@Override
	public void onCancel() {
	}
}
