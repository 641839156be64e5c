/*
 * Receives the outcome of an update request for MoreAppActivity. An error opens a simple dialog
 * with the server's title and description, a cancel shows a short toast, and an acknowledgement
 * hands control to the activity's handleForceUpdate.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.request.MessageDetailAckListener;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.DebugLog;

/**
 * 处理版本升级
 * 处理版本升级相关的逻辑，包括错误提示、升级取消和升级确认
 */
class StartUpdateListener implements MessageDetailAckListener {

    final MoreAppActivity activity;

    StartUpdateListener(MoreAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String code, String title, String description) {
        // The dialog is registered with dialogManager under the ordinal of a TrackingEvent
        // constant, which serves as the page identifier.
        EtSdkManager.dialogManager.showPage(TrackingEvent.MoreAppActivity_StartUpdataTask_onError.ordinal(),
                new DialogHelper(activity).setTitle(title).setMessage(description).showSimple());
    }

    @Override
    public void onCancel() {
        DebugLog.toastShort(activity, activity.getString(R.string.balance_cancel));
    }

    @Override
    public void onAcknowledged() {
        activity.handleForceUpdate();
    }

}
