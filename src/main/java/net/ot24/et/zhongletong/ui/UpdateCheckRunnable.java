/*
 * Posted by checkVersion with a two-second delay; when it runs, it calls showUpdateDialog on the
 * activity.
 */
package net.ot24.et.zhongletong.ui;

class UpdateCheckRunnable implements Runnable
{
    final SimpleMainActivity activity;

    UpdateCheckRunnable(SimpleMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.showUpdateDialog();
    }
}
