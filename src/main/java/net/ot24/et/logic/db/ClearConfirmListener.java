/*
 * Positive-button handler for the clear dialog. It sets showGuide back to true, resets the account
 * through AppSettings, dismisses the dialog, finishes the activity and then toasts the
 * clear_success string.
 */
package net.ot24.et.logic.db;

import android.content.DialogInterface;

import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.ResourceIds;

class ClearConfirmListener
  implements DialogInterface.OnClickListener
{
  final ClearCacheActivity activity;

  ClearConfirmListener(ClearCacheActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    AppSettings.setShowGuide(true);
    AppSettings.resetAccount();
    dialog.dismiss();
    this.activity.finish();
    // Both locals point to the same activity, which serves as the toast context and the source of
    // the string.
    ClearCacheActivity toastActivity = this.activity;
    ClearCacheActivity stringActivity = this.activity;
    int messageId = ResourceIds.getStringId("clear_success");
    String message = stringActivity.getString(messageId);
    DebugLog.toastShort(toastActivity, message);
  }
}
