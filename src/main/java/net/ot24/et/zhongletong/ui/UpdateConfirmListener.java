/*
 * Confirm handler for the update dialog; versionText holds the URL that showUpdateDialog passed
 * in.
 */
package net.ot24.et.zhongletong.ui;

import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.ui.dialog.ConfirmCallback;
import net.ot24.et.utils.BrowserLauncher;
import net.ot24.et.utils.StringUtils;

class UpdateConfirmListener implements ConfirmCallback
{
    final SimpleMainActivity activity;

    final String versionText;

    UpdateConfirmListener(SimpleMainActivity activity, String text)
    {
        this.activity = activity;
        versionText = text;
    }

    @Override
    public void onConfirm()
    {
        // Only a URL longer than eight characters opens the browser and clears the stored URL and
        // hint; a shorter one leaves both stored.
        if (StringUtils.isNotEmpty(versionText) && versionText.length() > 8)
        {
            BrowserLauncher.open(activity.context, versionText);

            AppSettings.setAppUrl("");
            AppSettings.setAppHint("");
        }
    }
}
