/*
 * Countdown for RegisterVerifyActivity: each tick puts the whole seconds left between two strings
 * in the tip, so 59400 ms shows 59. At the end it switches to the resend state and nulls the
 * activity's timer field.
 */
package net.ot24.et.sqtlib.ui.login;

import android.os.CountDownTimer;

import net.ot24.et.sqtlib.R;

class ResendCountDownTimer extends CountDownTimer 
{
    final RegisterVerifyActivity activity;
    
    ResendCountDownTimer(RegisterVerifyActivity activity, long millisInFuture, long countDownInterval) 
    {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }
    
    @Override
    public void onTick(long millisUntilFinished) 
    {
        activity.verifyTipText.setText(activity.getString(R.string.verify_captcha_one)+ millisUntilFinished / 1000L + activity.getString(R.string.verify_captcha_two));
    }
    
    @Override
    public void onFinish() 
    {
        activity.showResendState();
        activity.countDownTimer.cancel();
        activity.countDownTimer = null;
    }
}
