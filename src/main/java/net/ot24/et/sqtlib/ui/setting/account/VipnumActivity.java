/*
 * Shows the user's VIP level, its expiry text, three privilege rows and up to three VIP phone
 * numbers, all read from the locally stored User. onCreate parses the level first, because
 * setLevelInfo, setupLevelRows and setupPhoneNumbers all branch on vipLevel. initViews calls each
 * helper right after looking up the views it uses. Rows and numbers beyond the user's level are
 * greyed, and empty number slots get a tap-to-set text. hideDetails then collapses the two detail
 * views and the second and third privilege rows.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.entity.User;
import net.ot24.et.logic.request.VipNumAddRequest;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.StringUtils;

public class VipnumActivity extends BaseActivity {

    /**
     * Grey marks locked or inactive items, and blue marks active or tappable ones.
     */
    public static final int COLOR_GRAY = Color.parseColor("#a2a2a2");
    public static final int COLOR_BLUE = Color.parseColor("#5280bd");
    private int selectedIndex = 0;
    int vipLevel;
    boolean hasVip;

    Context hostContext = this;
    User user = null;
    VipNumAddRequest vipInfoTask = null;

    TextView[] phoneViews;
    String pendingNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vipnum);
        user = User.getFromDB();
        // An empty VIP field counts as level 0, and "2" gives level 2; a non-numeric value throws
        // NumberFormatException.
        vipLevel = StringUtils.isEmpty(user.getVip()) ? 0 : Integer.parseInt(user.getVip());
        Log.i("see", "mLevel is ---->" + vipLevel);
        initViews();
    }

    private View view1, view2;
    private LinearLayout levelLayout;
    private TextView levelText, expireText,
            levelText2;


    private LinearLayout titleLayout1, titleLayout2, titleLayout3;
    private TextView titleText1;
    private TextView titleText2;
    private TextView titleText3;
    private TextView infoText1;
    private TextView infoText2;
    private TextView infoText3;

    private View phoneTitleView;
    private TextView phoneView1;
    private TextView phoneView2;
    private TextView phoneView3;

    private void initViews() {
        Button view_title_back = (Button) findViewById(R.id.view_title_back);
        TextView view_title = (TextView) findViewById(R.id.view_title);
        view_title.setText(R.string.vip_title);
        view_title_back.setOnClickListener(new VipnumCloseClickListener(this));
        view1 = findViewById(R.id.activity_vipnum_view_1);
        view2 = findViewById(R.id.activity_vipnum_view_2);
        levelLayout = (LinearLayout) findViewById(R.id.expand_vip_levelLayout);
        levelText = (TextView) findViewById(R.id.expand_vip_level);
        levelText2 = (TextView) findViewById(R.id.expand_vip_level2);
        expireText = (TextView) findViewById(R.id.expand_vip_expire);

        setLevelInfo();

        titleLayout1 = (LinearLayout) findViewById(R.id.expand_title_item_lay_title1);
        titleText1 = (TextView) findViewById(R.id.expand_title_item_title1);
        infoText1 = (TextView) findViewById(R.id.expand_title_item_info1);
        titleLayout2 = (LinearLayout) findViewById(R.id.expand_title_item_lay_title2);
        titleText2 = (TextView) findViewById(R.id.expand_title_item_title2);
        infoText2 = (TextView) findViewById(R.id.expand_title_item_info2);
        titleLayout3 = (LinearLayout) findViewById(R.id.expand_title_item_lay_title3);
        titleText3 = (TextView) findViewById(R.id.expand_title_item_title3);
        infoText3 = (TextView) findViewById(R.id.expand_title_item_info3);

        setupLevelRows();

        phoneTitleView = findViewById(R.id.expand_title_item_phone);
        phoneView1 = (TextView) findViewById(R.id.expand_num_item_phone1);
        phoneView2 = (TextView) findViewById(R.id.expand_num_item_phone2);
        phoneView3 = (TextView) findViewById(R.id.expand_num_item_phone3);

        setupPhoneNumbers();
        hideDetails();
    }

    /**
     * Runs last in initViews, after all the helpers have styled the rows, so the second and third
     * rows start hidden whatever the level.
     */
    private void hideDetails() {
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        titleLayout2.setVisibility(View.GONE);
        titleLayout3.setVisibility(View.GONE);
    }

    /**
     * Levels -3 to 0 pick an inactive message with no expiry. Levels 1 to 3 pick their own level
     * text and show the user's limit message as the expiry. Any other level leaves both texts
     * empty.
     */
    private void setLevelInfo() {
        String levelInfo = "";
        String expireDate = "";
        switch (vipLevel) {
            case -3:
                levelInfo = getString(R.string.vip_lose3);
                break;
            case -2:
                levelInfo = getString(R.string.vip_lose2);
                break;
            case -1:
                levelInfo = getString(R.string.vip_lose1);
                break;
            case 0:
                levelInfo = getString(R.string.vip_lose0);
                break;
            case 1:
                levelInfo = getString(R.string.vip_level1);
                expireDate = user.getLimitmsg();
                break;
            case 2:
                levelInfo = getString(R.string.vip_level2);
                expireDate = user.getLimitmsg();
                break;
            case 3:
                levelInfo = getString(R.string.vip_level3);
                expireDate = user.getLimitmsg();
                break;
            default:
                break;
        }
        levelText.setText(levelInfo);
        expireText.setText(expireDate);
        if (vipLevel > 0) {
        }
    }

    /**
     * Pairs each row's title and info views by index so one loop can style all three. Every info
     * view gets the same requirement text, built with level 1. When the level is 0 or below, all
     * titles and infos are greyed and the infos are made visible; otherwise the layout's own
     * colours and visibility stay.
     */
    private void setupLevelRows() {
        TextView[][] allViews = new TextView[3][3];
        allViews[0][0] = titleText1;
        allViews[0][1] = infoText1;
        allViews[1][0] = titleText2;
        allViews[1][1] = infoText2;
        allViews[2][0] = titleText3;
        allViews[2][1] = infoText3;
        LinearLayout[] relativeLayouts = new LinearLayout[3];
        relativeLayouts[0] = titleLayout1;
        relativeLayouts[1] = titleLayout2;
        relativeLayouts[2] = titleLayout3;

        for (int i = 0; i < 3; i++) {
            allViews[i][1].setText("(" + getString(R.string.vip_need_h) + "1" + getString(R.string.vip_need_e) + ")");
            if (vipLevel <= 0) {
                allViews[i][0].setTextColor(COLOR_GRAY);
                allViews[i][1].setTextColor(COLOR_GRAY);
                allViews[i][1].setVisibility(View.VISIBLE);
            }
        }


        titleLayout1.setOnClickListener(new VipnumFirstClickListener(this));
        titleLayout2.setOnClickListener(new VipnumSecondClickListener(this));
        titleLayout3.setOnClickListener(new VipnumThirdClickListener(this));
    }

    /**
     * Shows the privilege text, with the company wap URL on a new line, in a cancelable confirm
     * dialog through the shared dialogManager under page id 0.
     */
    final void showPrivilegeDialog() {
        String content = getString(R.string.vip_context);
        String url = getString(R.string.company_wap_url);
        String title = getString(R.string.vip_privilege);
        DialogHelper dialog = new DialogHelper(hostContext).setTitle(title).setMessage(content + "\r\n" + url);
        EtSdkManager.dialogManager.showPage(0, dialog.setCancelable(true).showConfirm(new VipnumDialogDismissListener(this)));
    }

    /**
     * The stored vipnum is split on semicolons, one number per slot, and an empty vipnum gives a
     * single empty entry. For example, with level 1 and vipnum "111", slot 0 shows 111 in blue.
     * Slots 1 and 2 show the level-2 and level-3 requirement texts, greyed and disabled.
     */
    private void setupPhoneNumbers() {
        phoneViews = new TextView[3];
        phoneViews[0] = phoneView1;
        phoneViews[1] = phoneView2;
        phoneViews[2] = phoneView3;

        String vipnum = user.getVipnum();
        Log.i("see", "mUser.getVipnum(); is ---->" + user.getVipnum());
        Log.i("see", "mUser; is ---->" + user);
        String[] nums = vipnum.split(";");

        for (int i = 0; i < 3; i++) {
            // Slot i needs level i+1, so any slot above the user's level gets that requirement
            // text, greyed and disabled.
            if (vipLevel < (i + 1)) {
                phoneViews[i].setText(getString(R.string.vip_need_h) + (i + 1) + getString(R.string.vip_need_e));
                phoneViews[i].setTextColor(COLOR_GRAY);
                phoneViews[i].setEnabled(false);
            }
            Log.i("see", "ci chu nums is ------->" + nums[0]);
            Log.i("see", "nums.length   is  " + nums.length);
            // A stored number overwrites the requirement text. Its colour follows whether any
            // level is active, not the slot's own requirement, so a number in a locked slot is
            // shown but stays disabled.
            if (nums != null && nums.length > i) {
                if (StringUtils.isNotEmpty(nums[i])) {
                    phoneViews[i].setText(nums[i]);
                }
                if (vipLevel <= 0) {
                    phoneViews[i].setTextColor(COLOR_GRAY);
                } else {
                    phoneViews[i].setTextColor(COLOR_BLUE);
                }
                Log.i("see", "mPhones[0]  num  is ----->---" + phoneViews[0].getText().toString() + "---");
                Log.i("see", "nums[i]  is ----->---" + nums[i] + "---");
            }
            // Only a slot still blank after both steps becomes a blue tap-to-set entry. Locked
            // slots always hold either the requirement text or a number, so this applies only to
            // unlocked slots without a stored number.
            if (StringUtils.isEmpty(phoneViews[i].getText().toString())) {
                Log.i("see", i + "mPhones[i].getText().toString()" + phoneViews[i].getText().toString());
                Log.i("see", "mPhones[0]  id ----->" + phoneViews[0].getText().toString());
                phoneViews[i].setText(R.string.vip_click_set);
                phoneViews[i].setTextColor(COLOR_BLUE);
                phoneViews[i].setOnClickListener(new VipnumSetClickListener(this));
            }

        }
    }
}
