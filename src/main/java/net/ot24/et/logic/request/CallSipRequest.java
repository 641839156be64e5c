/*
 * Sends a call.sip request from the given SIP account to every number keyed in calls. Unless the
 * server asks for confirmation, it writes each callee's outcome into its CallInfo2 and reports the
 * package and total charge to a CallSipCallback. It follows the PSTN request, with three
 * differences: the caller falls back to the user id when no answer number exists, success also
 * requires bit 0x100, and the codes for the callback and direct texts differ, with 516 added as an
 * error.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import java.util.LinkedHashMap;

import net.ot24.et.logic.call.model.CallInfo2;
import net.ot24.et.logic.call.model.CallState;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.utils.DeviceUtils;
import net.ot24.et.utils.ResourceIds;
import net.ot24.et.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CallSipRequest extends BaseTask {

	String from = null;
	String callType = null;
	LinkedHashMap<String, CallInfo2> calls = null;
	String sipAccount;

	public CallSipRequest(Context context, int from, LinkedHashMap<String, CallInfo2> calls, String callType, String sipAccount) {
		super(context, "call/sip", false);
		configure(true);
		setReportError(true);
		this.callType = callType;
		this.from = from + "";
		this.calls = calls;
		this.sipAccount = sipAccount;
	}

	@Override
	public void appendParams(JSONObject root) throws JSONException {
		root.put("method", "call.sip");
		JSONObject param = new JSONObject();
		String answerPhone = null;
		// The answer number is resolved in order: the saved setting, then the user's answer phone,
		// then the user id.
		answerPhone = AppSettings.getAnswerNum();
		if(StringUtils.isEmpty(answerPhone))
			answerPhone = user.getAnswerPhone();
		// Because of the trim, a whitespace-only answer phone also falls back to the uid.
		if (answerPhone != null && !answerPhone.trim().equals(""))
			param.put("caller", answerPhone);
		else
			param.put("caller", user.getUid());
		// The from key carries the SIP account passed in, not the from field.
		param.put("from", sipAccount);
		JSONArray called = new JSONArray();
		for (String to : calls.keySet()) {
			called.put(to);
		}

		param.put("called", called);
		param.put("payment", "0");
		param.put("pid", user.getPackageId());
		param.put("calltype", callType);

		param.put("ofs", AppSettings.getShowNum());

		root.put("param", param);
	}

	@Override
	public void parseExtra(JSONObject root) throws JSONException {
		int state = 0;
		int isAsk = root.getInt("isask");
		if (isAsk == 1)
			((CallSipCallback) callback).onNeedConfirm();
		else {
			String pkg = root.getString("package");
			// The total begins with the caller leg's rate and grows by each callee's rate below.
			double ttlCharge = root.getJSONObject("caller").getDouble("rate");
			JSONArray content = root.getJSONArray("called");
			for (int i = 0; i < content.length(); i++) {
				JSONObject item = content.getJSONObject(i);
				String phone = item.getString("phone");
				CallInfo2 info = calls.get(phone);

				// A non-numeric state throws NumberFormatException rather than JSONException.
				state = Integer.parseInt(item.getString("state"));
				// states 256..299 (bit 0x100 set, below the failure codes) mean the call was placed
				if ((state & 0x100) == 256 && state < 300) {
					info.setExtra(item.getString("callnum"));
					info.setCallType(CallState.call);
					// 257 and 259 show call_callback, 258 call_direct, and other placed codes
					// call_call; for example, 258 passes the test above because 258 & 0x100 is
					// 256, while 200 fails the bit test and ends in the error branch as
					// call_unknown.
					if (state == 257 || state == 259)
						info.setContent(DeviceUtils.getContext().getString(ResourceIds.getStringId("call_callback")));
					else if (state == 258)
						info.setContent(DeviceUtils.getContext().getString(ResourceIds.getStringId("call_direct")));
					else
						info.setContent(DeviceUtils.getContext().getString(ResourceIds.getStringId("call_call")));

				} else {
					// Errors 511 and 516 share the call_number_error text, 512 to 514 have their
					// own, and anything else shows call_unknown.
					info.setCallType(CallState.err);
					if (state == 511)
						info.setContent(DeviceUtils.getContext().getString(ResourceIds.getStringId("call_number_error")));
					else if (state == 512)
						info.setContent(DeviceUtils.getContext().getString(ResourceIds.getStringId("call_repeat")));
					else if (state == 513)
						info.setContent(DeviceUtils.getContext().getString(ResourceIds.getStringId("call_rusy")));
					else if (state == 514)
						info.setContent(DeviceUtils.getContext().getString(ResourceIds.getStringId("call_ban")));
					else if (state == 516)
						info.setContent(DeviceUtils.getContext().getString(ResourceIds.getStringId("call_number_error")));
					else
						info.setContent(DeviceUtils.getContext().getString(ResourceIds.getStringId("call_unknown")));
				}
				// The charge is recorded per callee through setDuration and summed for
				// onCallResult.
				double charge = item.getDouble("rate");
				ttlCharge += charge;
				info.setDuration(charge);
			}

			((CallSipCallback) callback).onCallResult(pkg, ttlCharge);
		}
	}
}
