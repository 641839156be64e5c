/*
 * Shows the user's packages in an expandable list fetched from the server by PackageGetTask, with
 * PackageListResultListener receiving the result. loadPackages starts the request only for a
 * stored uid longer than three characters. showPackages either builds a PackageAdapter with the
 * shared PackageUseHandler or shows a no-package message. The back button and its layout both
 * close the screen through onClick.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.ot24.et.logic.entity.MyPackage;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.request.PackageGetTask;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.calllog.PackageAdapter;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.utils.DebugLog;

public class PackageActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout backLayout;
    Button backButton;
    TextView titleView;
    ExpandableListView packageListView;
    TextView titleNameView;

    PackageAdapter adapter = null;
    /**
     * A single handler created with the activity and passed into each PackageAdapter that
     * showPackages builds.
     */
    public PackageUseHandler packageListener = new PackageUseHandler(this);

    public void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.view_title_back_lyt);
        backButton = (Button) findViewById(R.id.view_title_back);
        titleView = (TextView) findViewById(R.id.view_title);
        packageListView = (ExpandableListView) findViewById(R.id.package_ExpandableListView);
        titleNameView = (TextView) findViewById(R.id.package_title_name);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.logInfo("主线程  Ui 名字---" + Thread.currentThread().getName());
        setContentView(R.layout.activity_package);
        initViews();
        initTitle();
        loadPackages();
    }

    void loadPackages() {
        // A uid of three characters or fewer skips the request, leaving the list empty and the
        // title name hidden.
        if (AppSettings.getUid().length() > 3) {
            new PackageGetTask(context).setReportError(true).start(new PackageListResultListener(this));
        }
    }

    /**
     * An empty result hides the list and shows the no-package text. A non-empty result replaces
     * any earlier adapter and runs initTitle again, which rebinds the same title clicks.
     */
    final void showPackages(List<MyPackage> result) {
        titleNameView.setVisibility(View.VISIBLE);
        if (result.size() > 0) {
            initTitle();
            adapter = new PackageAdapter(context, result, packageListView, packageListener);
            packageListView.setAdapter(adapter);
            setupGroupClick();
        } else {
            titleNameView.setText(getString(R.string.package_no_package));
            packageListView.setVisibility(View.GONE);
        }
    }

    private void setupGroupClick() {
        packageListView.setOnGroupClickListener(new PackageGroupClickListener(this));
    }

    private void initTitle() {
        titleView.setText(getString(R.string.package_title));
        backLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both title views route here, so either one closes the screen.
        if (v.getId() == R.id.view_title_back_lyt || v.getId() == R.id.view_title_back) {
            finish();
        }
    }
}
