/*
 * Receives the results of the secondary dial that VerificationCallback starts and turns each into
 * a call state on the shared CallBaseService. Error and need-confirm results first cancel both
 * call monitors that VerificationCallback may have started. A call result stores the package name,
 * rate and rate text, adds one to the success count in AppSettings and may start the auto-answer
 * watch, whose listener needs this object to reach the service.
 */
package net.ot24.et.logic.call.service;

import android.util.Log;

import java.text.DecimalFormat;
import java.util.Date;

import net.ot24.et.call.AutoAnswer;
import net.ot24.et.call.CallStateMonitor;
import net.ot24.et.call.SimpleCallStateMonitor;
import net.ot24.et.log.LogChannel;
import net.ot24.et.log.LogWriter;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.utils.ResourceIds;
import net.ot24.et.utils.StringUtils;

class CallStateListener implements SipCallListener {
	CallStateListener(VerificationCallback outer) {
		this.outer = outer;
	}

	@Override
	public void onError(String title, String content, String note) {
		SimpleCallStateMonitor.getInstance().cancelTimeout();
		CallStateMonitor.getInstance().stop();
		
		outer.service.setCallState(CallState.pstnA_A_VerificationNumberFail);
		outer.service.showCallError(title, content, note);
	}
	
	@Override
	public void onNeedConfirm() {
		SimpleCallStateMonitor.getInstance().cancelTimeout();
		CallStateMonitor.getInstance().stop();
		outer.service.updateCallState(CallState.pstnA_A_AskUseWallet);
	}

	@Override
	public void onCallResult(String packageName, double rate) {
		outer.service.initPackageName = packageName;
		// The pattern drops trailing zeros and keeps up to six decimals, so a rate of 0.15 gives
		// "0.15" and 2.0 gives "2"; the user's unit, or the call_unit string when that is empty,
		// and the etcall_call_rate_min string follow.
		DecimalFormat fnum = new DecimalFormat("###0.######");
		String unit = outer.service.user.getUnit();
		if (StringUtils.isEmpty(unit))
			unit = outer.service.getString(ResourceIds.getStringId("call_unit"));
		outer.service.callCost = rate;
		outer.service.rateText = fnum.format(rate) + unit
				+ outer.service.getString(ResourceIds.getStringId("etcall_call_rate_min"));
		outer.service.setCallState(CallState.pstnA_A_VerificationNumberSuccess);
		if (outer.service.uiHandler != null) {
			outer.service.uiHandler.sendEmptyMessage(UiUpdateType.updatePeople.ordinal());
		}

		// 保存状态
		int count = AppSettings.getCallSuccess();
		count++;
		AppSettings.setCallSuccess(count);

		// 自动接听，开始监听
		if(StringUtils.isEqual("auto", AppSettings.getAnswer()) && AppSettings.getAutoAnswer()) {
			LogWriter.log(LogChannel.Call, "自动接听：启动监听");
			Log.i("see", "自动接听：启动监听");

			AutoAnswer.getInstance(outer.service.service).start(new AutoAnswerListener(this), 30);
			outer.service.autoListen = true;
		}
	}

	@Override
	public void onWaitingAnswer() {
	}

	@Override
	public void onAnswered() {
		LogWriter.log(LogChannel.Call, "服务，对方已接听");
		outer.service.startDate = new Date();
		outer.service.setCallState(CallState.pstnA_B_Answered);
	}
	
	@Override
	public void onSipLost(){
		Log.i("call_", "sipLost回拨，无通知");
	}

	final VerificationCallback outer;
}
