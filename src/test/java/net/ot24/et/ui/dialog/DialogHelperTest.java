package net.ot24.et.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import net.ot24.et.EtApplication;
import net.ot24.et.EtSdkManager;
import net.ot24.et.log.AppLogger;
import net.ot24.et.utils.ResourceIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Dialogs built by DialogHelper and shown through the DialogFactory queue. */
@RunWith(RobolectricTestRunner.class)
@Config(application = EtApplication.class)
public class DialogHelperTest {

	private Activity activity;

	private boolean confirmed;

	private String accepted;

	@Before
	public void setUp() {
		EtSdkManager.init(RuntimeEnvironment.getApplication());
		EtSdkManager.setDeviceInfoProvider(AppLogger.getInstance(RuntimeEnvironment.getApplication()));
		activity = Robolectric.setupActivity(Activity.class);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void click(CustomAlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private static CharSequence text(CustomAlertDialog dialog, String id) {
		return ((TextView) dialog.findViewById(ResourceIds.getViewId(id))).getText();
	}

	@Test
	public void queuedDialogShowsAndConfirmRunsCallback() {
		CustomAlertDialog dialog = new DialogHelper(activity).setTitle("提示").setMessage("是否更新?")
				.showConfirm(new TestConfirm());
		EtSdkManager.dialogManager.showPage(0, dialog);
		idle();

		assertTrue(dialog.isShowing());
		assertEquals("提示", text(dialog, "alertTitle").toString());
		assertEquals("是否更新?", text(dialog, "message").toString());
		click(dialog);
		assertTrue(confirmed);
		assertFalse(dialog.isShowing());
	}

	/** Untagged pages and immediate pages each keep their own place in the queue (E17, E18). */
	@Test
	public void distinctDialogsAreShownOneAfterAnother() {
		CustomAlertDialog[] dialogs = new CustomAlertDialog[4];
		for (int i = 0; i < dialogs.length; i++) {
			dialogs[i] = new DialogHelper(activity).setTitle("" + i).showSimple();
		}
		EtSdkManager.dialogManager.showPage(0, dialogs[0]);
		EtSdkManager.dialogManager.showPage(0, dialogs[1]);
		EtSdkManager.dialogManager.showPage(0, dialogs[2], true);
		EtSdkManager.dialogManager.showPage(0, dialogs[3], true);

		for (CustomAlertDialog dialog : dialogs) {
			idle();
			assertTrue(dialog.isShowing());
			click(dialog);
		}
		assertFalse(dialogs[3].isShowing());
	}

	@Test
	public void invalidInputKeepsDialogOpen() {
		CustomAlertDialog dialog = new DialogHelper(activity).setTitle("修改")
				.showInputDialog(new TestValidator(), new String[] { "请输入号码" });
		EtSdkManager.dialogManager.showPage(0, dialog);
		idle();
		EditText edit = (EditText) dialog.findViewById(ResourceIds.getViewId("dialog_utils_input_edit"));
		assertEquals("请输入号码", edit.getHint().toString());

		edit.setText("abc");
		click(dialog);
		assertTrue(dialog.isShowing());
		assertNull(accepted);
		assertEquals("号码错误", text(dialog, "dialog_utils_input_msg").toString());

		edit.setText("123");
		click(dialog);
		assertFalse(dialog.isShowing());
		assertEquals("123", accepted);
	}

	class TestConfirm implements ConfirmCallback {
		public void onConfirm() {
			confirmed = true;
		}
	}

	class TestValidator implements InputValidator {
		public void onInputConfirmed(String input) {
			accepted = input;
		}

		public boolean isValid(String input) {
			return input.matches("[0-9]+");
		}

		public String getErrorMessage() {
			return "号码错误";
		}

		public int getInputType() {
			return InputType.TYPE_CLASS_NUMBER;
		}

		public void onCancelled() {
		}
	}
}
