package net.ot24.et.sqtlib.ui;

class MainRefreshTask implements Runnable {
    final MainActivity activity;

    MainRefreshTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void run() {
        activity.showUpdateDialog();
    }
}
