/*
 * Backs up two contacts to the stub server, then simulates the same account on a new phone: a new
 * database, an empty provider and a restarted SDK. It then restores from the server. The result
 * dialog's counts show the upload, and the restored names are read straight from AddressBook's
 * static map, showing they were written back through the provider.
 */
package net.ot24.et.sqtlib.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.provider.ContactsContract;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collection;

import net.ot24.et.EtSdkManager;
import net.ot24.et.db.DB;
import net.ot24.et.logic.entity.User;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.CustomAlertDialog;
import net.ot24.et.utils.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Backing the address book up to the server, and restoring it on a new phone. */
@RunWith(RobolectricTestRunner.class)
public class ContactBackupTest extends ContactScreens {

	@Test
	public void backedUpThenRestoredOnANewPhone() throws Exception {
		server().register();
		addContact("张三", "13800138000");
		addContact("Alice", "13900001111");
		startStore();
		ContactActivity tab = Robolectric.buildActivity(ContactActivity.class).setup().get();

		tab.findViewById(R.id.contact_update).performClick();
		press(DialogInterface.BUTTON_POSITIVE);
		// Waits up to 300 idles until the latest dialog is a showing CustomAlertDialog, meaning
		// the result dialog and not the confirmation.
		for (int i = 0; i < 300 && !(ShadowDialog.getLatestDialog() instanceof CustomAlertDialog && ShadowDialog.getLatestDialog().isShowing()); i++) {
			idle();
		}
		TextView result = (TextView) ShadowDialog.getLatestDialog().findViewById(ResourceIds.getViewId("message"));
		// The "." matches whatever single character separates the two counts.
		assertTrue(result.getText().toString().matches("新增2个联系人.删除0个联系人"));
		// Dismisses the result dialog before the phone is swapped.
		press(DialogInterface.BUTTON_POSITIVE);

		// the same account on a new phone: empty address book and app database
		User me = User.getFromDB();
		// The account is carried into the new database with its contact backup version set to "0".
		me.setContactbackupver("0");
		EtSdkManager.setMessageHandler(DB.getInstance(app, "new phone", 1, null));
		EtSdkManager.messageHandler.save(me);
		// Setting up the provider again runs onCreate, which clears the static names and phones.
		Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
		// Restarts the SDK against the new database, then waits for the store to finish loading as
		// in startStore.
		EtSdkManager.sdkCallback.init(app);
		waitForLoad();
		tab = Robolectric.buildActivity(ContactActivity.class).setup().get();
		ListView list = (ListView) tab.findViewById(R.id.contact_listView);
		assertEquals(0, list.getAdapter().getCount());

		tab.findViewById(R.id.contact_update).performClick();
		// In this dialog the negative button chooses the restore.
		press(DialogInterface.BUTTON_NEGATIVE);
		for (int i = 0; i < 300 && list.getAdapter().getCount() != 2; i++) {
			idle();
		}
		assertEquals(2, list.getAdapter().getCount());
		// Reads the provider's own map, so the check covers the writes, not just the list.
		Collection<String> names = AddressBook.names.values();
		assertTrue(names.containsAll(Arrays.asList("张三", "Alice")));
	}
}
