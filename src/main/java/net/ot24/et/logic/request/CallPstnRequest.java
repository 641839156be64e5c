/*
 * Sends a call.pstn request to place calls from the answer number to every number keyed in calls,
 * then writes each callee's outcome back into the matching CallInfo2 and reports the package and
 * summed charge to a CallPstnCallback. The calls map does double duty: its keys, in insertion
 * order, form the called array, and its values are updated in place while parsing. If the server
 * sets isask to 1, nothing is updated and the callback is only asked to confirm.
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

public class CallPstnRequest extends BaseTask {
	String from = null;
	String callType = null;
	String remark = null;
	LinkedHashMap<String, CallInfo2> calls = null;
	String callerNumber = null;

	public CallPstnRequest(Context context, int from,
			LinkedHashMap<String, CallInfo2> calls, String callType,
			String callerNumber) {
		super(context, "call/pstn", false);
		configure(true);
		setReportError(true);
		this.callType = callType;
		this.from = from + "";
		this.calls = calls;
		this.callerNumber = callerNumber;
	}

	@Override
	protected void appendParams(JSONObject root) throws JSONException {
		root.put("method", "call.pstn");
		JSONObject param = new JSONObject();
		String answerPhone = null;
		// The locally saved answer number wins; the user's stored answer phone is used only when
		// that setting is empty.
		answerPhone = AppSettings.getAnswerNum();
		if (StringUtils.isEmpty(answerPhone))
			answerPhone = user.getAnswerPhone();
		param.put("caller", answerPhone);
		// The from key carries callerNumber, not the from field set in the constructor.
		param.put("from", callerNumber);
		JSONArray called = new JSONArray();
		// LinkedHashMap keeps the callees in the order they were added, so the called array
		// follows that order.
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
	protected void parseExtra(JSONObject root) throws JSONException {
		int state = 0;
		// getInt throws if isask is absent, so every reply must carry it.
		int isAsk = root.getInt("isask");
		if (isAsk == 1) {
			((CallPstnCallback) callback).onNeedConfirm();
		} else {
			String pkg = root.getString("package");
			JSONArray content = root.getJSONArray("called");
			double ttlCharge = 0;
			// The total starts from the caller leg's rate and each callee's rate is added below;
			// for example, a caller rate of 0.1 and two callees at 0.2 give 0.5.
			ttlCharge = root.getJSONObject("caller").getDouble("rate");

			for (int i = 0; i < content.length(); i++) {
				JSONObject item = content.getJSONObject(i);
				String phone = item.getString("phone");
				// The reply's phone must match a key of calls exactly for its CallInfo2 to be
				// found.
				CallInfo2 info = calls.get(phone);
				// state arrives as a string; a non-numeric value throws NumberFormatException,
				// which is not a JSONException.
				state = Integer.parseInt(item.getString("state"));
				// Codes below 300 count as placed: 256 and 258 show the call_callback text, 257
				// call_direct, and any other code call_call; for example, 257 marks the call
				// placed and shows call_direct.
				if (state < 300) {
					info.setExtra(item.getString("callnum"));
					info.setCallType(CallState.call);
					if (state == 256 || state == 258)
						info.setContent(DeviceUtils.getContext().getString(ResourceIds.getStringId("call_callback")));
					else if (state == 257)
						info.setContent(DeviceUtils.getContext().getString(ResourceIds.getStringId("call_direct")));
					else
						info.setContent(DeviceUtils.getContext().getString(ResourceIds.getStringId("call_call")));
				} else {
					// Codes of 300 and above are errors: 511 to 514 each have their own text, and
					// any other code falls back to call_unknown.
					info.setCallType(CallState.err);
					if (state == 511)
						info.setContent(DeviceUtils.getContext().getString(ResourceIds.getStringId("call_number_error")));
					else if (state == 512)
						info.setContent(DeviceUtils.getContext().getString(ResourceIds.getStringId("call_repeat")));
					else if (state == 513)
						info.setContent(DeviceUtils.getContext().getString(ResourceIds.getStringId("call_rusy")));
					else if (state == 514)
						info.setContent(DeviceUtils.getContext().getString(ResourceIds.getStringId("call_ban")));
					else
						info.setContent(DeviceUtils.getContext().getString(ResourceIds.getStringId("call_unknown")));
				}
				// Each callee's rate is stored through setDuration and added to the running total.
				double charge = item.getDouble("rate");
				ttlCharge += charge;
				info.setDuration(charge);
			}

			((CallPstnCallback) callback).onCallResult(pkg, ttlCharge);
		}

	}
}
