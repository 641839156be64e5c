package net.ot24.et.sqtlib.ui;

import net.ot24.et.sqtlib.ui.guide.OnDestroyCallback;

class GuideFinishListener implements OnDestroyCallback {
    final MainActivity activity;

    GuideFinishListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onDestroy() {
        activity.startRegistrationFlow();
    }
}
