/*
 * Screen for entering a prepaid card's serial number and password. A popup spinner switches
 * between card types, or leaves for Alipay or a web recharge page. onCreate wires the parts in a
 * fixed order: back button, broadcast receiver, popup, title and tip from the launching intent,
 * popup option clicks, then the OK button. The selected card type is held as title and tip text,
 * and the tip string in chargeInfo later decides which tracking event a submission logs.
 * hasInputErrors reads and stores both fields, and submitCharge sends them in a CardPayRequest
 * whose result goes to ChargeTaskCallback.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.request.CardPayRequest;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.alipay.MobileSecurePayHelper;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.utils.StringUtils;

public class ChargeEntryActivity extends BaseActivity {
	/**
	 * Dropdown that holds spinnerView; it is created in initSpinner and dismissed when an option
	 * that changes or leaves the screen is chosen.
	 */
	PopupWindow popupWindow;
	LinearLayout spinnerLayout;
	TextView spinnerText;
	View spinnerView;
	TextView titleView, tipView;

	/**
	 * How long, in milliseconds, after a validation toast ResetFlagRunnable is posted to run.
	 */
	final int delayMillis = 3000;
	/**
	 * Cleared when a validation toast is shown; while it is false, checkLengthAndWarn still
	 * reports short input but shows no toast.
	 */
	boolean canShowToast = true;
	/**
	 * All start empty. hasInputErrors fills serialNumber and password, and setChargeInfo fills
	 * chargeInfo.
	 */
	String serialNumber = "", password = "", chargeInfo = "";
	/**
	 * Registered in onCreate and unregistered in onDestroy, so it lives exactly as long as the
	 * activity.
	 */
	BroadcastReceiver spinnerReceiver = null;
	/**
	 * Created during field initialisation on the main thread, so runnables posted to it run on the
	 * UI thread.
	 */
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge_entry);
		this.bindBackButton();
		this.registerSpinnerReceiver();
		// initSpinner must run before readIntentExtras, because setChargeInfo writes to
		// spinnerText, which initSpinner looks up. It must also run before bindSpinnerItems, which
		// searches the spinnerView that initSpinner inflates.
		this.initSpinner();
		this.readIntentExtras();
		this.bindSpinnerItems();
		this.bindOkButton();
		this.readInputs();
	}

	private void bindBackButton() {
		Button backButton = (Button) findViewById(R.id.charge_entry_back);
		backButton.setOnClickListener(new ChargeEntryBackListener(this));
	}

	/**
	 * The values read here are discarded. hasInputErrors reads the fields again when the user
	 * submits.
	 */
	private void readInputs() {
		this.getSerialNumber();
		this.getPassword();
	}
	private String getSerialNumber() {
		EditText snView = (EditText) findViewById(R.id.charge_serial_number_editview);
		return snView.getText().toString();
	}

	private String getPassword() {
		EditText pwdView = (EditText) findViewById(R.id.charge_password_editview);
		return pwdView.getText().toString();
	}

	void registerSpinnerReceiver() {
		IntentFilter filter = new IntentFilter("recovery.prior.spinner.item");
		spinnerReceiver = new ChargeEntryAlipayReceiver(this);
		// From API 33 on, the receiver is registered as not exported, so other apps cannot deliver
		// this action to it.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(spinnerReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(spinnerReceiver, filter);
		}
	}

	void initSpinner() {
		// The config_purchaseCharge string resource picks the popup layout, and only the exact
		// value "true" selects the purchase variant. bindSpinnerItems checks the same flag, so the
		// ids it looks up match the inflated layout.
		if ("true".equals(context.getString(R.string.config_purchaseCharge))) {
			spinnerView = getLayoutInflater().inflate(R.layout.view_spinner_charge_list_purchase, null, true);
		} else {
			spinnerView = getLayoutInflater().inflate(R.layout.view_spinner_charge_list, null, true);
		}

		popupWindow = new PopupWindow(spinnerView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// PopupWindow needs a background drawable to close on outside touches and the back key on
		// older Android versions.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		spinnerText = (TextView) findViewById(R.id.charge_spinner);
		spinnerLayout = (LinearLayout) findViewById(R.id.charge_spinner_layout);
		final ImageView triangleView = (ImageView) findViewById(R.id.charge_spinner_image);
		// Touches anywhere on the spinner row go to SpinnerTouchListener, which also receives the
		// triangle image.
		spinnerLayout.setOnTouchListener(new SpinnerTouchListener(this, triangleView));
	}

	void readIntentExtras() {
		Intent intent = getIntent();
		// The extras "charge_title" and "charge_infor" seed the title and tip; a missing extra
		// arrives as null.
		this.setChargeInfo(intent.getStringExtra("charge_title"), intent.getStringExtra("charge_infor"));
	}

	/**
	 * Keeps the title view, tip view, stored chargeInfo and spinner label in step. chargeInfo must
	 * hold the exact tip string, because trackChargeClick compares against it.
	 */
	void setChargeInfo(String chargeTitle, String info) {
		titleView = (TextView) findViewById(R.id.charge_title);
		titleView.setText(chargeTitle);
		tipView = (TextView) findViewById(R.id.charge_tip_text);
		tipView.setText(info);
		chargeInfo = info;
		spinnerText.setText(chargeTitle);
	}

	void bindSpinnerItems() {
		if ("true".equals(context.getString(R.string.config_purchaseCharge))) {
			// Each option gets a listener carrying its own view id. Every id here must exist in
			// the inflated layout, because a null from findViewById would fail at
			// setOnClickListener.
			int[] spinnerIds = { R.id.spinner_mobile, R.id.spinner_union, R.id.spinner_telecom, R.id.spinner_sqt, R.id.spinner_alipay, R.id.spinner_purchase, R.id.spinner_more };
			for (int id : spinnerIds) {
				spinnerView.findViewById(id).setOnClickListener(new OptionClickListener(this, id));
			}
		} else {
			int[] spinnerIds = { R.id.spinner_mobile, R.id.spinner_union, R.id.spinner_telecom, R.id.spinner_sqt, R.id.spinner_alipay, R.id.spinner_more };
			for (int id : spinnerIds) {
				spinnerView.findViewById(id).setOnClickListener(new PlanClickListener(this, id));
			}
		}
	}

	/**
	 * Dispatches a popup option by view id. The four card types set a title and tip and log their
	 * event. Alipay, more and purchase leave this screen in different ways and return early. Any
	 * other id sets both to -1, so nothing changes.
	 */
	void selectSpinnerItem(int id) {
        int title,tip;
		if (id == R.id.spinner_mobile) {
            title=R.string.charge_mobile_card;
            tip=R.string.charge_mobile_info;
			EtSdkManager.deviceInfoProvider.logEvent(this, "sqt035");
		} else if (id == R.id.spinner_union) {
            title=R.string.charge_union_card;
            tip=R.string.charge_union_info;
			EtSdkManager.deviceInfoProvider.logEvent(this, "sqt037");
		} else if (id == R.id.spinner_telecom) {
			title=R.string.charge_telecom_card;
            tip=R.string.charge_telecom_info;
			EtSdkManager.deviceInfoProvider.logEvent(this, "sqt039");
		} else if (id == R.id.spinner_sqt) {
			title=R.string.charge_sqt_card;
            tip=R.string.charge_sqt_info;
			EtSdkManager.deviceInfoProvider.logEvent(this, "sqt041");
        } else {
            // Alipay closes the popup and hands off to openAlipay; this screen finishes only if
            // AlipyActivity is launched there.
            if (id == R.id.spinner_alipay) {
                popupWindow.dismiss();
                this.openAlipay();
                EtSdkManager.deviceInfoProvider.logEvent(this, "sqt043");
                return;
            }
            if (id == R.id.spinner_more) {
                popupWindow.dismiss();
                // This screen finishes even when no app could open the page and a toast was shown
                // instead.
                this.openWebRecharge();
                this.finish();
                EtSdkManager.deviceInfoProvider.logEvent(this, "sqt045");
                return;
            }
			// Purchase only finishes the screen and does not dismiss the popup first.
			if (id == R.id.spinner_purchase) {
				this.finish();
				return;
			}
            // -1 marks an unknown id, so the check below leaves the current selection unchanged.
            title=-1;
            tip=-1;
		}
        // Only a recognised card type reaches setChargeInfo. For example, spinner_union puts the
        // union title in the title and spinner label and the union tip in the tip and chargeInfo.
        if(tip!=-1){
            popupWindow.dismiss();
            this.setChargeInfo(getString(title), getString(tip));
        }
	}

	void openAlipay() {
		MobileSecurePayHelper alipay = new MobileSecurePayHelper(this);
		// Opens AlipyActivity only when MobileSecurePayHelper.detectMobile_sp returns true;
		// otherwise this screen stays open.
		if (alipay.detectMobile_sp()) {
			Intent intent = new Intent(this, AlipyActivity.class);
			startActivity(intent);
			this.finish();
		}
	}

	void openWebRecharge() {
		// The page address carries the current user id from AppSettings and is handed to whatever
		// app handles ACTION_VIEW.
		String strUrl = "http://pay.example/czwap/r.aspx?userid=" + AppSettings.getUid();
		Uri uri = Uri.parse(strUrl);
		try {
			Intent urlItent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(urlItent);
		} catch (Exception e) {
			// If no app can handle the intent, startActivity throws, and a short toast shows the
			// error text followed by the address.
			Toast.makeText(ChargeEntryActivity.this, getString(R.string.more_charge_error) + uri, Toast.LENGTH_SHORT).show();
		}
	}

	void bindOkButton() {
		Button okButton = (Button) findViewById(R.id.charge_ok_button);
		okButton.setOnClickListener(new SubmitClickListener(this));
	}

	/**
	 * Returns true if either field is shorter than 8 characters, and stores both values for
	 * submitCharge whatever the outcome.
	 */
	boolean hasInputErrors() {
		boolean errored = false;

		serialNumber = ((EditText) findViewById(R.id.charge_serial_number_editview)).getText().toString();
		// checkLengthAndWarn sits on the left of ||, so it always runs. Both fields are checked
		// and stored even after the first one fails. Example: serial "1234" makes errored true,
		// password "12345678" adds false, and the result is true.
		errored = this.checkLengthAndWarn(serialNumber.length(), R.string.charge_serial_pwd_error) || errored;

		password = ((EditText) findViewById(R.id.charge_password_editview)).getText().toString();
		errored = this.checkLengthAndWarn(password.length(), R.string.charge_serial_pwd_error) || errored;
		
		return errored;
	}

	boolean checkLengthAndWarn(int length, int errMessageId) {
		boolean errored = false;
		// Example: length 7 is reported as an error, and length 8 passes.
		if (length < 8) {
			errored = true;
			// Prevents stacked toasts: if both fields are short in one validation, only the first
			// shows the message. Both checks use the same message id.
			if (canShowToast) {
				canShowToast = false;
				Toast.makeText(ChargeEntryActivity.this, getString(errMessageId), Toast.LENGTH_SHORT).show();
				handler.postDelayed(new ResetFlagRunnable(this), delayMillis);
			}
		}
		return errored;
	}

	/**
	 * Sends the serialNumber and password last stored by hasInputErrors, so validation must run
	 * first.
	 */
	void submitCharge() {
		this.trackChargeClick();
		CardPayRequest request = new CardPayRequest(this, serialNumber, password);
		request.start(new ChargeTaskCallback(this));
	}

	/**
	 * Logs the submit event for the selected card type by comparing chargeInfo with each type's
	 * tip string. An empty chargeInfo skips the check, and a tip from the intent extras that
	 * matches none of them logs nothing.
	 */
	private void trackChargeClick() {
		if (StringUtils.isNotEmpty(chargeInfo)) {
			String mobile = this.getString(R.string.charge_mobile_info);
			String union = this.getString(R.string.charge_union_info);
			String telecom = this.getString(R.string.charge_telecom_info);
			String sqt = this.getString(R.string.charge_sqt_info);
			if (StringUtils.isEqual(mobile, chargeInfo)) {
				EtSdkManager.deviceInfoProvider.logEvent(this, "sqt036");
			} else if (StringUtils.isEqual(union, chargeInfo)) {
				EtSdkManager.deviceInfoProvider.logEvent(this, "sqt038");
			} else if (StringUtils.isEqual(telecom, chargeInfo)) {
				EtSdkManager.deviceInfoProvider.logEvent(this, "sqt040");
			} else if (StringUtils.isEqual(sqt, chargeInfo)) {
				EtSdkManager.deviceInfoProvider.logEvent(this, "sqt042");
			}
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate; without it the receiver would keep the
		// destroyed activity registered.
		unregisterReceiver(spinnerReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}


}
