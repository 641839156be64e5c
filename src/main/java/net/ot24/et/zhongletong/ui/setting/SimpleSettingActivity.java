package net.ot24.et.zhongletong.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.ot24.et.EtSdkManager;
import net.ot24.et.db.EtSetting;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.Msg;
import net.ot24.et.logic.entity.User;
import net.ot24.et.sqtlib.ui.ExitHintActivity;
import net.ot24.et.utils.DisplayUtils;
import net.ot24.et.utils.StringUtils;

/**
 * Settings screen. Each row gets a listener that opens a page, and the rows that depend on login
 * are refreshed on every resume.
 */
public class SimpleSettingActivity extends ExitHintActivity {
    final int pageLimit = 3;

    boolean isShowAutoflush = true;
    /**
     * refreshUnreadBadge assigns this before reading it, so the initial value is never what
     * decides the badge.
     */
    boolean hasUnreadMsg = true;

    TextView msgBadge;
    LinearLayout moreAppLayout;
    LinearLayout feedbackLayout;
    Button feedbackButton;
    TextView titleText;
    Button logoutButton;

    /**
     * Despite its name, this only looks up views into fields. It must run after setContentView and
     * before initAllSections, which dereferences these fields.
     */
    public void handleBackPress(){
        msgBadge = (TextView) findViewById(2131296831);
        titleText = (TextView) findViewById(2131296304);
        moreAppLayout = (LinearLayout) findViewById(2131296556);
        feedbackLayout = (LinearLayout) findViewById(2131296558);
        feedbackButton = (Button) findViewById(2131297152);
        logoutButton = (Button) findViewById(2131297153);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903088);
        // The order is required: the fields are null until handleBackPress has run.
        this.handleBackPress();
        this.initAllSections();
        // These views are hidden on every create, whatever initAllSections bound to them.
        findViewById(2131296827).setVisibility(View.GONE);
        findViewById(2131296841).setVisibility(View.GONE);
        findViewById(2131296845).setVisibility(View.GONE);
        findViewById(2131296849).setVisibility(View.GONE);
    }

    void setupFeedbackSection() {
        this.bindFeedbackButtons();
    }

    private void bindFeedbackButtons() {
        this.feedbackLayout.setOnClickListener(new FeedbackClickListener(this));
        this.feedbackButton.setText("反馈");
        // 50 dip is converted to pixels so the width is the same across screen densities.
        this.feedbackButton.setWidth(DisplayUtils.dipToPx(selfRef, 50f));
        this.feedbackButton.setBackgroundResource(2130837841);
        this.feedbackButton.setOnClickListener(new FeedbackButtonClickListener(this));
    }

    /**
     * Login state is not shown here; refreshLoginStatus fills it in from onResume.
     */
    private void initAllSections() {
        this.setupFeedbackSection();
        this.setupAccountRows();
        this.setupServiceRows();
        this.setupSettingRows();
        this.bindButtons();
    }

    /**
     * This is called on each resume, so a login made in a page opened by openPage shows up on
     * return.
     */
    public void refreshLoginStatus() {
        this.refreshUid();
        this.refreshPhone();
        this.refreshAnswerPhone();
    }

    void refreshUid() {
        TextView uidText = (TextView) this.findViewById(2131296818);
        LinearLayout uidRow = (LinearLayout) this.findViewById(2131296816);
        String uid = EtSetting.getUid();
        // An empty uid means not logged in, and the row gets the login touch listener.
        if (uid.length() == 0) {
            uidText.setText(this.getString(2131231133) + " ");
            this.setRowBackground(uidRow, 2130837979);
            this.setupUidLoginTouch();
        } else {
            uidText.setText(this.getString(2131231132) + " " + uid);
            this.setRowBackground(uidRow, 2130837974);
            uidText.setTextColor(this.getResources().getColor(2131099709));
            // Clearing the touch listener leaves taps on this row to the click listener set in
            // setupProfileClick.
            uidRow.setOnTouchListener(null);
        }
    }

    /**
     * This is used for icons as well as rows, because any View can take a background resource.
     */
    void setRowBackground(View row, int id) {
        row.setBackgroundResource(id);
    }

    /**
     * Every page opened here uses request code 1, so results cannot be told apart by request code.
     */
    void openPage(Context ctx, Class<?> cls) {
        Intent intent = new Intent(ctx, cls);
        this.startActivityForResult(intent, 1);
    }

    void setupUidLoginTouch() {
        LinearLayout uidRow = (LinearLayout) findViewById(2131296816);
        ImageView iv = (ImageView) findViewById(2131296817);
        TextView tv = (TextView) findViewById(2131296818);
        uidRow.setOnTouchListener(new LoginTouchListener(this,iv, uidRow, tv));
    }

    void refreshPhone() {
        TextView phoneText = (TextView) this.findViewById(2131296822);
        String phone = null;
        // This check reads AppSettings.getUid, while refreshUid reads EtSetting.getUid.
        if (AppSettings.getUid().length() > 2)
            phone = User.getFromDB().getPhone();
        LinearLayout phoneRow = (LinearLayout) findViewById(2131296820);
        // A number of 2 characters or fewer counts as not bound: "" and "86" both show the bind
        // prompt.
        if (phone == null || phone.length() <= 2) {
            phoneText.setText(this.getString(2131231131));
            this.setRowBackground(phoneRow, 2130837979);
            this.setupPhoneLoginTouch();
        } else {
            phoneText.setText(this.getString(2131231130) + " " + phone);
            this.setRowBackground(phoneRow, 2130837974);
            phoneRow.setOnTouchListener(null);
        }
    }

    void setupPhoneLoginTouch() {
        LinearLayout phoneRow = (LinearLayout) findViewById(2131296820);
        ImageView iv = (ImageView) findViewById(2131296821);
        TextView tv = (TextView) findViewById(2131296822);
        phoneRow.setOnTouchListener(new BindNumberTouchListener(this,iv, phoneRow, tv));
    }

    void loginIfNeeded() {
        if (User.isNoLogin(this)) {
            User.login(this);
        }
    }

    private void refreshUnreadBadge() {
        // Example: uid 123 gives "uid like '123'and isRead like '0'". String.valueOf turns a null
        // uid into "null".
        String uid = AppSettings.getUid();
        // quotes in the uid are doubled so they cannot end the SQL literal
        List<Msg> unread = EtSdkManager.messageHandler.findAllByWhere(Msg.class, "uid like '"
                + String.valueOf(uid).replace("'", "''") + "'and " + "isRead like '" + 0 + "'");
        // Any unread message for this uid shows the badge.
        if (unread.size() > 0)
            hasUnreadMsg = true;
        else
            hasUnreadMsg = false;
        if (hasUnreadMsg) {
            msgBadge.setVisibility(View.VISIBLE);
        }else{
            msgBadge.setVisibility(View.GONE);
        }
    }

    void refreshAnswerPhone() {
        TextView ivAnswerPhone = (TextView) this.findViewById(2131296673);
        // Starts empty, so a uid of 2 characters or fewer shows the no-answer-phone text.
        String phone = "";
        if (AppSettings.getUid().length() > 2)
            phone = User.getFromDB().getAnswerPhone();
        if (StringUtils.isNotEmpty(phone)) {
            // Label and number are joined with no space here, unlike the uid and phone rows.
            ivAnswerPhone.setText(this.getString(2131231148) + phone);
        } else {
            ivAnswerPhone.setText(this.getString(2131231147));
        }
    }

    void refreshRedDot() {
        ImageView iv = (ImageView) findViewById(2131296682);
        // Comparing on the literal keeps this from throwing on null; any value other than exactly
        // "true" hides the dot.
        if ("true".equals(selfRef.getString(2131230897))) {
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }
    }

    void setupAccountRows() {
        this.setupProfileClick();
        this.setupBalanceRow();
        this.setupMessageCenterRow();
    }

    void setupProfileClick() {
        LinearLayout profileRow = (LinearLayout) findViewById(2131296816);
        profileRow.setOnClickListener(new StatisticsClickListener(this));
    }

    void setupBalanceRow() {
        LinearLayout balanceRow = (LinearLayout) findViewById(2131296824);
        ImageView iv = (ImageView) findViewById(2131296825);
        TextView tv = (TextView) findViewById(2131296826);
        // Touch listeners get the icon, row and label so they can swap the down-state look and
        // restore it.
        balanceRow.setOnTouchListener(new BalanceTouchListener(this,iv, balanceRow, tv));
    }

    void setupMessageCenterRow() {
        LinearLayout msgCenterRow = (LinearLayout) findViewById(2131296828);
        ImageView iv = (ImageView) findViewById(2131296829);
        TextView tv = (TextView) findViewById(2131296830);
        // The row is hidden, but it keeps its listener if it is shown again.
        msgCenterRow.setVisibility(View.GONE);
        msgCenterRow.setOnTouchListener(new MessageCenterTouchListener(this,iv, msgCenterRow, tv));
    }

    void setupServiceRows() {
        this.setupShowNumberRow();
        this.setupAnswerPhoneRow();
        this.setupAutoAnswerRow();
        this.setupHigherSettingRow();
        this.setupLogoutRow();
    }

    void setupShowNumberRow() {
        LinearLayout showPhoneRow = (LinearLayout) findViewById(2131296684);
        ImageView iv = (ImageView) findViewById(2131296685);
        TextView tv = (TextView) findViewById(2131296686);
        showPhoneRow.setOnTouchListener(new ShowNumberTouchListener(this,iv, showPhoneRow, tv));
    }

    void setupAnswerPhoneRow() {
        LinearLayout answerPhoneRow = (LinearLayout) findViewById(2131296671);
        ImageView iv = (ImageView) findViewById(2131296672);
        TextView tv = (TextView) findViewById(2131296673);
        answerPhoneRow.setOnTouchListener(new AnswerNumberTouchListener(this,iv, answerPhoneRow, tv));
    }

    void setupLogoutRow() {
        // Despite the method name, this button opens the login page.
        Button logoutBtn = (Button) findViewById(2131296716);
        logoutBtn.setOnClickListener(new LoginClickListener(this));
    }

    void setupAutoAnswerRow() {
        LinearLayout autoAnswerRow = (LinearLayout) findViewById(2131296675);
        ImageView iv = (ImageView) findViewById(2131296676);
        TextView tv = (TextView) findViewById(2131296677);
        autoAnswerRow.setOnTouchListener(new AutoAnswerTouchListener(this,iv, autoAnswerRow, tv));
    }

    void setupHigherSettingRow() {
        LinearLayout higherSettingRow = (LinearLayout) findViewById(2131296679);
        ImageView iv = (ImageView) findViewById(2131296680);
        TextView tv = (TextView) findViewById(2131296681);
        higherSettingRow.setOnTouchListener(new HigherSettingTouchListener(this,iv, higherSettingRow, tv));
    }

    void setupSettingRows() {
        this.setupShowHideRow();
        this.setupRecommendRow();
        this.setupChargeAdvisoryRow();
        this.setupPackageShopRow();
    }

    void setupRecommendRow() {
        LinearLayout recommendRow = (LinearLayout) findViewById(2131296854);
        ImageView iv = (ImageView) findViewById(2131296855);
        TextView tv = (TextView) findViewById(2131296856);
        recommendRow.setOnTouchListener(new RecommendTouchListener(this,iv, recommendRow, tv));
    }

    void setupChargeAdvisoryRow() {
        LinearLayout chargeAdviceRow = (LinearLayout) findViewById(2131296850);
        ImageView iv = (ImageView) findViewById(2131296851);
        TextView tv = (TextView) findViewById(2131296852);
        chargeAdviceRow.setVisibility(View.GONE);
        chargeAdviceRow.setOnTouchListener(new ChargeAdvisoryTouchListener(this,iv, chargeAdviceRow, tv));
    }

    void setupShowHideRow() {
        LinearLayout showHideRow = (LinearLayout) findViewById(2131296842);
        ImageView iv = (ImageView) findViewById(2131296843);
        TextView tv = (TextView) findViewById(2131296844);
        TextView tvidle = (TextView) findViewById(2131296840);
        showHideRow.setVisibility(View.GONE);
        tvidle.setVisibility(View.GONE);
        showHideRow.setOnTouchListener(new PlainTouchListener(this,iv, showHideRow, tv));
    }

    void setupPackageShopRow() {
        LinearLayout vipShopRow = (LinearLayout) findViewById(2131296846);
        ImageView iv = (ImageView) findViewById(2131296847);
        TextView tv = (TextView) findViewById(2131296848);
        vipShopRow.setVisibility(View.GONE);
        vipShopRow.setOnTouchListener(new PackageShopTouchListener(this,iv, vipShopRow, tv));
    }

    private void bindButtons() {
        // This needs titleText, logoutButton and moreAppLayout, which are set in handleBackPress.
        this.titleText.setText(this.getString(2131231125));
        this.logoutButton.setText(this.getString(2131231202));
        this.moreAppLayout.setOnClickListener(new MoreAppClickListener(this));
        this.logoutButton.setOnClickListener(new SdkMoreAppClickListener(this));
    }

    @Override
    protected void onResume() {
        // The refresh comes after super.onResume and picks up changes made in pages opened from
        // here.
        super.onResume();
        this.refreshLoginStatus();
        this.refreshUnreadBadge();
    }
}
