package net.ot24.et.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import net.ot24.et.db.EtSetting;
import net.ot24.et.utils.StringUtils;

/**
 * 拨打电话状态的接收器
 *
 */
class PhoneStateReceiver extends BroadcastReceiver {
	final AutoAnswer autoAnswer;

	PhoneStateReceiver(AutoAnswer autoAnswer) {
		super();
		this.autoAnswer = autoAnswer;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		TelephonyManager tm = (TelephonyManager) autoAnswer.context
				.getSystemService(Context.TELEPHONY_SERVICE);

		// The state is read from TelephonyManager, not from the intent extras.
		switch (tm.getCallState()) {
		// 电话状态-挂机
		case TelephonyManager.CALL_STATE_IDLE:
			// 无论如何停止接听任务
			autoAnswer.answerHandler.removeCallbacks(autoAnswer.answerTask);
			autoAnswer.stopPhoneStateListening();
			if (autoAnswer.listener != null) {
				// 派发事件:自动接待取消了或者用户想手动接听
				autoAnswer.listener.onCallEnded();
			}
			break;
		// 电话状态-响铃 用户设置快速接待时 加快执行接听方案
		case TelephonyManager.CALL_STATE_RINGING:
			// 设置接听的等待时间
			if (StringUtils.isEqual("quick", EtSetting.getCallAnswerMode())) {
				autoAnswer.answerDelay = 70;
			} else {
				autoAnswer.answerDelay = 1700;
			}
			// 取消超时停止程序
			autoAnswer.timeoutHandler.removeCallbacks(autoAnswer.timeoutTask);
			// 延时后接听电话
			autoAnswer.answerHandler.postDelayed(autoAnswer.answerTask, autoAnswer.answerDelay);
			break;
		default:
			break;
		}
	}
}
