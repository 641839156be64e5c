package net.ot24.et.sqtlib.ui;

import android.view.View;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.StringUtils;

class WelcomeClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    WelcomeClickListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public void onClick(View v) {
        activity.serverUrl = AppSettings.getBrowseUrl();
        activity.phoneNumber = AppSettings.getBrowseObj();
        if (StringUtils.isNotEmpty(activity.serverUrl) && activity.serverUrl.length() > 8 && activity.serverUrl.startsWith("http://")) {
            if (StringUtils.isNotEmpty(activity.phoneNumber)) {
                activity.dialogMessage = "您是继续使用有用电话还是访问" + activity.phoneNumber + "?";
                activity.positiveText = "有用电话";
                activity.negativeText = activity.phoneNumber;
            }
            WelcomeActivity.dialogState = 2;
            activity.phoneNumber = AppSettings.getBrowseObj();
            EtSdkManager.dialogManager.showPage(TrackingEvent.MainActivity_ShowUpdateTip.ordinal(),
                    new DialogHelper(activity.D, false).setTitle((CharSequence)"提示")
                            .setMessage(activity.dialogMessage)
                            .setPositiveText(activity.positiveText)
                            .setNegativeText(activity.negativeText).showConfirm(new ConfirmProceedListener(this), new CopyLinkListener(this)));
        }

    }
}
