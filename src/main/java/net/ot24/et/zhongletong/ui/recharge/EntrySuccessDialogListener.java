/*
 * Runs when the button on the card-pay success dialog is pressed and clears both account fields,
 * reaching the activity through the callback that built the dialog.
 */
package net.ot24.et.zhongletong.ui.recharge;

import android.content.DialogInterface;
import android.widget.EditText;

import net.ot24.et.zhongletong.R;

class EntrySuccessDialogListener implements DialogInterface.OnClickListener {
    final EntryChargeCallback callback;

    EntrySuccessDialogListener(EntryChargeCallback entrychargecallback) {
        super();
        callback = entrychargecallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The fields are looked up on each click instead of being kept, so the listener clears
        // whatever fields the activity's layout holds now.
        android.widget.EditText accountField = (EditText) callback.activity
                .findViewById(R.id.charge_entry_editUserAccouns);
        android.widget.EditText confirmField = (EditText) callback.activity
                .findViewById(R.id.charge_entry_editUserAccounsAgain);
        accountField.setText("");
        confirmField.setText("");
    }
}
