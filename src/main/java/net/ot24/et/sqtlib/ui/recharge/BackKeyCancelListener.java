/*
 * Dialog cancel listener that replays a back key press on the given activity, so cancelling a
 * dialog acts like pressing back there. onKeyDown is called with a null KeyEvent, and any
 * exception it throws is logged through ExceptionUtils and ignored.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import net.ot24.et.utils.ExceptionUtils;

// 返回按键
public class BackKeyCancelListener implements DialogInterface.OnCancelListener {
	Activity activity;

	public BackKeyCancelListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		try {
			this.activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		} catch (Exception e) {
			ExceptionUtils.logIgnoredException(e);
		}
	}
}
