/*
 * Checks moving an old account's balance onto the current one, reading results from dialogs
 * through ShadowDialog. setUp registers two accounts in order. The first is kept, with its
 * password, as the source; the second becomes the signed-in account that receives the balance.
 * tearDown clears the stored upgrade account and the dialog queue, because both outlive a single
 * test.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.request.StubServer;
import net.ot24.et.robo.Screens;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.CustomAlertDialog;
import net.ot24.et.utils.ResourceIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Migrating an old account's balance to this one (migrate/migrate on the replacement server). */
@RunWith(RobolectricTestRunner.class)
public class MigrateActivityTest {

	/**
	 * Reads a TextView inside a dialog by its resource name, resolved through ResourceIds.
	 */
	static String text(Dialog d, String id) {
		return ((TextView) d.findViewById(ResourceIds.getViewId(id))).getText().toString();
	}

	String old, oldPwd;

	@Before
	public void setUp() throws Exception {
		StubServer server = new StubServer();
		server.appDialogs();
		old = server.register();
		// Read before the second register, which replaces the stored password with the new
		// account's.
		oldPwd = AppSettings.getPwd();
		server.register(); // the account the balance goes to
	}

	@After
	public void tearDown() {
		AppSettings.setAccountUid(""); // the settings store outlives a test
		AppSettings.setAccountPwd("");
		Screens.noDialogs(); // and so does the dialog queue
	}

	/**
	 * Waits up to about six seconds for the latest dialog to be a CustomAlertDialog, running the
	 * main looper between checks. It then returns whatever the latest dialog is, which may be null
	 * or another kind.
	 */
	static Dialog result() throws Exception {
		for (int i = 0; i < 300 && !(ShadowDialog.getLatestDialog() instanceof CustomAlertDialog); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void oldAccountsBalanceMovesHereOnceItsPasswordIsConfirmed() throws Exception {

		MigrateActivity page = Robolectric.buildActivity(MigrateActivity.class).setup().get();
		// The first button reveals the verification layout that holds the account and password
		// fields.
		page.findViewById(R.id.migrate_ok_btn).performClick();
		assertEquals(View.VISIBLE, page.findViewById(R.id.migrate_verification_lyt).getVisibility());
		((EditText) page.findViewById(R.id.migrate_account_input)).setText(old);
		((EditText) page.findViewById(R.id.migrate_pwd_input)).setText(oldPwd);
		((EditText) page.findViewById(R.id.migrate_pwd_input_again)).setText(oldPwd + "1");
		// A mismatched confirmation is refused without waiting on the server, so a single idle
		// brings up its dialog.
		page.findViewById(R.id.modify_pwd_btn_ok).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("两次输入的密码不一致", text(ShadowDialog.getLatestDialog(), "message"));
		ShadowDialog.getLatestDialog().dismiss();
		// Clears ShadowDialog's record so result() waits for a new dialog instead of finding the
		// mismatch one.
		ShadowDialog.reset();

		((EditText) page.findViewById(R.id.migrate_pwd_input_again)).setText(oldPwd);
		page.findViewById(R.id.modify_pwd_btn_ok).performClick();
		Dialog done = result();
		assertEquals("迁移成功", text(done, "alertTitle"));
		// The success message states the moved amount with two decimals.
		assertEquals("已将 10.00 元余额迁移到本账号", text(done, "message"));
		// The confirmation field is emptied after success.
		assertEquals("", ((EditText) page.findViewById(R.id.migrate_pwd_input_again)).getText().toString());
	}

	@Test
	public void upgradeMigrationComesWithTheAccountThisInstallUpgradedFrom() throws Exception {
		// Stores the upgrade account; in upgrade mode the screen succeeds below without any fields
		// being typed.
		AppSettings.setAccountUid(old);
		AppSettings.setAccountPwd(oldPwd);
		MigrateActivity page = Robolectric.buildActivity(MigrateActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MigrateActivity.class).putExtra("from", "upgrade")).setup().get();
		// The "upgrade" extra changes the title and hides the back button.
		assertEquals("升级迁移", ((TextView) page.findViewById(R.id.view_title)).getText().toString());
		assertEquals(View.GONE, page.findViewById(R.id.view_title_back).getVisibility());

		page.findViewById(R.id.migrate_ok_btn).performClick();
		page.findViewById(R.id.modify_pwd_btn_ok).performClick();
		assertEquals("迁移成功", text(result(), "alertTitle"));
	}
}
