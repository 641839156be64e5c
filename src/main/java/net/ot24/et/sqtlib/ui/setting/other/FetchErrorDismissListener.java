/*
 * Button listener for the error dialog that FetchPasswordCallback shows when password recovery
 * fails. Its click body is empty, so pressing the button runs no code of its own.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.content.DialogInterface;

class FetchErrorDismissListener implements DialogInterface.OnClickListener {

    final FetchPasswordCallback callback;

    FetchErrorDismissListener(FetchPasswordCallback fetchPasswordCallback) {
        callback = fetchPasswordCallback; 
    }
    
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
