/*
 * Shows an Alipay recharge screen with two tap-to-open pickers, one for payment style and one for
 * amount, plus OK and back buttons whose handlers live in separate listener classes that receive
 * this activity. showSpinnerPopup inflates the list for a flag into the shared chargeListView and
 * popupWindow, and bindPopupItems then wires that list's rows, so bindPopupItems needs an earlier
 * showSpinnerPopup with the same flag. Style rows lead to onSpinnerItemClick, which opens
 * ChargeEntryActivity, opens an external page or closes the screen. startAlipayPay decodes a
 * Base64 order string and passes it to MobileSecurePayer, with results delivered to payHandler.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import net.ot24.et.SdkConfig;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.alipay.MobileSecurePayer;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.utils.ExceptionUtils;

/**
 * 下拉列表的展示
 */

@TargetApi(Build.VERSION_CODES.FROYO)
public class AlipyActivity extends BaseActivity {

	/**
	 * Picker for the payment style (flag 1); its label starts as the Alipay string.
	 */
	LinearLayout spinnerStyleLayout;
	TextView spinnerStyleText;
	ImageView spinnerStyleImage;
	/**
	 * Picker for the amount (flag 2); its label starts at 100.
	 */
	LinearLayout spinnerAmountLayout;
	TextView spinnerAmountText;
	ImageView spinnerAmountImage;

	/**
	 * Most recently inflated popup content; bindPopupItems looks up row ids inside it, so it must
	 * come from the same flag.
	 */
	View chargeListView;
	/**
	 * Replaced on every showSpinnerPopup call and null before the first, which
	 * dismissPopupIfNeeded checks.
	 */
	PopupWindow popupWindow;

