/*
 * Builds the about screen. onCreate removes the title bar, inflates ui_more_aboutus and caches the
 * header views, then initContent fills each section and attaches this package's listener classes.
 * Those listeners read state back from the activity: OpenUrlClickListener uses wapUrl,
 * CopyQqClickListener writes targetPackage and calls launchApp, and the back listeners call
 * finish. Several sections are set to GONE here, so their listeners stay attached but unreachable
 * while hidden.
 */
package net.ot24.et.zhongletong.ui.setting.more;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.zhongletong.R;

/**
 * 说明：关于我们
 */
public class SimpleAboutUsActivity extends BaseActivity {

    TextView titleView;
    LinearLayout backLayout;
    Button backButton;		// 返回按钮
    /**
     * Set by initFairUseLink and read by OpenUrlClickListener; null before then.
     */
    String wapUrl;
    /**
     * Written by CopyQqClickListener just before it passes it to launchApp.
     */
    String targetPackage = "";

    /**
     * Must run after setContentView, because findViewById searches the inflated layout.
     * initTitleBar uses the fields it fills.
     */
    public void initViews() {
        backLayout = (LinearLayout)findViewById(R.id.lv_aboutus_back);
        backButton = (Button) findViewById(R.id.btn_aboutus_footer_back);
        titleView  = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which is why the layout is set
        // only after it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ui_more_aboutus);
        initViews();
        initContent();
    }

    void initContent() {
        initServiceCall();
        initServiceQq();
        initTitleBar();
        initVersionInfo();
        initSdkVersion();
        initFairUseLink();
    }

    private void initFairUseLink() {
        // 公平准则
        wapUrl = "http://docs.example/gp.htm";
        LinearLayout l_wap = (LinearLayout)findViewById(R.id.lv_aboutus_wap);
        // The whole link row is hidden, so the link and its listener are reachable only if
        // lv_aboutus_wap is made visible.
        l_wap.setVisibility(View.GONE);
        TextView tv_wap_link = (TextView)findViewById(R.id.tv_aboutus_wap_link);
        tv_wap_link.setText(Html.fromHtml("<a><u>公平使用原则</u></a>"));
        // The anchor has no href, so navigation comes from the click listener below, not from the
        // link markup.
        tv_wap_link.setMovementMethod(LinkMovementMethod.getInstance());
        tv_wap_link.setTextColor(Color.BLUE);
        tv_wap_link.setOnClickListener(new OpenUrlClickListener(this));
    }

    private void initSdkVersion() {
        TextView sdkVer  = (TextView)findViewById(R.id.tv_aboutus_sdk_version);
        sdkVer.setOnClickListener(new NoOpClickListener(this));
    }

    private void initVersionInfo() {
        TextView companyName = (TextView)findViewById(R.id.tv_aboutus_company_name);
        companyName.setText("中乐通-Android版本");
        TextView corpName    = (TextView)findViewById(R.id.tv_aboutus_corp_name);
        corpName.setText("1.0.4" + "版");
    }

    void initTitleBar() {
        titleView.setText(getString(R.string.back_name_more_aboutus));
        backLayout.setOnClickListener(new CloseAboutClickListener(this));
        backButton.setOnClickListener(new CloseAboutFooterClickListener(this));
    }

    private void initServiceQq() {
        LinearLayout service_num = (LinearLayout)findViewById(R.id.tv_role_more_copy_qq);
        TextView  title_service_num = (TextView) findViewById(R.id.tv_aboutus_title_service_num);
        title_service_num.setText("客服：");
        // The contact row is hidden, so CopyQqClickListener runs only after the row is made
        // visible.
        service_num.setVisibility(View.GONE);
        service_num.setOnClickListener(new CopyQqClickListener(this));
    }

    /**
     * Tries to launch appPackageName through the application context. Any exception triggers one
     * retry with a second fixed package, and if that also throws, a toast reports it.
     * getLaunchIntentForPackage returns null for a package with no launcher entry.
     */
    public void launchApp(Context ctx, String appPackageName) {
        PackageManager packageManager = ctx.getPackageManager();
        Intent intent = new Intent();
        try {
            intent = packageManager.getLaunchIntentForPackage(appPackageName);
            getApplicationContext().startActivity(intent);
        } catch (Exception e) {
            try {
                intent = packageManager.getLaunchIntentForPackage("com.tencent.qq");
                getApplicationContext().startActivity(intent);
            } catch (Exception e2) {
                DebugLog.toastLong(getApplicationContext(), "亲，很遗憾未能找到您的手机QQ应用程序");
            }
        }
    }

    /**
     * Uses the older android.text.ClipboardManager; "clipboard" is the value of
     * Context.CLIPBOARD_SERVICE. The content replaces whatever the clipboard held.
     */
    public static void copyToClipboard(Context context, String content) {
        ClipboardManager clip = (android.text.ClipboardManager)context.getSystemService("clipboard");
        clip.setText(content);
    }

    /**
     * Only the call row gets a listener here. The help and address rows are looked up without
     * being changed, and the separator view_line0 is hidden.
     */
    private void initServiceCall() {
        LinearLayout help = (LinearLayout)findViewById(R.id.lv_aboutus_help);
        LinearLayout call_service = (LinearLayout)findViewById(R.id.lv_aboutus_call_service);
        LinearLayout corp_address = (LinearLayout)findViewById(R.id.lv_aboutus_corp_address);
        TextView line = (TextView)findViewById(R.id.view_line0);
        line.setVisibility(View.GONE);
        call_service.setOnClickListener(new CallServiceClickListener(this));
    }
}
