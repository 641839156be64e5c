/*
 * Handles a tap on a call-log row's dial control. It reads the row position from the view's tag
 * and takes that entry's number from the adapter's callLogs list. The number is screened, then
 * handed to the SDK account manager with the stored call tactics.
 */
package net.ot24.et.sqtlib.ui.calllog;

import android.view.View;
import android.widget.Toast;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.User;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.DeviceUtils;
import net.ot24.et.utils.StringUtils;

class CallDialClickListener implements View.OnClickListener {


    CallDialClickListener(CallLogAdapter adapter) {
        this.adapter = adapter;

    }

    public void onClick(View view) {
        int position = ((Integer) view.getTag()).intValue();

        String phone = adapter.callLogs.get(position).getPhone();
        // The current user's own answer phone is refused with a toast before the length check
        // runs.
        if (StringUtils.isEqual(phone, User.getFromDB().getAnswerPhone())) {
            Toast.makeText(adapter.context, adapter.context.getString(R.string.calling_number_error1), Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // Empty numbers and numbers under 8 characters are refused, so "1234567" (7 chars) stops
        // here while "12345678" goes on to dispatch.
        if (StringUtils.isEmpty(phone) || phone.length() < 8) {
            Toast.makeText(adapter.activity.getApplicationContext(),
                    adapter.activity.getResources().getString(R.string.calling_number_error),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        EtSdkManager.accountManager.dispatch(phone,
                AppSettings.getCallTactics());
        // The event is logged only after dispatch returns, so refused numbers never log it.
        EtSdkManager.deviceInfoProvider.logEvent(DeviceUtils.getContext(),"sqt025");
    }

    final CallLogAdapter adapter;
}
