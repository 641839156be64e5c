package net.ot24.et.zhongletong.ui.login;

import android.text.InputType;
import android.widget.EditText;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.request.RegManuListener;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.StringUtils;
import net.ot24.et.zhongletong.R;

/**
 * Handles the reply to a resend request from the verify screen.
 */
class VerifySendCallback implements RegManuListener {

	final SimpleRegisterVerifyActivity activity;

	VerifySendCallback(SimpleRegisterVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onError(String opt,String errcode, String errmsg) {
		// Any error restores the resend option so the user can retry. The dialog shows errcode as
		// its title.
		activity.showResendOption();
		EtSdkManager.dialogManager.showPage(TrackingEvent.RegisterVerifyActivity_StartRegisterManuTask_OnError.ordinal(), 
				new DialogHelper(activity).setTitle(errcode).setMessage(errmsg).showWithListener(new VerifyErrorDialogListener(this)));
	}

	@Override
	public void onRegManuDone(String opt, String retCode) {
		// Skipped while the activity is finishing, so no dialog opens on a closing screen.
		if(!activity.isFinishing()){
			EditText editText=new EditText(activity);
			editText.setInputType(InputType.TYPE_CLASS_PHONE);
			// retCode "0": the number is registered and logged in without a code (RegManuTask has
			// stored the account), so the flow ends as after a verification. Any other code re-arms
			// the SMS receiver (a no-op if already registered) and waits.
			if(StringUtils.isEqual("0", retCode)){
				new RegisterVerifyCallback(activity).onRegVerifyDone(opt);
			}else{
				activity.registerSmsReceiver();
				EtSdkManager.dialogManager.showPage(TrackingEvent.RegisterVerifyActivity_StartRegisterManuTask_OnSuccess_Verify_ELSE.ordinal(), 
						new DialogHelper(activity).setTitle(activity.getString(R.string.sqt_dialog_title_error)).setMessage("请求已发送！").showWithListener(new VerifyWaitDialogListener(this)));
			}
		}
	} 
}
