package net.ot24.et.sqtlib.ui;

import android.app.Activity;
import android.content.Intent;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.friend.RegisterListener;
import net.ot24.et.sqtlib.ui.login.RegistedGuideActivity;
import net.ot24.et.utils.DeviceUtils;
import net.ot24.et.utils.StringUtils;

class RegisterGuideCallback implements RegisterListener {
    final WelcomeActivity activity;

    RegisterGuideCallback(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public void onRegisterDone() {
        Activity currentActivity = (Activity) EtSdkManager.activityStack.getActivity(EtSdkManager.upgradeListener.getPageClass());
        if (currentActivity != null && EtSdkManager.activityStack.isResumed(currentActivity)) {
            if (StringUtils.isEqual("false", AppSettings.getIdExit())) {
                Intent intent = new Intent(DeviceUtils.getContext(), RegistedGuideActivity.class);
                activity.startActivity(intent);
                AppSettings.setIdExit("true");
            }
        }
    }
}
