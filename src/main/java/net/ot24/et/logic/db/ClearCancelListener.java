/*
 * Negative-button handler for the clear dialog: dismisses the dialog and finishes
 * ClearCacheActivity, leaving all stored settings untouched.
 */
package net.ot24.et.logic.db;

import android.content.DialogInterface;

class ClearCancelListener
  implements DialogInterface.OnClickListener
{
  final ClearCacheActivity activity;

  ClearCancelListener(ClearCacheActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    this.activity.finish();
  }
}
