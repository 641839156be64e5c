/*
 * Drives a dial screen that runs inside a Navigator parent. A keypad writes digits into
 * numberInput, a contact search list shows matches, and an expandable call-log list can be
 * filtered through a drop-down popup menu. onCreate looks up the views and then wires the keypad,
 * contact list, filter menu, call logs, list listeners and title texts in that order. It then
 * registers a ContentObserver on the system call log, which onDestroy removes. onResume reloads
 * logs when needRefresh is set, rebuilds the account title from stored data, and may post a
 * delayed task; showCallFeedback prices the newest outgoing call and can open a feedback screen.
 * Calls go out through EtSdkManager.accountManager.dispatch with the stored call tactics.
 */
package net.ot24.et.sqtlib.ui.call;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Intents;
import android.text.InputType;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.EtSdkManager;
import net.ot24.et.contact.ChatItem;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.CallItem;
import net.ot24.et.logic.entity.CallLogs;
import net.ot24.et.logic.entity.User;
import net.ot24.et.logic.request.UserGetTask;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.ExitHintActivity;
import net.ot24.et.sqtlib.ui.calllog.CallLogAdapter;
import net.ot24.et.sqtlib.ui.calllog.ContactSearchAdapter;
import net.ot24.et.sqtlib.ui.calllog.DialPadController;
import net.ot24.et.sqtlib.ui.nav.Navigator;
import net.ot24.et.sqtlib.ui.nav.Visibility;
import net.ot24.et.ui.debug.DebugLogger;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.DeviceUtils;
import net.ot24.et.utils.DisplayUtils;
import net.ot24.et.utils.ExceptionUtils;
import net.ot24.et.utils.StringUtils;

/**
 * Also acts as the click listener for the filter area, its label and the four popup items, all of
 * which are routed through onClick.
 */
public class DialActivity extends ExitHintActivity implements View.OnClickListener {
    private LinearLayout keyboardInputLayout;
    private LinearLayout firstRow;
    private LinearLayout callLogMenuTypeLayout;
    private TextView numberInput;
    private PopupWindow callLogMenuPopup;

    TextView emptyRecordText;

    private TextView addNewContactText;
    private TextView addOldContactText;
    ImageView callLogMenuImage;

    ListView contactList = null;
    private FrameLayout titleLayout;


    Navigator tabHost;
    private LinearLayout dialPadLayout;
    private SlidingDrawer detailDrawer;
    private ImageView rankIcon;
    private AnimationDrawable markAnimation;
    private ContactSearchAdapter contactAdapter;
    private TextView callLogMenuName;
    ExpandableListView callLogList = null;
    private ViewFlipper menuFlipper;
    private ImageView dialerMark = null;

    private TextView baseAccountText;
    private TextView giftValueText;
    private TextView chargeButton = null; // 充值按键
    public static int mode = 1;
    /**
     * Static, so it is shared by every instance. When true, the balance line shows the user's
     * amount field instead of the balance field.
     */
    public static boolean showAmount = false;
    /**
     * Last dip size applied to numberInput: 19 while the title shows, 26 while it is hidden. It is
     * compared first so that setTextSize runs only when the size actually changes.
     */
    private int inputTextSize = 19;
    /**
     * setCallLogType keeps this field in step with the menu label and with the adapter's filter
     * value.
     */
    private CallLogFilter callLogShowType = CallLogFilter.CALL_LOG_SHOW_ALL; // 选呼叫记录的类型

    /**
     * refreshCallLogs reads this to decide whether the refreshed list is shown or hidden; this
     * class only reads it.
     */
    boolean callLogVisible = true;
    private CallLogAdapter callLogAdapter = null;
    /**
     * The backing list handed to ContactSearchAdapter at setup. dialContactAt reads the adapter's
     * static searchResults instead of this list.
     */
    private List<ChatItem> contactItems = new ArrayList<ChatItem>();

    boolean loaded = true;
    /**
     * Chooses between the filled and the empty variants of the balance and package lines. This
     * class only reads it.
     */
    boolean hasUserInfo = false;
    /**
     * When true, the next onResume reloads the call logs once and then clears the flag.
     */
    boolean needRefresh = false;

    RelativeLayout emptyLayout;
    /**
     * Created with the activity, so it posts to the main thread. It is used to delay the feedback
     * check by one second.
     */
    Handler uiHandler = new Handler();
    /**
     * Cost of the most recently priced call; computeCost rebuilds it from zero each time.
     */
    double accumulatedCost = 0;
    long callDuration = 0;

