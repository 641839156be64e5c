/*
 * Shows the logged-in user's account summary and wires its clicks. The balance, package total and
 * points are read from the locally stored User, and the background image comes from a file path
 * supplied by BalanceDownloadTask. Click handlers cover the title bar, the VIP row, the package
 * row and the package-shop button. onCreate must bind the views first, because every later step
 * writes into those fields. initTitle starts a server query through UserGetTask, and
 * onActivityResult starts a second, quieter query when a launched screen returns RESULT_OK.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.ot24.et.logic.entity.User;
import net.ot24.et.logic.request.UserGetTask;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.b.BalanceDownloadTask;
import net.ot24.et.ui.base.BaseActivity;

public class BalanceActivity extends BaseActivity {
    Button packageStoreButton;
    TextView balanceAmountView;
    TextView packageView;

    Button titleBackButton;
    LinearLayout titleBackLayout;
    TextView titleView;
    Button titleRightButton;
    LinearLayout titleRightLayout;
    LinearLayout vipLevelLayout;
    View lineView;

    User user = null;
    String unit = "";
    String flag = "1";
    String extra = "";
    float scale = 1.0F;
    String note = "";

    /**
     * Looks up every view the other methods write into; it has to run right after setContentView,
     * or the lookups return null and the later setText and setOnClickListener calls throw.
     */
    public void initViews() {
        balanceAmountView = (TextView) findViewById(R.id.balance_total_amount_item);
        packageView = (TextView) findViewById(R.id.balance_mypackage_item);
        packageStoreButton = (Button) findViewById(R.id.package_store);

        titleBackLayout = (LinearLayout) findViewById(R.id.view_title_back_lyt);
        titleBackButton = (Button) findViewById(R.id.view_title_back);
        titleView = (TextView) findViewById(R.id.view_title);
        titleRightLayout = (LinearLayout) findViewById(R.id.view_title_right_lyt);
        titleRightButton = (Button) findViewById(R.id.view_title_right);
        vipLevelLayout = (LinearLayout) findViewById(R.id.balance_vip_lv_layout);
        lineView = findViewById(R.id.balance_line_view2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        initViews();
        // initTitle also starts the network balance query, so that query is already running before
        // loadBalance fills the screen from the database copy.
        initTitle();
        loadBalance();
        initPackageEntry();
        bindVipClick();
        initListeners();
        setBackground();
    }

    static String SAFE_STATE_A = "safe";
    static String SAFE_STATE_B = "safe";
    static String UNSAFE_STATE = "unsafe";
    static int NONE_CODE = -1;
    static int ZERO_CODE = 0;
    static int ONE_CODE = 1;
    static int DEFAULT_CODE = NONE_CODE;
    static ArrayList<PInfo> packageList = new ArrayList<PInfo>();

    /**
     * Uses the downloaded image as the page background only when the file decodes; createFromPath
     * returns null for a missing or unreadable file, and the layout then keeps its default
     * background.
     */
    private void setBackground() {
        LinearLayout layoutBg = (LinearLayout) findViewById(R.id.balance_bg);
        String filePath = BalanceDownloadTask.getFilePath(this.getApplicationContext());
        Drawable drawable = Drawable.createFromPath(filePath);
        if (drawable != null) {
            layoutBg.setBackgroundDrawable(drawable);
        }
    }

    private void bindVipClick() {
        vipLevelLayout.setOnClickListener(new OpenVipnumClickListener(this));
    }

    void initListeners() {
        bindTitleClicks();
        bindRightClicks();
    }

    private void bindTitleClicks() {
        titleBackLayout.setOnClickListener(new BalanceCloseClickListener(this));
        titleBackButton.setOnClickListener(new BalanceBackClickListener(this));
    }

    void initTitle() {
        titleView.setText(getString(R.string.balance_title));
        queryBalance();
    }

    private void bindRightClicks() {
        titleRightButton.setOnClickListener(new BalanceRefreshClickListener(this));
        titleRightLayout.setOnClickListener(new BalanceReloadClickListener(this));
    }

    /**
     * Fills the screen from the User row stored locally, so the last known values show without
     * waiting for the network. An empty balance string leaves the amount text unchanged and counts
     * as zero for the button check below.
     */
    void loadBalance() {
        user = User.getFromDB();
        unit = user.getUnit();

        String balance = user.getBalance();

        if (balance.length() != 0) {
            balanceAmountView.setText(getString(R.string.setting_check_basis_amount) + balance + unit);
        }

        // Any balance within 0.0001 of zero hides the package-shop button: "0.00" parses to 0.0
        // and hides it, while "5.2" shows it. A non-numeric balance string throws
        // NumberFormatException here.
        Double balFloat = balance.length() != 0 ? Double.parseDouble(balance) : 0;
        if (balFloat > -0.0001 && balFloat < 0.0001) {
            packageStoreButton.setVisibility(View.GONE);
        } else {
            packageStoreButton.setVisibility(View.VISIBLE);
        }
        packageStoreButton.setOnClickListener(new BalanceToPackageShopClickListener(this));

        TextView scoreView = (TextView) findViewById(R.id.balance_scroe_item);
        String score = user.getPoint();
        packageView.setText(getString(R.string.setting_myPackage) + user.getPackageSum() + unit);

        if (score.length() != 0) {
            scoreView.setText(getString(R.string.balance_score) + score);
        }

    }

    void initPackageEntry() {
        bindPackageLayout();
    }

    UserGetTask balanceTask = null;

    /**
     * When no user is logged in, opens login and closes this screen, so no query runs. Otherwise
     * starts UserGetTask with its flag set to true, keeps the returned task in balanceTask, and
     * lets BalanceTaskListener handle the result.
     */
    final void queryBalance() {
        if (User.isNoLogin(this)) {
            User.login(this);
            finish();
        } else {
            System.out.println("查询余额 -->> startBalanceTask() ");
            balanceTask = (UserGetTask) new UserGetTask(this, true).start(new BalanceTaskListener(this));
        }
    }

    void bindPackageLayout() {
        LinearLayout packageLayout = (LinearLayout) findViewById(R.id.balance_mypackage_layout);
        packageLayout.setOnClickListener(new BalanceToPackageClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any child screen that returns RESULT_OK triggers a refresh, whatever the request code;
        // PackageShopActivity sets RESULT_OK as soon as it builds its URL.
        if (resultCode == RESULT_OK) {
            refreshBalance();
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Same as queryBalance, except that it passes false to UserGetTask, uses
     * BalanceTaskSimpleListener, and keeps this screen open when login is needed.
     */
    private void refreshBalance() {
        if (User.isNoLogin(this)) {
            User.login(this);
        } else {
            System.out.println("查询余额 -->> startBalanceTask() ");
            balanceTask = (UserGetTask) new UserGetTask(this, false).start(new BalanceTaskSimpleListener(this));
        }
    }
}
