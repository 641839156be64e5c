/*
 * Opens the system contact picker when the user adds the typed number to an existing contact.
 */
package net.ot24.et.sqtlib.ui.call;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

/**
 * 添加到已有联系人: picks a contact, and DialActivity.onActivityResult (request 1) opens it for
 * editing with the typed number.
 */
class OldContactClickListener
    implements View.OnClickListener
  {
    final DialActivity activity;

    OldContactClickListener( DialActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View view )
    {
        // Request code 1 has to stay in step with the code DialActivity checks in
        // onActivityResult.
        this.activity.startActivityForResult( new Intent( Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI ), 1 );
    }
  }