    boolean callInProgress = false;
    CallLogs selectedCallLog;
    /**
     * Raw rate string from the SDK database, reduced to digits and dots before it is parsed into
     * ratePerMinute.
     */
    String rateText = "0";
    double ratePerMinute;
    int counter = 0;
    /**
     * Feedback flag as last read in checkFreeCallPrompt; only the value "1" schedules the delayed
     * task.
     */
    String pendingFlag;
    int callFeedbackCount = 0;
    /**
     * Call duration rounded up to whole minutes; for example, 61 seconds gives 2.
     */
    long billedMinutes;
    /**
     * Non-null only while registered. It blocks a second registration and is cleared in onDestroy.
     */
    ContentObserver callLogObserver;

    /**
     * Must run after setContentView so that the ids resolve inside activity_dial. Every setup
     * method below expects these fields to be non-null.
     */
    public void findViews() {

        numberInput = (TextView) findViewById(R.id.keyboard_input_et);
        keyboardInputLayout = (LinearLayout) findViewById(R.id.keyboard_input_layout);
        firstRow = (LinearLayout) findViewById(R.id.first_row_id);
        callLogMenuTypeLayout = (LinearLayout) findViewById(R.id.call_log_menu_type_layout);
        emptyRecordText = (TextView) findViewById(R.id.dialer_and_call_logs_no_show_record_text);
        titleLayout = (FrameLayout) findViewById(R.id.dial_title_lyt);
        callLogMenuImage = (ImageView) findViewById(R.id.call_log_menu_type_img);
        callLogMenuName = (TextView) findViewById(R.id.call_log_menu_type_name);
        contactList = (ListView) findViewById(R.id.dialer_and_call_logs_contact_list);
        dialPadLayout = (LinearLayout) findViewById(R.id.main_dial_pad_layout);
        callLogList = (ExpandableListView) findViewById(R.id.dialer_call_logs_listView);
        detailDrawer = (SlidingDrawer) findViewById(R.id.detial_layout);
        dialerMark = (ImageView) findViewById(R.id.dialer_mark);
        chargeButton = (TextView) findViewById(R.id.dial_charge_btn);
        rankIcon = (ImageView) findViewById(R.id.dial_title_rank_icon);
        baseAccountText = (TextView) findViewById(R.id.dial_title_base_account);
        giftValueText = (TextView) findViewById(R.id.dial_title_gift_value);
        addNewContactText = (TextView) findViewById(R.id.add_number_new_contact);
        addOldContactText = (TextView) findViewById(R.id.add_number_old_contact);
        emptyLayout = (RelativeLayout) findViewById(R.id.dialer_and_call_logs_no_show_layout);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dial);
        findViews();
        // The hosting parent activity is cast to Navigator; the dial pad methods later call its
        // applyVisibility, close and reset.
        tabHost = (Navigator) getParent();

        // Order matters: setupCallLogMenu creates the popup that dismissMenu uses, and
        // setupCallLogs creates callLogAdapter, which setCallLogType and updateEmptyView need.
        setupKeypad();
        setupContactList();
        setupCallLogMenu();
        setupCallLogs();
        setupListListeners();
        setupTitleTexts();

