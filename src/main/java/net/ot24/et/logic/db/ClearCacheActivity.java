/*
 * Shows a confirm dialog over this activity asking whether to clear the login. The positive button
 * runs ClearConfirmListener, which resets the stored account, and the negative button runs
 * ClearCancelListener. Both handlers finish this activity.
 */
package net.ot24.et.logic.db;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import net.ot24.et.utils.ResourceIds;

public class ClearCacheActivity extends Activity{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	  super.onCreate(savedInstanceState);
	  // The value 1 is Window.FEATURE_NO_TITLE. It has to be requested before any content is set,
	  // so it comes right after super.onCreate.
	  requestWindowFeature(1);
	  Context context = this;
	  AlertDialog.Builder builder = new AlertDialog.Builder(context);
	  String message = getString(ResourceIds.getStringId("clear_exit_login"));
	  AlertDialog.Builder messageBuilder = builder.setMessage(message);
	  int iconId = android.R.drawable.ic_dialog_alert;
	  messageBuilder.setIcon(iconId);
	  String title = getString(ResourceIds.getStringId("et_call_error_code"));
	  builder.setTitle(title);
	  String okText = getString(ResourceIds.getStringId("clear_ok"));
	  ClearConfirmListener confirmListener = new ClearConfirmListener(this);
	  builder.setPositiveButton(okText, confirmListener);
	  String cancelText = getString(ResourceIds.getStringId("clear_no"));
	  ClearCancelListener cancelListener = new ClearCancelListener(this);
	  builder.setNegativeButton(cancelText, cancelListener);
	  AlertDialog dialog = builder.create();
	  dialog.show();
	}
}
