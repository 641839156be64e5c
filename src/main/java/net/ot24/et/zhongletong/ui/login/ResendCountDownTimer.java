/*
 * Countdown that drives the resend hint on the verification screen. Each tick rewrites the
 * activity's hint text with the whole seconds left. When it finishes, it shows the resend option
 * and clears the activity's timer reference.
 */
package net.ot24.et.zhongletong.ui.login;

import android.os.CountDownTimer;

class ResendCountDownTimer extends CountDownTimer {

	final SimpleRegisterVerifyActivity activity;

	ResendCountDownTimer(SimpleRegisterVerifyActivity activity,long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 59999 ms remaining shows as 59 seconds.
		activity.hintText.setText("如果请求超时，请在" + millisUntilFinished / 1000+ "秒后重新获取验证码");
	}

	@Override
	public void onFinish() {
		activity.showResendOption();
		activity.resendTimer.cancel();
		// Nulling the shared field lets startResendTimer build a new countdown on the next resend
		// request.
		activity.resendTimer = null;
	}
}