        /**
         * 注册通话数据观察者
         */
        registerCallLogObserver();
    }

    // isInputValid
    public boolean isInputValid() {
        // True when numberInput holds text according to StringUtils.isNotEmpty; no number format
        // is checked here.
        return StringUtils.isNotEmpty(numberInput.getText().toString());
    }

    public void clearInput() {
        numberInput.setText("");
    }

    // setupKeypad
    private void setupKeypad() {
        // Three separate listeners handle touches on the input, on its container and on the first
        // keypad row.
        numberInput.setOnTouchListener(new DialActivityTouchListener(this));
        keyboardInputLayout.setOnTouchListener(new DialActivityIgnoreTouchListener(this));
        firstRow.setOnTouchListener(new DialActivityConsumeTouchListener(this));

        // One DialPadController writes into numberInput and handles clicks for all thirteen keys
        // listed below, plus long presses on delete and zero.
        DialPadController dialPadController = new DialPadController(this, numberInput);
        int[] buttons = new int[]{R.id.num_0, R.id.num_1, R.id.num_2, R.id.num_3, R.id.num_4, R.id.num_5,
                R.id.num_6, R.id.num_7, R.id.num_8, R.id.num_9, R.id.num_jing, R.id.num_star, R.id.num_delete};
        for (int id : buttons) {
            View button = findViewById(id);
            button.setOnClickListener(dialPadController);
        }
        findViewById(R.id.num_delete).setOnLongClickListener(dialPadController);
        findViewById(R.id.num_0).setOnLongClickListener(dialPadController);
    }

    // setupContactList
    private void setupContactList() {

        // The adapter receives numberInput and contactList along with the backing list. The panel
        // listener is its callback back into this activity.
        contactAdapter = new ContactSearchAdapter(this, contactItems, numberInput, contactList);
        contactAdapter.setCallback(new DialActivityPanelListener(this));
        contactList.setAdapter(contactAdapter);

        emptyRecordText.setText(R.string.contact_empty_matcher);
        // emptyLayout is the contact list's empty view but starts hidden. The list view changes
        // its visibility once the adapter reports a count.
        contactList.setEmptyView(emptyLayout);

        emptyLayout.setVisibility(View.GONE);

        setupAddContactButtons();

    }

    // setupAddContactButtons new old
    private void setupAddContactButtons() {
        addNewContactText.setOnClickListener(new DialActivityClickListener(this));
        addOldContactText.setOnClickListener(new OldContactClickListener(this));

    }

    // openAddContact
    final void openAddContact() {
        // Opens the system insert-contact screen with the typed number prefilled. If no app
        // handles ACTION_INSERT, the error is only logged and the user sees nothing.
        try {
            Intent intent = new Intent(Intent.ACTION_INSERT);
            intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
            intent.putExtra(Intents.Insert.PHONE, numberInput.getText().toString());
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DebugLog.logError(e.toString());
        }

    }
    // onActivityResult 点添加通讯录时
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 is handled: the returned contact URI is opened for editing, with the
        // typed number passed as the phone extra. Other codes and a null result are ignored.
        switch (requestCode) {
            case (1): {
                if (null != data) {
                    Uri contactData = data.getData();
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_EDIT);
                    i.setData(contactData);
                    i.putExtra(Intents.Insert.PHONE, numberInput.getText());
                    startActivity(i);
                }
                break;
            }
        }
    }

    // showTitleBar 显示title,当未输入电话号码时
    final void showTitleBar() {
        titleLayout.setVisibility(View.VISIBLE);
        // Returns the input to 19 dip while the title is visible. The size check skips setTextSize
        // when the size is already right.
        if (inputTextSize != 19) {
            numberInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
            inputTextSize = 19;
        }
    }

    // hideTitleBar 隐藏title,当输入电话号码时
    final void hideTitleBar() {
        titleLayout.setVisibility(View.GONE);
        // Enlarges the input to 26 dip while digits are shown and the title is hidden; the check
        // skips repeated changes.
        if (inputTextSize != 26) {
            numberInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
            inputTextSize = 26;
        }
    }

    // showCallLogs
    final void showCallLogs() {
        // Switches from contact matches to call logs. The call-log empty text is restored because
        // emptyRecordText is shared, and setupContactList set it to the no-match text.
        callLogList.setVisibility(View.VISIBLE);
        emptyRecordText.setText(R.string.call_logs_empty);
        contactList.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        updateEmptyView();
    }

    // setupCallLogMenu
    private void setupCallLogMenu() {
        createCallLogMenu();
        callLogMenuTypeLayout.setOnClickListener(this);
        callLogMenuName.setOnClickListener(this);
    }

    // setMenuClickable
    public void setMenuClickable(boolean flag) {
        callLogMenuTypeLayout.setClickable(flag);
        callLogMenuName.setClickable(flag);
    }


    // onClick
    @Override
    public void onClick(View view) {
        // Both the filter area and its label open the popup. Each of the four popup items closes
        // the popup first and then applies its filter.
        final int id = view.getId();
        if (id == R.id.call_log_menu_type_layout) {
            DebugLog.logInfo("onClick call_log_menu_type_layout");
            showCallLogMenu();
        } else if (id == R.id.call_log_menu_type_name) {
            DebugLog.logInfo("onClick call_log_menu_type_name");
            showCallLogMenu();
        } else if (id == R.id.call_log_type_all) {
            dismissMenu();
            setCallLogType(CallLogFilter.CALL_LOG_SHOW_ALL);
        } else if (id == R.id.call_log_type_miss) {
            dismissMenu();
            setCallLogType(CallLogFilter.CALL_LOG_SHOW_MISS);
        } else if (id == R.id.call_log_type_incall) {
            dismissMenu();
            setCallLogType(CallLogFilter.CALL_LOG_SHOW_INCALL);
        } else if (id == R.id.call_log_type_outcall) { // 选择呼出类型
            dismissMenu();
            setCallLogType(CallLogFilter.CALL_LOG_SHOW_OUTCALL);
        }
    }
    // setCallLogType
    public void setCallLogType(CallLogFilter type) {
        // The label changes with the filter. After the switch, the chosen filter value goes to the
        // adapter and the logs are reloaded under it.
        switch (type) {
            case CALL_LOG_SHOW_ALL:
                callLogMenuName.setText(getString(R.string.calla_call_all));
                break;

            case CALL_LOG_SHOW_MISS:
                callLogMenuName.setText(getString(R.string.calla_call_back));
                break;

            case CALL_LOG_SHOW_INCALL:
                callLogMenuName.setText(getString(R.string.calla_call_yes));
                break;
            case CALL_LOG_SHOW_OUTCALL:
                callLogMenuName.setText(getString(R.string.calla_call_call));
                break;
        }
        this.callLogShowType = type;
        callLogAdapter.setFilterType(callLogShowType.getValue());
        callLogAdapter.loadCallLogs();
    }

    // refreshCallLogs
    public void refreshCallLogs(int filter) {
        try {
            // Any exception during the refresh is logged through ExceptionUtils and otherwise
            // dropped.
            callLogAdapter.notifyDataSetChanged();
            callLogList.invalidate();
            if (callLogVisible) {
                callLogList.setVisibility(View.VISIBLE); // 刷新动画显示listview
            } else {
                callLogList.setVisibility(View.GONE); // 刷新动画隐藏listview
            }
            updateEmptyView();
        } catch (Exception e) {
            ExceptionUtils.logIgnoredException(e);
        }
    }

    // showMenu
    private void showCallLogMenu() {
        DebugLog.logInfo("showMenu" + callLogMenuPopup);
        // Opens only when the popup exists and is closed. offX centres the popup under the filter
        // area; for example, an area 300 px wide and a popup 150 px wide give offX = 75.
        if (callLogMenuPopup != null && !callLogMenuPopup.isShowing()) {
            callLogMenuImage.setImageDrawable(getResources().getDrawable(
                    R.drawable.call_log_popup_down_img));
            int offX = (callLogMenuTypeLayout.getWidth() - callLogMenuPopup.getWidth()) / 2;
            callLogMenuPopup.showAsDropDown(callLogMenuTypeLayout, offX, 0);
            menuFlipper.startFlipping();
        }
    }

    // menuDismiss
    public void dismissMenu() {
        DebugLog.logInfo("menuDismiss" + callLogMenuPopup);
        // Does nothing when the popup is already closed. It is called from onPause, from the back
        // key and from each menu choice.
        if (callLogMenuPopup.isShowing()) {
            callLogMenuPopup.dismiss();
        }
    }

    // createCallLogMenu
    private void createCallLogMenu() {
        // The menu layout is wrapped in a ViewFlipper, whose flipping showCallLogMenu starts each
        // time the popup opens.
        menuFlipper = new ViewFlipper(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout menuLayout = (LinearLayout) inflater.inflate(R.layout.view_call_log_menu, null);
        menuFlipper.addView(menuLayout);

        bindMenuItems(menuLayout);

        // The popup width is fixed at 150 dip, converted to pixels; its height wraps the menu
        // content.
        int maxMenuWidth = DisplayUtils.dipToPx(this, 150);

        callLogMenuPopup = new PopupWindow(menuFlipper, maxMenuWidth,
                LayoutParams.WRAP_CONTENT);
        // The popup is not focusable, so touches and keys reach this activity's dispatch methods,
        // which close the popup.
        callLogMenuPopup.setFocusable(false);
        callLogMenuPopup.update();
        callLogMenuPopup.setOnDismissListener(new DialActivityDismissListener(this));

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the popup is open, a touch only closes it and is not passed on, so that touch
        // never reaches a button underneath. Returning true marks it as consumed.
        DebugLog.logValues(new Object[]{System.currentTimeMillis()});
        boolean dispatch = true;
        if (callLogMenuPopup != null && callLogMenuPopup.isShowing()) {
            callLogMenuPopup.dismiss();
        } else {
            dispatch = super.dispatchTouchEvent(ev);
        }
        return dispatch;
    }

    // bindMenuItems
    private void bindMenuItems(LinearLayout menuLayout) {
        // All four items send their clicks to this activity's onClick, which tells them apart by
        // id.
        View all = menuLayout.findViewById(R.id.call_log_type_all);
        View miss = menuLayout.findViewById(R.id.call_log_type_miss);
        View incall = menuLayout.findViewById(R.id.call_log_type_incall);
        View outCall = menuLayout.findViewById(R.id.call_log_type_outcall);

        all.setOnClickListener(this);
        incall.setOnClickListener(this);
        miss.setOnClickListener(this);
        outCall.setOnClickListener(this);

    }

    // setupCallLogs
    private void setupCallLogs() {
        // emptyRecordText is registered as the expandable list's empty view. updateEmptyView also
        // sets its visibility directly from the adapter.
        emptyRecordText.setText(R.string.call_logs_empty);
        callLogList.setEmptyView(emptyRecordText);
        // The adapter starts with the show-all filter, which matches the initial value of
        // callLogShowType.
        callLogAdapter = new CallLogAdapter(this, CallLogFilter.CALL_LOG_SHOW_ALL.getValue());
        callLogList.setAdapter(callLogAdapter);
        updateEmptyView();
    }

    // updateEmptyView
    private void updateEmptyView() {
        // Called after each log change so that the empty text matches the adapter even while the
        // list itself is hidden.
        if (callLogAdapter.isEmpty()) {
            emptyRecordText.setVisibility(View.VISIBLE);
        } else {
            emptyRecordText.setVisibility(View.GONE);
        }
    }

    // hideDialPad
    public void hideDialPad() {

        // Hides the pad, then tells the Navigator to hide and close. The title bar returns only
        // when the contact search has a result list with no entries.
        if (dialPadLayout.getVisibility() == View.VISIBLE) {
            dialPadLayout.setVisibility(View.GONE);
        }
        tabHost.applyVisibility(Visibility.HIDE);
        tabHost.close();

        if (contactAdapter.getSearchResults() != null
                && contactAdapter.getSearchResults().size() < 1) {
            showTitleBar();
        }
    }

    @Override
    protected void onPause() {
        // Closes the detail drawer and the filter popup before pausing so that neither is left
        // open when the screen returns.
        detailDrawer.close();
        dismissMenu();
        super.onPause();
    }

    // showDialPad
    public void showDialPad() {

        // requestLayout follows so the pad is laid out again after leaving GONE. When digits are
        // already typed, the title stays hidden at the larger text size and the Navigator is
        // reset.
        if (dialPadLayout.getVisibility() == View.GONE) {
            dialPadLayout.setVisibility(View.VISIBLE);
            dialPadLayout.requestLayout();
        }
        tabHost.applyVisibility(Visibility.SHOW);

        if (StringUtils.isNotEmpty(numberInput.getText().toString())) {
            hideTitleBar();
            tabHost.reset();
        }

    }

    // setupListListeners
    private void setupListListeners() {
        contactList.setOnItemClickListener(new DialActivityItemClickListener(this));

        // A single scroll listener serves both the contact list and the call-log list.
        DialActivityScrollListener listener = new DialActivityScrollListener(this);
        contactList.setOnScrollListener(listener);
        callLogList.setOnScrollListener(listener);
    }

    // dialContactAt
    void dialContactAt(int position) {
        // Reads the entry from the adapter's static searchResults, which must follow the row order
        // of the list. Position -1 or an empty adapter returns without dialing, and a missing
        // number shows a toast instead.
        if (isInvalidPosition(position)) {
            return;
        }
        final ChatItem item = ContactSearchAdapter.searchResults.get(position);
        final String itemName = item.getName();
        final long itemId = item.getId();
        final String itemNumber = item.getNumber();

        if (StringUtils.isEmpty(itemNumber)) {
            Toast.makeText(getApplicationContext(), getString(R.string.calla_nonumber),
                    Toast.LENGTH_SHORT).show();
        } else {
            dialContact(itemName, itemNumber, itemId);
        }

    }

    public void dialTypedNumber() {
        // Checks run in order. The account's own answer phone is refused. A number that starts
        // with '*', or has at least 8 characters, is dispatched and logged as an event. The exact
        // short number 80089 is dispatched without the event. Anything else gets the error toast;
        // for example, "1234567" fails and "*12" passes.
        String number = numberInput.getText().toString();
        if (StringUtils.isEqual(number, User.getFromDB().getAnswerPhone())) {
            Toast.makeText(context, getString(R.string.calling_number_error1), Toast.LENGTH_SHORT)
                    .show();
        } else if (number.indexOf("*") == 0 || (!StringUtils.isEmpty(number) && number.length() >= 8)) {
            /* 以星号开头的号码不限制长度 */
            // 长度大于等于8,满足要求 直接拨打
            EtSdkManager.accountManager.dispatch(number, AppSettings
                    .getCallTactics());
            EtSdkManager.deviceInfoProvider.logEvent(DeviceUtils.getContext(),  "sqt026");
        }
        // 短号 80089 也允许直接拨打
        else if (number.equals("80089")) {
            EtSdkManager.accountManager.dispatch(number, AppSettings
                    .getCallTactics());
        } else {

            Toast.makeText(context, getString(R.string.calling_number_error), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    // dialContact 添加号码为空 或者 等于账号时添加的验证
    private void dialContact(String itemName, String itemNumber, long itemId) {
        // Contact numbers need only 3 characters, a looser limit than the 8 required for typed
        // numbers. The answer-phone check still applies, and a successful dispatch logs a
        // different event name.
        String number = itemNumber;
        if (StringUtils.isEmpty(number) || number.length() < 3) {
            Toast.makeText(getApplicationContext(),
                    getResources().getString(R.string.calling_number_error), Toast.LENGTH_SHORT)
                    .show();
        } else {
            if (StringUtils.isEqual(number, User.getFromDB().getAnswerPhone())) {
                Toast.makeText(context, getString(R.string.calling_number_error1), Toast.LENGTH_SHORT)
                        .show();
            } else {

                EtSdkManager.accountManager.dispatch(number, AppSettings
                        .getCallTactics());

                EtSdkManager.deviceInfoProvider.logEvent(DeviceUtils.getContext(), "sqt025");
            }
        }
    }

    // isInvalidPosition
    boolean isInvalidPosition(int position) {
        // Checks the list's own adapter count rather than the size of searchResults.
        return contactList.getAdapter().getCount() <= 0 || position == -1;
    }

    // setupTitleTexts
    private void setupTitleTexts() {
        // Placeholder labels shown until updateUserId fills them. The detail drawer's open and
        // close listeners are attached here as well.
        baseAccountText.setText(getString(R.string.setting_check_basis_amount));
        giftValueText.setText(getString(R.string.setting_check_gift_amount));

        detailDrawer.setOnDrawerCloseListener(new DialActivityDrawerCloseListener(this));
        detailDrawer.setOnDrawerOpenListener(new DialActivityDrawerOpenListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUserId();
        // The reload waits for the next resume, and the flag is cleared even when no adapter
        // exists yet.
        if (needRefresh) {
            if (callLogAdapter != null) {
                callLogAdapter.loadCallLogs();
            }
            needRefresh = false;
        }

        // Runs on each resume so that the soft keyboard stays closed over the dial pad.
        hideKeyboard();
        updateDialPadState();

        checkFreeCallPrompt();
        DebugLogger.getInstance().appendLine("拨号");
    }

    private void updateDialPadState() {
        // Resets the Navigator only when digits are typed and the pad is showing.
        if (StringUtils.isNotEmpty(numberInput.getText().toString())
                && dialPadLayout.getVisibility() == View.VISIBLE) {
            tabHost.reset();
        }
    }

    final void updateUserId() {
        // Rebuilds the title from stored settings and the stored User, attaches a new recharge
        // listener and hides both loading spinners. It reads local data only, whereas
        // updateBalanceAndPackage requests fresh data.
        updateBalanceText();
        updatePackageText();

        refreshTitle();
        updateVip();
        chargeButton.setOnClickListener(new DialActivityRechargeListener(this));
        hideProgressBars();
    }

    void refreshTitle() {
        // An empty uid shows the not-registered text. The label is always prefixed with ": ".
        String userId = AppSettings.getUid().equals("") ? getString(R.string.register_no_exist)
                : AppSettings.getUid();
        TextView userIdText = (TextView) findViewById(R.id.dial_title_user_ID);
        userIdText.setText(": " + userId);
    }

    void updateVip() {
        User user = User.getFromDB();
        if (user != null) {
            StringUtils.parseIntOrDefault(user.getVip(), 0);
        }

    }

    /**
     * 基本账户
     */
    void updateBalanceText() {
        User user = User.getFromDB();
        String balanceText = "";
        // With hasUserInfo set, the line is the label, then the balance (or the amount when
        // showAmount is true), then the unit string; for example, "12.5" and unit "X" give label +
        // "12.5X".
        if (hasUserInfo) {
            String balance = showAmount ? user.getAmount() : (user.getBalance());
            String units = user.getUnit();
            balance += units;
            balanceText = getString(R.string.setting_check_basis_amount) + balance;
        } else {
            balanceText = getString(R.string.setting_check_basis_amount_empty);
        }
        DebugLog.logInfo(balanceText);
        baseAccountText.setText(balanceText);
    }

    /**
     * 赠送金额
     */
    void updatePackageText() {
        User user = User.getFromDB();

        // Under the v3 guide config, the package sum is divided by 0.15 and truncated to whole
        // minutes; for example, 1.0 gives 6 and 0.5 gives 3. An unparsable sum counts as 0, and an
        // empty sum leaves the previous text in place. Other configs show the raw sum followed by
        // the unit.
        if (getString(R.string.config_guide_type).equals("v3")) {
            if (user != null && user.getPackageSum().length() > 0) {
                double dPackageSum = 0;
                try {
                    dPackageSum = Double.parseDouble(user.getPackageSum());
                } catch (Exception ex) {
                }
                int minute = (int) (dPackageSum / 0.15);
                giftValueText.setText(getString(R.string.setting_myPackage)
                        + minute + getString(R.string.calla_minute));
            }
        } else {
            String packageText = "";
            if (hasUserInfo) {
                String packageSum = user.getPackageSum();
                String packageUnits = user.getUnit();
                packageSum += packageUnits;
                packageText = getString(R.string.setting_myPackage) + packageSum;
            } else {
                packageText = getString(R.string.setting_myPackage_empty);
            }
            DebugLog.logInfo(packageText);
            giftValueText.setText(packageText);
        }

    }

    public void onDataReady() {

    }

    // 隐藏标题栏的加载进度条
    private void hideProgressBars() {
        ((ProgressBar) findViewById(R.id.dial_title_capital_progress)).setVisibility(View.GONE);
        ((ProgressBar) findViewById(R.id.dial_title_gift_progress)).setVisibility(View.GONE);
    }

    void playPopAnimation() {
        // Each call reloads the frame animation into dialerMark's background and starts it;
        // markAnimation holds whichever animation is current.
        dialerMark.setBackgroundResource(R.drawable.title_pop_anim);
        markAnimation = (AnimationDrawable) dialerMark.getBackground();
        markAnimation.start();
    }

    void playGetBackAnimation() {
        // The same steps as playPopAnimation, using the get-back animation resource.
        dialerMark.setBackgroundResource(R.drawable.title_get_back_anim);
        markAnimation = (AnimationDrawable) dialerMark.getBackground();
        markAnimation.start();
    }

    final void updateBalanceAndPackage() {
        // Runs only with a stored uid. It shows waiting texts in both title lines, then starts a
        // UserGetTask whose result goes to DialActivityCallStateListener.
        if (!StringUtils.isEmpty(AppSettings.getUid())) {
            // 等待信号
            baseAccountText.setText(getString(R.string.dial_balance_account_item_update));
            giftValueText.setText(getString(R.string.dial_package_account_item_update));

            UserGetTask task = new UserGetTask(context, false);

            task.start(new DialActivityCallStateListener(this));
        }

    }

    // hideKeyboard
    private void hideKeyboard() {
        // TYPE_NULL stops the input from opening the soft keyboard because digits come from the
        // on-screen pad; the explicit hide closes a keyboard that is already showing.
        numberInput.setInputType(InputType.TYPE_NULL);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(numberInput.getWindowToken(), 0);

    }

    // registerCallLogObserver
    public void registerCallLogObserver() {
        // Registers at most once, for the call-log URI and its descendants. The observer's Handler
        // is created on the calling thread, which for onCreate is the main thread.
        if (callLogObserver == null) {
            callLogObserver = new DialActivityCallLogObserver(this, new Handler());
            context.getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI,
                    true, callLogObserver);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the observer that onCreate added and clears the field, so a later
        // registerCallLogObserver call can register again.
        if (callLogObserver != null) {
            context.getContentResolver().unregisterContentObserver(callLogObserver);
            callLogObserver = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the down event of the back key closes the popup. The event is still passed on, so
        // back also does its normal work.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            dismissMenu();
        }
        return super.dispatchKeyEvent(event);
    }

    // checkFreeCallPrompt
    void checkFreeCallPrompt() {
        // The stored flag is reset to "0" before scheduling, so each "1" produces exactly one task
        // 1000 ms later. Any other value does nothing.
        pendingFlag = AppSettings.getShowCallFeedback();
        if (StringUtils.isEqual("1", pendingFlag)) {
            AppSettings.setShowCallFeedback("0");
            Runnable task = new DialActivityRefreshTask(this);
            uiHandler.postDelayed(task, 1000);
        }
    }

    // showCallFeedback
    void showCallFeedback() {
        // Returns early when no rate is stored.
        rateText = (String) EtSdkManager.database.get("rate");
        if (StringUtils.isEmpty(rateText)) {
            return;
        }
        // Strips everything except digits and dots; for example, "0.12/min" becomes "0.12".
        // Because '-' is removed, a result of -1 can only come from the parse default.
        rateText = rateText.replaceAll("[^0-9.]", "");
        ratePerMinute = parseDoubleOrDefault(rateText, -1);

        if (ratePerMinute == -1) {
            return;
        }

        // The newest outgoing call is the one just made, whatever filter the list shows.
        List<CallLogs> outgoingLogs = callLogAdapter.groupCallLogs(callLogAdapter.queryCallLogs(),
                CallLogFilter.CALL_LOG_SHOW_OUTCALL.getValue());
        // Only the first group is used, and an empty list ends the check.
        selectedCallLog = outgoingLogs.isEmpty() ? null : outgoingLogs.get(0);
        if (selectedCallLog == null) {
            return;
        }

        // Reads the first (newest) phone entry of that number's outgoing calls.
        CallItem selectedCall = (CallItem) selectedCallLog.getPhoneList().get(0);

        // Calls of 10 or fewer are not priced or counted.
        callDuration = selectedCall.getDuration();
        if (callDuration > 10) { // 通话时长大于10秒
            computeCost();
            // The counter is read before it is incremented, so the feedback screen opens when the
            // stored count is 0, 5, 10 and so on.
            callFeedbackCount = AppSettings.getCallFeekback();
            AppSettings.setCallFeekback(callFeedbackCount + 1);
            // 每5次通话弹出一次反馈页
            if (callFeedbackCount % 5 == 0 && !isFinishing()) {
                Intent intent = new Intent(this, CallFeekback.class);

                // The cost text is cut to five characters. For example, a rate of 0.1 over 150
                // seconds bills 3 minutes, sums to 0.30000000000000004, and is shown as "0.300元".
                String formatMoney = (accumulatedCost + "");
                formatMoney = (formatMoney.length() > 5 ? formatMoney.substring(0, 5) : formatMoney) + "元";
                intent.putExtra("useMoney", formatMoney);
                intent.putExtra("useTime", callDuration + "秒");
                startActivity(intent);
            }
        }

    }

    // computeCost
    private void computeCost() {
        // Rounds seconds up to whole minutes: 120 seconds gives 2 and 121 seconds gives 3.
        if (callDuration % 60 == 0) {
            billedMinutes = callDuration / 60;
        } else {
            billedMinutes = (callDuration / 60) + 1;
        }

        // Adds the rate once per billed minute onto accumulatedCost, which starts from 0 for each
        // call. For example, 2 minutes at a rate of 0.1 gives about 0.2, and the float sum can carry
        // a long fractional tail.
        accumulatedCost = 0;
        double minute = 0;
        while (minute < billedMinutes) {
            accumulatedCost += ratePerMinute;
            minute++;
        }
        DebugLog.logInfo(billedMinutes + "==========" + ratePerMinute + "-="
                + accumulatedCost + "=-=" + callDuration);
    }

    /**
     * Returns defaultValue whenever parsing throws, including for null text; the parsed value is
     * not range-checked.
     */
    public static double parseDoubleOrDefault(String text, double defaultValue) {
        double value = defaultValue;
        try {
            value = Double.valueOf(text);
        } catch (Exception e) {

        }
        return value;

    }

}
