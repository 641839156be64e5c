/*
 * Builds and refreshes a settings screen. onCreate sets the layout, handleBackPress caches the
 * badge and title-bar views, and initAllSections then binds the title bar and attaches a listener
 * to each row, hiding several rows as it goes. Row touch listeners in this package call back into
 * setRowBackground for pressed looks and into openPage to start pages for a result, and
 * HigherSettingTouchListener also calls refreshRedDot. Each onResume re-reads the uid, phone and
 * answer phone from settings and the stored user, and counts unread messages to show or hide the
 * badge.
 */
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
import net.ot24.et.zhongletong.R;

public class SimpleSettingActivity extends ExitHintActivity {
    final int pageLimit = 3;

    boolean isShowAutoflush = true;
    /**
     * Starts true but is recomputed by refreshUnreadBadge on every onResume, before the badge
     * visibility is set.
     */
    boolean hasUnreadMsg = true;

    /**
     * These badge and title-bar views stay null until handleBackPress fills them, and the setup
     * and refresh methods dereference them.
     */
    TextView msgBadge;
    LinearLayout moreAppLayout;
    LinearLayout feedbackLayout;
    Button feedbackButton;
    TextView titleText;
    Button moreAppButton;

    /**
     * Only looks up the badge and title-bar views and stores them in fields. It must run after
     * setContentView and before initAllSections.
     */
    public void handleBackPress(){
        msgBadge = (TextView) findViewById(R.id.setting_new_msg_remind);
        titleText = (TextView) findViewById(R.id.view_title);
        moreAppLayout = (LinearLayout) findViewById(R.id.view_title_right_lyt);
        feedbackLayout = (LinearLayout) findViewById(R.id.view_title_back_lyt);
        feedbackButton = (Button) findViewById(R.id.view_title_back);
        moreAppButton = (Button) findViewById(R.id.view_title_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, since every findViewById below searches it.
        setContentView(R.layout.activity_setting);
        this.handleBackPress();
        // initAllSections relies on the fields handleBackPress just filled, so these two calls
        // cannot swap.
        this.initAllSections();
        // Four views are hidden by id after the sections are built; this class does not touch them
        // again.
        findViewById(R.id.setting_line_3).setVisibility(View.GONE);
        findViewById(R.id.setting_line_7_1).setVisibility(View.GONE);
        findViewById(R.id.setting_line_8).setVisibility(View.GONE);
        findViewById(R.id.setting_line_9).setVisibility(View.GONE);
    }

    void setupFeedbackSection() {
        this.bindFeedbackButtons();
    }

    /**
     * The left title area gets FeedbackClickListener, while its button is relabelled, given a 50
     * dip width converted to pixels and a new background, and gets a separate
     * FeedbackButtonClickListener.
     */
    private void bindFeedbackButtons() {
        this.feedbackLayout.setOnClickListener(new FeedbackClickListener(this));
        this.feedbackButton.setText("反馈");
        this.feedbackButton.setWidth(DisplayUtils.dipToPx(selfRef, 50f));
        this.feedbackButton.setBackgroundResource(R.drawable.refesh);
        this.feedbackButton.setOnClickListener(new FeedbackButtonClickListener(this));
    }

    /**
     * Runs the section setups in this order; bindFeedbackButtons and bindButtons need the fields
     * set in handleBackPress.
     */
    private void initAllSections() {
        this.setupFeedbackSection();
        this.setupAccountRows();
        this.setupServiceRows();
        this.setupSettingRows();
        this.bindButtons();
    }

    /**
     * Called from onResume, so the three account rows are rebuilt each time the screen comes back
     * to the foreground, for example after a page opened from here closes.
     */
    public void refreshLoginStatus() {
        this.refreshUid();
        this.refreshPhone();
        this.refreshAnswerPhone();
    }

    void refreshUid() {
        TextView uidText = (TextView) this.findViewById(R.id.setting_account_ID_item);
        LinearLayout uidRow = (LinearLayout) this.findViewById(R.id.setting_account_ID_layout);
        String uid = EtSetting.getUid();
        // An empty uid (length 0) shows the empty label, the extended row background and a login
        // touch listener. Any other uid is shown after the label, and passing null removes the
        // touch listener.
        if (uid.length() == 0) {
            uidText.setText(this.getString(R.string.setting_ID_empty) + " ");
            this.setRowBackground(uidRow, R.drawable.support_card_extend_src);
            this.setupUidLoginTouch();
        } else {
            uidText.setText(this.getString(R.string.setting_ID) + " " + uid);
            this.setRowBackground(uidRow, R.drawable.support_card_bk);
            uidText.setTextColor(this.getResources().getColor(R.color.black));
            uidRow.setOnTouchListener(null);
        }
    }

    /**
     * Shared with the row touch listeners, which swap pressed and normal drawables through it.
     */
    void setRowBackground(View row, int id) {
        row.setBackgroundResource(id);
    }

    /**
     * Every page opened here uses request code 1, so results from different pages carry the same
     * code.
     */
    void openPage(Context ctx, Class<?> cls) {
        Intent intent = new Intent(ctx, cls);
        this.startActivityForResult(intent, 1);
    }

    /**
     * Looks the row views up again by id and attaches LoginTouchListener; in this class it is
     * called from refreshUid only while the uid is empty.
     */
    void setupUidLoginTouch() {
        LinearLayout uidRow = (LinearLayout) findViewById(R.id.setting_account_ID_layout);
        ImageView iv = (ImageView) findViewById(R.id.setting_account_ID_image);
        TextView tv = (TextView) findViewById(R.id.setting_account_ID_item);
        uidRow.setOnTouchListener(new LoginTouchListener(this,iv, uidRow, tv));
    }

    void refreshPhone() {
        TextView phoneText = (TextView) this.findViewById(R.id.setting_phone_number_item);
        String phone = null;
        // The stored phone is read only when the uid is longer than 2 characters; otherwise phone
        // stays null.
        if (AppSettings.getUid().length() > 2)
            phone = User.getFromDB().getPhone();
        LinearLayout phoneRow = (LinearLayout) findViewById(R.id.setting_phone_number_layout);
        // A null phone, or one of at most 2 characters, counts as none. With "12" the empty label
        // and BindNumberTouchListener are used, while "13800" is shown after the label and the
        // touch listener is removed.
        if (phone == null || phone.length() <= 2) {
            phoneText.setText(this.getString(R.string.setting_phone_number_empty));
            this.setRowBackground(phoneRow, R.drawable.support_card_extend_src);
            this.setupPhoneLoginTouch();
        } else {
            phoneText.setText(this.getString(R.string.setting_phone_number) + " " + phone);
            this.setRowBackground(phoneRow, R.drawable.support_card_bk);
            phoneRow.setOnTouchListener(null);
        }
    }

    void setupPhoneLoginTouch() {
        LinearLayout phoneRow = (LinearLayout) findViewById(R.id.setting_phone_number_layout);
        ImageView iv = (ImageView) findViewById(R.id.setting_phone_number_image);
        TextView tv = (TextView) findViewById(R.id.setting_phone_number_item);
        phoneRow.setOnTouchListener(new BindNumberTouchListener(this,iv, phoneRow, tv));
    }

    void loginIfNeeded() {
        // User.login runs only when User.isNoLogin reports no login for this context.
        if (User.isNoLogin(this)) {
            User.login(this);
        }
    }

    private void refreshUnreadBadge() {
        String uid = AppSettings.getUid();
        // quotes in the uid are doubled so they cannot end the SQL literal
        List<Msg> unread = EtSdkManager.messageHandler.findAllByWhere(Msg.class, "uid like '"
                + String.valueOf(uid).replace("'", "''") + "'and " + "isRead like '" + 0 + "'");
        // Any matching row makes the badge visible, and an empty result hides it.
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
        TextView ivAnswerPhone = (TextView) this.findViewById(R.id.setting_local_phone_number_item);
        String phone = "";
        // The answer phone is read only when the uid is longer than 2 characters; otherwise it
        // stays the empty string and the empty label is shown.
        if (AppSettings.getUid().length() > 2)
            phone = User.getFromDB().getAnswerPhone();
        if (StringUtils.isNotEmpty(phone)) {
            // The number is appended straight after the label text with no space, unlike the uid
            // and phone rows.
            ivAnswerPhone.setText(this.getString(R.string.setting_mcaller) + phone);
        } else {
            ivAnswerPhone.setText(this.getString(R.string.setting_mcaller_empty));
        }
    }

    void refreshRedDot() {
        ImageView iv = (ImageView) findViewById(R.id.setting_call_mode_tip);
        // The tip icon shows only when the config_settingTip string resource equals "true"
        // exactly, case included.
        if ("true".equals(selfRef.getString(R.string.config_settingTip))) {
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the profile, balance and message-center rows; the message-center row is hidden during
     * its own setup.
     */
    void setupAccountRows() {
        this.setupProfileClick();
        this.setupBalanceRow();
        this.setupMessageCenterRow();
    }

    void setupProfileClick() {
        LinearLayout profileRow = (LinearLayout) findViewById(R.id.setting_account_ID_layout);
        // This row gets a click listener here and may also get a touch listener from refreshUid; a
        // touch listener that returns true consumes the touch before the click logic runs.
        profileRow.setOnClickListener(new StatisticsClickListener(this));
    }

    void setupBalanceRow() {
        LinearLayout balanceRow = (LinearLayout) findViewById(R.id.setting_total_amount_layout);
        ImageView iv = (ImageView) findViewById(R.id.setting_total_amount_image);
        TextView tv = (TextView) findViewById(R.id.setting_total_amount_item);
        balanceRow.setOnTouchListener(new BalanceTouchListener(this,iv, balanceRow, tv));
    }

    void setupMessageCenterRow() {
        LinearLayout msgCenterRow = (LinearLayout) findViewById(R.id.setting_message_center_layout);
        ImageView iv = (ImageView) findViewById(R.id.setting_message_center_image);
        TextView tv = (TextView) findViewById(R.id.setting_message_center_item);
        // The row is hidden before its listener is attached, so it takes no touches while gone.
        msgCenterRow.setVisibility(View.GONE);
        msgCenterRow.setOnTouchListener(new MessageCenterTouchListener(this,iv, msgCenterRow, tv));
    }

    /**
     * Wires five rows in order, the last being the login button bound through LoginClickListener.
     */
    void setupServiceRows() {
        this.setupShowNumberRow();
        this.setupAnswerPhoneRow();
        this.setupAutoAnswerRow();
        this.setupHigherSettingRow();
        this.setupLogoutRow();
    }

    void setupShowNumberRow() {
        LinearLayout showPhoneRow = (LinearLayout) findViewById(R.id.setting_call_out_show_number_layout);
        ImageView iv = (ImageView) findViewById(R.id.setting_call_out_show_number_image);
        TextView tv = (TextView) findViewById(R.id.setting_call_out_show_number_item);
        showPhoneRow.setOnTouchListener(new ShowNumberTouchListener(this,iv, showPhoneRow, tv));
    }

    void setupAnswerPhoneRow() {
        LinearLayout answerPhoneRow = (LinearLayout) findViewById(R.id.setting_local_phone_number_layout);
        ImageView iv = (ImageView) findViewById(R.id.setting_local_phone_number_image);
        TextView tv = (TextView) findViewById(R.id.setting_local_phone_number_item);
        answerPhoneRow.setOnTouchListener(new AnswerNumberTouchListener(this,iv, answerPhoneRow, tv));
    }

    void setupLogoutRow() {
        Button logoutBtn = (Button) findViewById(R.id.setting_account_btn);
        logoutBtn.setOnClickListener(new LoginClickListener(this));
    }

    void setupAutoAnswerRow() {
        LinearLayout autoAnswerRow = (LinearLayout) findViewById(R.id.setting_call_auto_layout);
        ImageView iv = (ImageView) findViewById(R.id.setting_call_auto_image);
        TextView tv = (TextView) findViewById(R.id.setting_call_auto_item);
        autoAnswerRow.setOnTouchListener(new AutoAnswerTouchListener(this,iv, autoAnswerRow, tv));
    }

    void setupHigherSettingRow() {
        LinearLayout higherSettingRow = (LinearLayout) findViewById(R.id.setting_sip_call_layout);
        ImageView iv = (ImageView) findViewById(R.id.setting_sip_call_image);
        TextView tv = (TextView) findViewById(R.id.setting_sip_call_item);
        higherSettingRow.setOnTouchListener(new HigherSettingTouchListener(this,iv, higherSettingRow, tv));
    }

    /**
     * Of these four rows, three are hidden during setup (show-hide, charge advisory and package
     * shop), leaving only the recommend row visible.
     */
    void setupSettingRows() {
        this.setupShowHideRow();
        this.setupRecommendRow();
        this.setupChargeAdvisoryRow();
        this.setupPackageShopRow();
    }

    void setupRecommendRow() {
        LinearLayout recommendRow = (LinearLayout) findViewById(R.id.make_money_recommend_layout);
        ImageView iv = (ImageView) findViewById(R.id.make_money_recommend_image);
        TextView tv = (TextView) findViewById(R.id.make_money_recommend_item);
        recommendRow.setOnTouchListener(new RecommendTouchListener(this,iv, recommendRow, tv));
    }

    void setupChargeAdvisoryRow() {
        LinearLayout chargeAdviceRow = (LinearLayout) findViewById(R.id.setting_charge_declare_layout);
        ImageView iv = (ImageView) findViewById(R.id.setting_charge_declare_image);
        TextView tv = (TextView) findViewById(R.id.setting_charge_declare_item);
        chargeAdviceRow.setVisibility(View.GONE);
        chargeAdviceRow.setOnTouchListener(new ChargeAdvisoryTouchListener(this,iv, chargeAdviceRow, tv));
    }

    void setupShowHideRow() {
        LinearLayout showHideRow = (LinearLayout) findViewById(R.id.mwall_layout);
        ImageView iv = (ImageView) findViewById(R.id.mwall_image);
        TextView tv = (TextView) findViewById(R.id.mwall_item);
        TextView tvidle = (TextView) findViewById(R.id.setting_declare);
        // Both the row and the setting_declare text are hidden, and the touch listener is attached
        // anyway.
        showHideRow.setVisibility(View.GONE);
        tvidle.setVisibility(View.GONE);
        showHideRow.setOnTouchListener(new PlainTouchListener(this,iv, showHideRow, tv));
    }

    void setupPackageShopRow() {
        LinearLayout vipShopRow = (LinearLayout) findViewById(R.id.app_wap_shop_info_layout);
        ImageView iv = (ImageView) findViewById(R.id.app_wap_shop_info_image);
        TextView tv = (TextView) findViewById(R.id.app_wap_shop_info_item);
        vipShopRow.setVisibility(View.GONE);
        vipShopRow.setOnTouchListener(new PackageShopTouchListener(this,iv, vipShopRow, tv));
    }

    /**
     * Sets the title text and right button label from string resources.
     */
    private void bindButtons() {
        // This needs titleText, moreAppButton and moreAppLayout, which are set in handleBackPress.
        this.titleText.setText(this.getString(R.string.setting_title));
        this.moreAppButton.setText(this.getString(R.string.other_title));
        // The right title area and its button get different listeners: the area opens
        // SimpleMoreAppActivity, and the button uses SdkMoreAppClickListener.
        this.moreAppLayout.setOnClickListener(new MoreAppClickListener(this));
        this.moreAppButton.setOnClickListener(new SdkMoreAppClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The account rows refresh first, then the unread badge, which needs msgBadge from
        // handleBackPress.
        this.refreshLoginStatus();
        this.refreshUnreadBadge();
    }
}