	/**
	 * dismissProgress resets this to null, so a second call does nothing.
	 */
	ProgressDialog progressDialog = null;
	String orderInfo = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alipay_charge);
		initViews();
		bindOkButton();
		setBackListener();
	}

	private void setBackListener() {
		Button backButton = (Button) findViewById(R.id.alipay_charge_back);
		backButton.setOnClickListener(new AlipyCloseListener(AlipyActivity.this));
	}

	void initViews() {
		spinnerStyleLayout = (LinearLayout) findViewById(R.id.alipay_charge_spinner_style_layout);
		spinnerStyleText = (TextView) findViewById(R.id.alipay_charge_spinner_style_text);
		spinnerStyleImage = (ImageView) findViewById(R.id.alipay_charge_spinner_style_image);
		// Flag 1 marks the style picker; the same value selects the style list layout and its row
		// wiring in showSpinnerPopup and bindPopupItems.
		bindSpinner(spinnerStyleLayout, 1, spinnerStyleImage, spinnerStyleText);
		spinnerStyleText.setText(getString(R.string.charge_alipay));

		spinnerAmountLayout = (LinearLayout) findViewById(R.id.alipay_charge_spinner_amount_layout);
		spinnerAmountText = (TextView) findViewById(R.id.alipay_charge_spinner_amount_text);
		spinnerAmountImage = (ImageView) findViewById(R.id.alipay_charge_spinner_amount_image);
		// Any flag other than 1 is handled as the amount picker.
		bindSpinner(spinnerAmountLayout, 2, spinnerAmountImage, spinnerAmountText);
		spinnerAmountText.setText("100");
	}

	void bindSpinner(final LinearLayout spinnerLayout, final int flag, final ImageView spinnerImage, final TextView spinnerText) {
		
		spinnerLayout.setOnTouchListener(
                new AlipySpinnerTouchListener(
                        this, spinnerLayout, spinnerImage, spinnerText, flag));
	}


	void onPayFinished() {
	}

	/**
	 * Inflates the list for the flag and wraps it in a new focusable popupWindow. Width is 96% of
	 * the default display width, truncated: 1080 px gives 1036.8, stored as 1036.
	 */
	void showSpinnerPopup(int flage) {
		int width = (int) (AlipyActivity.this.getWindowManager().getDefaultDisplay().getWidth() * 0.96);

		if (flage == 1) {
			// Only the exact string "true" selects the list with a purchase row; any other config
			// value falls back to the list without it.
			if("true".equals(context.getString(R.string.config_purchaseCharge))){
				chargeListView = getLayoutInflater().inflate(R.layout.view_spinner_charge_list_purchase, null, true);
			} else {
				chargeListView = getLayoutInflater().inflate(R.layout.view_spinner_charge_list, null, true);
			}
		} else {
			chargeListView = getLayoutInflater().inflate(R.layout.view_spinner_amount_list, null, true);
			// For channel "1000" only, the first amount row's text is replaced with 0.01.
			if("1000".equals(SdkConfig.channelId)){
				TextView miniMoneyText = (TextView) chargeListView.findViewById(R.id.spinner_mobile);
				miniMoneyText.setText("0.01");
			}
		}

		popupWindow = new PopupWindow(chargeListView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		// A non-null background is what lets a focusable PopupWindow close on outside touches and
		// the back key on older platforms.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setWidth(width);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		popupWindow.setIgnoreCheekPress();
	}

	/**
	 * Rows are found in chargeListView, so showSpinnerPopup must already have run with this flag;
	 * a row id missing from that layout makes findViewById return null and the setOnClickListener
	 * call throw.
	 */
	void bindPopupItems(int flage) {
		if (flage == 1) {

			if("true".equals(context.getString(R.string.config_purchaseCharge))){
				// Seven rows including purchase, matching the purchase list inflated under the
				// same config test.
				int[] buttons = { R.id.spinner_mobile, R.id.spinner_union, R.id.spinner_telecom, R.id.spinner_sqt, R.id.spinner_alipay, R.id.spinner_purchase,
						R.id.spinner_more };
				for (int buttonId : buttons) {
					chargeListView.findViewById(buttonId).setOnClickListener(
							new AlipySpinnerItemClickListener(this, buttonId));
				}
			} else {
				int[] buttons = { R.id.spinner_mobile, R.id.spinner_union, R.id.spinner_telecom, R.id.spinner_sqt, R.id.spinner_alipay, R.id.spinner_more };
				for (int buttonId : buttons) {
					chargeListView.findViewById(buttonId).setOnClickListener(
							new AlipySpinnerOptionClickListener(this, buttonId));
				}
			}
		} else {
			// Opening the amount list hides the style picker, its label and both separator lines;
			// nothing in this class shows them again.
			spinnerStyleLayout.setVisibility(View.GONE);
			findViewById(R.id.alipay_charge_choice_style).setVisibility(View.GONE);
			findViewById(R.id.alipay_charge_spinner_line).setVisibility(View.GONE);
			findViewById(R.id.alipay_charge_line).setVisibility(View.GONE);
			// The amount list wires only these five ids, with no sqt or purchase row.
			int[] buttons = { R.id.spinner_mobile, R.id.spinner_union, R.id.spinner_telecom, R.id.spinner_alipay, R.id.spinner_more };
			for (int buttonId : buttons) {
				chargeListView.findViewById(buttonId).setOnClickListener(new AlipySpinnerSelectListener(this));
			}
		}
	}

	/**
	 * Maps a style row id to the title and info strings sent to ChargeEntryActivity. For example,
	 * spinner_union sends the union card strings, then dismisses the popup and finishes. Rows that
	 * act directly return early, and unknown ids return without dismissing the popup.
	 */
	void onSpinnerItemClick(int id) {
		int title = 0;
		int infor = 0;
		if (id == R.id.spinner_mobile) {
			title = R.string.charge_mobile_card;
			infor = R.string.charge_mobile_info;
		} else if (id == R.id.spinner_union) {
			title = R.string.charge_union_card;
			infor = R.string.charge_union_info;
		} else if (id == R.id.spinner_telecom) {
			title = R.string.charge_telecom_card;
			infor = R.string.charge_telecom_info;
		} else if (id == R.id.spinner_sqt) {
			title = R.string.charge_sqt_card;
			infor = R.string.charge_sqt_info;
		} else if (id == R.id.spinner_alipay) {
			// Choosing Alipay keeps this activity open; only the popup closes.
			popupWindow.dismiss();
			onPayFinished();
			return;
		} else if (id == R.id.spinner_more) {
			// The external page is launched before the popup is dismissed and this activity
			// finishes.
			openMoreCharge();
			popupWindow.dismiss();
			finish();
			return;
		} else if (id == R.id.spinner_purchase) {

			// Purchase finishes the activity without dismissing the popup first.
			finish();
			return;
		} else {
			return;
		}

		// 跳转到充值页面

		Intent intent = new Intent(AlipyActivity.this, ChargeEntryActivity.class);
		intent.putExtra("charge_title", getString(title));
		intent.putExtra("charge_infor", getString(infor));
		startActivity(intent);
		popupWindow.dismiss();
		finish();
	}

	/**
	 * The link comes from a string resource; a failure inside openUrl is reported by its own
	 * toast.
	 */
	void openMoreCharge() {
		String moreChargeUrl = getString(R.string.more_charge_url);
		try {
			openUrl(AlipyActivity.this, moreChargeUrl);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, getString(R.string.more_charge_error) + moreChargeUrl, Toast.LENGTH_SHORT).show();
		}
	}

	// 开终端浏览器方法
	private void openUrl(AlipyActivity chargeActivity, String urlStr) {
		// Hands the URL to any app that handles ACTION_VIEW; when none can, startActivity throws
		// and a short error toast is shown instead.
		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(urlStr));
			startActivity(intent);
		} catch (Exception e) {
			ExceptionUtils.logIgnoredException(e);
			Toast.makeText(this, getString(R.string.setting_url_error), Toast.LENGTH_SHORT).show();
		}
	}

	void bindOkButton() {
		Button okButton = (Button) findViewById(R.id.alipay_charge_ok_button);
		okButton.setOnClickListener(new AlipyOkClickListener(AlipyActivity.this));
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Runs before super on every focus change, whether focus is gained or lost.
		dismissPopupIfNeeded();
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Dismisses nothing itself: once a popup has been built and is no longer showing, it calls
	 * onPayFinished.
	 */
	void dismissPopupIfNeeded() {
		if (popupWindow != null && spinnerStyleText != null) {
			if (!popupWindow.isShowing()) {
				onPayFinished();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Built with the activity and passed to every pay call, so payment results come back through
	 * an AlipyPayHandler bound to this instance.
	 */
	Handler payHandler = new AlipyPayHandler(this);

	/**
	 * Expects Base64 input. Base64.decode throws IllegalArgumentException on bad input before the
	 * try, so this method does not catch it. The decoded bytes become a String in the platform
	 * default charset.
	 */
	void startAlipayPay(String response) {
		// 服务器下发的订单信息为Base64编码，先解码再交给支付宝
		final String info = new String(Base64.decode(response, Base64.DEFAULT).clone());

		Log.i("see", "解密后的info是" + info);

		try {
			MobileSecurePayer msp = new MobileSecurePayer();
			// The 1 is passed to MobileSecurePayer unchanged; any exception from creating or
			// calling the payer becomes a short toast.
			msp.pay(info, payHandler, 1, this);
		} catch (Exception e) {
			Toast.makeText(this, R.string.alipay_remote_call_failed, Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * A dismiss failure is only printed; the field is cleared only after a successful dismiss.
	 */
	void dismissProgress() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
