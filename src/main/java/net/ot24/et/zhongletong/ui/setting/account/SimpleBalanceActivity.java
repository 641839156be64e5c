/*
 * Shows the account balance, package sum and points of the locally stored user, and refreshes them
 * from the server. onCreate first finds the views, then starts a query, draws the stored values at
 * once, wires the click listeners and hides the extra rows. Queries run as UserGetTask instances
 * whose callbacks redraw through showBalance when they finish. Queries start when the screen
 * opens, when a refresh control is clicked, and when a child activity returns RESULT_OK. Each
 * query needs a logged-in user and otherwise starts the login flow. The listener classes in this
 * package hold this activity and call back into its package-private methods.
 */
package net.ot24.et.zhongletong.ui.setting.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.SdkConfig;
import net.ot24.et.logic.request.UserGetTask;
import net.ot24.et.logic.entity.User;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.zhongletong.R;

public class SimpleBalanceActivity extends BaseActivity{

	/**
	 * Holds the most recently started query. Each new query replaces the reference, and the
	 * earlier task is not touched.
	 */
	UserGetTask balanceTask = null;
	Button rechargeButton;
	LinearLayout rechargeLayout;
	TextView balanceText;
	TextView packageSumText;
	LinearLayout packageLayout;
	LinearLayout extraLayout;
	View extraView;
	TextView titleText;
	Button shopButton;
	Button refreshButton;

	
	/**
	 * This must run before initTitle, showBalance or any binding, because all of them use the
	 * fields it fills.
	 */
	public void findViews() {
		balanceText = (TextView) findViewById(R.id.balance_txt);
		packageSumText = (TextView) findViewById(R.id.sum_txt);
		rechargeButton = (Button) findViewById(R.id.recharge_btn);
		rechargeLayout = (LinearLayout) findViewById(R.id.recharge_lay);
		shopButton = (Button) findViewById(R.id.settings_btn);
		titleText = (TextView) findViewById(R.id.body_title_txt);
		packageLayout = (LinearLayout) findViewById(R.id.lay3);
		refreshButton = (Button) findViewById(R.id.settings_btn2);
		extraLayout = (LinearLayout) findViewById(R.id.point_lay);
		extraView = findViewById(R.id.point_lineview);

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.simple_balance);

		// Views are looked up first because every later step here reads the fields that findViews
		// sets.
		findViews();

		initTitle();

		// The stored values are drawn right away, and the query started by initTitle redraws them
		// once it completes.
		showBalance();

		setupPackage();

		bindListeners();

		hideExtraLayouts();

		String currentChannelId = SdkConfig.channelId;
		int visibility = View.GONE;
		// The point row and its divider are always hidden here. The channel id read just above
		// does not change that.
		extraLayout.setVisibility(visibility);
		extraView.setVisibility(visibility);
	}

	private void hideExtraLayouts() {
		LinearLayout extra2Layout = (LinearLayout) findViewById(R.id.lay2);
		LinearLayout extra2View = (LinearLayout) findViewById(R.id.point_lay2);
		extra2Layout.setVisibility(View.GONE);
		extra2View.setVisibility(View.GONE);
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// -1 is RESULT_OK. Any child activity that returns it, whatever its request code, triggers
		// a fresh query.
		if (resultCode == -1)
			refreshBalance();
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void refreshBalance() {
		if (User.isNoLogin(this))
			User.login(this);
		else {
			System.out.println("查询余额 -->> startBalanceTask() ");
			// This differs from queryBalance only in the boolean passed to UserGetTask and in
			// using BalanceRefreshCallback.
			this.balanceTask = ((UserGetTask) new UserGetTask(this, false).start(new BalanceRefreshCallback(this)));
		}
	}

	void bindListeners() {
		bindFirstButtons();
		bindSecondButtons();
	}

	
	private void bindFirstButtons() {
		// Both this layout and the settings_btn button end the activity when clicked.
		rechargeLayout.setOnClickListener(new BackButtonListener(this));
		shopButton.setOnClickListener(new CloseButtonListener(this));
	}

	void initTitle() {
		titleText.setText(getString(R.string.account_asset2));
		queryBalance();
	}

	
	
	private void bindSecondButtons() {
		refreshButton.setOnClickListener(new RetryBalanceClickListener(this));
		// Both refresh controls lead to the same queryBalance call.
		packageLayout.setOnClickListener(new RefreshBalanceClickListener(this));
	}

	@SuppressWarnings("deprecation")
	void showBalance() {
		User localUser = User.getFromDB();
		String unit = localUser.getUnit();
		String balance = localUser.getBalance();
		// With an empty balance string the text view keeps whatever it showed before.
		if (balance.length() != 0) {
			balanceText.setText(getString(R.string.account_money) + balance
					+ unit);
		}

		// An empty balance counts as 0. A balance within 0.0001 of zero hides the recharge button:
		// "0" or "0.00" hides it, while "5.2" or "-3" shows it. A non-numeric string makes
		// parseDouble throw NumberFormatException.
		Double balanceValue = balance.length() != 0 ? Double.parseDouble(balance) : 0;
		if ((balanceValue > -0.0001) && (balanceValue < 0.0001)) {
			rechargeButton.setVisibility(View.GONE);
		} else {
			rechargeButton.setVisibility(View.VISIBLE);
		}

		// The click listener is set again on each redraw. Each new one replaces the previous one.
		rechargeButton.setOnClickListener(new BuyPackageClickListener(this));
		TextView pointText = (TextView) findViewById(R.id.point_txt);
		String point = localUser.getPoint();
		// The package sum is written with no empty check, so an empty value shows only the label
		// and the unit.
		packageSumText.setText(getString(R.string.account_asset)
				+ localUser.getPackageSum() + unit);
		// Points are written only when non-empty, even though their row is hidden in onCreate.
		if (point.length() != 0)
			pointText.setText(getString(R.string.account_point) + point);
	}

	void setupPackage() {
		bindPackageLayout();
	}

	final void queryBalance() {
		// Without a logged-in user no task starts, and the login flow opens instead.
		if (User.isNoLogin(this)) {
			User.login(this);
		} else {
			System.out.println("查询余额 -->> startBalanceTask() ");
			this.balanceTask = ((UserGetTask) new UserGetTask(this, true).start(new BalanceTaskCallback(this)));
		}

	}

	void bindPackageLayout() {
		((LinearLayout) findViewById(R.id.lay5))
				.setOnClickListener(new PackageClickListener(this));
		
	}

}
