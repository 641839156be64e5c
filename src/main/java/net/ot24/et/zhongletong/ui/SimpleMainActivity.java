/*
 * Hosts the app's main screen: a slide tab host with dial, contact, recharge and setting tabs,
 * each an embedded activity. On creation it builds the tabs and registers when no uid is stored.
 * It then either runs the first-start guide or logs in automatically, applies the launch intent's
 * "what" extra and schedules an update prompt. The dial tab's indicator doubles as a dial-pad
 * switch: DialTouchListener and TabChangeListener call toggleDialPad, which reads dialState, and
 * applyVisibility records the new state and redraws that indicator. reset and close show and hide
 * the dial panel's call and contact buttons.
 */
package net.ot24.et.zhongletong.ui;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.db.Settings;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.logic.call.manager.CallManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.request.AutoLoginTask;
import net.ot24.et.logic.friend.ErrorMessages;
import net.ot24.et.logic.friend.RegisterManager;
import net.ot24.et.sqtlib.ui.call.DialActivity;
import net.ot24.et.sqtlib.ui.call.CallLogFilter;
import net.ot24.et.sqtlib.ui.contact.ContactActivity;
import net.ot24.et.sqtlib.ui.MainActivity;
import net.ot24.et.sqtlib.ui.guide.GuideManager;
import net.ot24.et.sqtlib.ui.login.RegisterManuActivity;
import net.ot24.et.sqtlib.ui.nav.Navigator;
import net.ot24.et.sqtlib.ui.nav.Tab;
import net.ot24.et.sqtlib.ui.nav.Visibility;
import net.ot24.et.sqtlib.ui.view.MainSlideHost;
import net.ot24.et.ui.base.ActivityStack;
import net.ot24.et.ui.base.EtIntent;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.StringUtils;
import net.ot24.et.zhongletong.R;
import net.ot24.et.zhongletong.ui.recharge.ChargeNewActivity;
import net.ot24.et.zhongletong.ui.setting.SimpleSettingActivity;

public class SimpleMainActivity extends MainActivity implements Navigator
{

    /**
     * Checked by showUpdateDialog; while this is false, no update prompt is shown.
     */
    public static boolean updateTipEnabled = true;

    public boolean ready = true;

    MainSlideHost slideHost;// TabHost

    LinearLayout dialContainer;

    RelativeLayout dialPadButton;

    ImageView dialIcon;// 拨号键盘按钮的图标

    TextView dialLabel;// 拨号键盘按钮的标签文字

    ImageView tabIcon;

    /**
     * Created along with the activity on the main thread, so the runnables posted to it, such as
     * UpdateCheckRunnable, run there too.
     */
    Handler handler = new Handler();

    // dial 由于是 spec 的触摸处理，所以加入该属性用来记录Dial的显示状态
    private Visibility dialState = Visibility.SHOW;

    private ContentObserver contentObserver = null;

    /**
     * 生命周期
     */

    public void initViews()
    {
        // Runs after setContentView in onCreate, because before that findViewById would return
        // null.
        slideHost = (MainSlideHost) findViewById(android.R.id.tabhost);
        dialContainer = (LinearLayout) findViewById(R.id.call_contact_button);
        dialPadButton = (RelativeLayout) findViewById(R.id.call_to_button);// 拨号按钮
        // dialIcon and dialLabel come from the activity layout; applyVisibility works instead on
        // same-named locals taken from the dial tab's indicator.
        dialIcon = (ImageView)findViewById(R.id.button_call_to_button);// 拨号按钮图标
        dialLabel = (TextView)findViewById(R.id.label);// 拨号按钮标签文字
        tabIcon = (ImageView) findViewById(R.id.button_add);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        CallManager.attachActivity(this);
        setContentView(R.layout.tabs_et);

        // Views must be found before setupTabs runs, since it uses slideHost.
        initViews();

        setupTabs();

        // Register when no uid is stored yet
        ensureLogin();

        // A resource flag chooses the start path: only the exact string "true" allows the guide,
        // and even then showGuideOrLogin shows it just once.
        String isguide = context.getString(R.string.except_appstart_isguide);
        if ("true".equals(isguide))
        {
            showGuideOrLogin();
        }
        else
        {
            // Check login
            autoLogin();
        }

        // Passes the launch intent through the same handler as later intents; it has to come after
        // setupTabs, because handleIntent switches tabs and reaches the DIAL activity.
        onNewIntent(getIntent());

        checkVersion();

        // A new user starts with the number shown; a choice the user stored is kept.
        if (Settings.getString("showNum", "").length() == 0) {
            AppSettings.setShowNum("1");
        }

    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * 根据 intent 中的 "what" 切换到对应的标签页
     */
    private void handleIntent(Intent intent)
    {
        // A missing extra gives null, which matches no branch, so the current tab stays.
        String what = intent.getStringExtra("what");
        DebugLog.logInfo(what);
        if ("1".equals(what))
        {
            // Switching to DIAL first ensures its embedded activity exists before it is cast and
            // set to list missed calls.
            slideHost.setCurrentTabByTag(Tab.DIAL.name());
            ((DialActivity) getLocalActivityManager().getActivity(Tab.DIAL.name()))
                    .setCallLogType(CallLogFilter.CALL_LOG_SHOW_MISS);
            cancelNotifications(getMissCallIds());
        }
        else if ("contact".equals(what))
        {
            slideHost.setCurrentTabByTag(Tab.CONTACT.name());
        }
        else if ("recharge".equals(what))
        {
            slideHost.setCurrentTabByTag(Tab.RECHARGE.name());

        }
        else if ("setting".equals(what))
        {
            slideHost.setCurrentTabByTag(Tab.SETTING.name());
        }
    }

    public static Intent createIntent(Context context)
    {
        Intent mainIntent = new Intent(context, SimpleMainActivity.class);
        // With what=1, handleIntent opens the dial tab showing the missed-call log;
        // AppNavigator.createIntent returns this intent.
        mainIntent.putExtra("what", "1");
        return mainIntent;
    }

    /**
     * 取得未接来电的id
     */
    private String[] getMissCallIds()
    {
        String missCallIds = Settings.getString("missCallIds", "");
        // Ids are stored separated by semicolons. Example: "12;15;" gives {"12","15"}, since split
        // drops trailing empty strings. An empty setting gives one empty entry, which fails to
        // parse and is skipped.
        String[] ids = missCallIds.split(";");
        DebugLog.logValues(ids.length);
        return ids;
    }

    /**
     * 取消通知
     */
    private void cancelNotifications(String[] ids)
    {
        NotificationManager mNotificationMgr = (NotificationManager) getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        for (String id : ids)
        {
            try
            {
                // Each entry is parsed as a notification id; an entry that is not an integer is
                // printed and skipped, and the loop goes on.
                mNotificationMgr.cancel(Integer.parseInt(id));
            }
            catch (NumberFormatException e)
            {
                e.printStackTrace();
            }
        }
        // 取消通知之后清空id
        Settings.putString("missCallIds", "");
    }

    @Override
    protected void onDestroy()
    {
        // Calls are hung up and device info flushed before the superclass tears the activity down.
        CallManager.hangUpCalls();
        EtSdkManager.deviceInfoProvider.flush();
        super.onDestroy();
    }

    /**
     * UI显示
     */

    // Show guide or login
    private void showGuideOrLogin()
    {
        // Show guide
        if (Boolean.valueOf(AppSettings.getShowGuide()))
        {
            showGuide();
            // Cleared right after starting, so the guide appears on one start only; autoLogin then
            // runs from GuideCompleteListener when the guide is destroyed.
            AppSettings.setShowGuide(false);
        }
        // Auto login
        else
        {
            autoLogin();
        }
    }

    private void showGuide()
    {
        // The key for page 0 is logged here directly when the guide starts.
        EtSdkManager.deviceInfoProvider.logEvent(SimpleMainActivity.this, "sqt002");
        AppSettings.getGuideStatic();
        // Both callbacks are registered before start, so page selections and the guide's end are
        // handled from the first page on.
        GuideManager.getInstance().setPageListener(new GuideListener(this));

        GuideManager.getInstance().setDestroyCallback(new GuideCompleteListener(this));

        GuideManager.getInstance().setDotSize(12);

        // One icon and one label give a single row, whose button selects page 1.
        int[] icons = new int[]{R.drawable.ic_launcher};
        int[] buttonLabels = new int[]{R.string.register_confirm};

        GuideManager.getInstance().start(context, new GuideAdapter(this,icons,
                buttonLabels),
                R.drawable.bg_guide_page_selected,
                R.drawable.bg_guide_page_unselected);
    }

    protected void recordGuideStep(int from, String key)
    {
        // Only forward progress is stored and logged. Example: with 1 stored, selecting page 2
        // stores 2 and logs its key; going back to page 1 then does nothing.
        if (from > AppSettings.getGuideStatic())
        {

            AppSettings.setGuideStatic(from);
            EtSdkManager.deviceInfoProvider.logEvent(SimpleMainActivity.this, key);
        }
    }

    final void autoLogin()
    {
        String uid = AppSettings.getUid();

        // A uid needs at least two characters to try auto-login; an empty or one-character uid
        // opens registration. Example: "7" opens RegisterManuActivity.
        if (!StringUtils.isEmpty(uid) && uid.length() >= 2)
        {
            // Errors come back to LoginCallbackImpl, which may clear the uid and offer
            // registration or login.
            new AutoLoginTask(SimpleMainActivity.this).start(new LoginCallbackImpl(this));
        }
        else
        {
            startActivity(new Intent(SimpleMainActivity.this,
                    RegisterManuActivity.class));
        }
    }

    void setupTabs()
    {
        // A TabHost must get its LocalActivityManager before any tab whose content is an activity
        // intent is added.
        slideHost.setup(getLocalActivityManager());

        // The add order fixes each indicator's index: DIAL 0, CONTACT 1, RECHARGE 2, SETTING 3.
        // applyVisibility relies on index 0 and setTabWidgetVisibility on index 3, so reordering
        // changes what they touch.
        addTab(Tab.DIAL.name(), getString(R.string.dial_tab_dial),
                R.drawable.tab_phone, DialActivity.class);
        addTab(Tab.CONTACT.name(), getString(R.string.dial_tab_contact),
                R.drawable.tab_contact, ContactActivity.class);
        addTab(Tab.RECHARGE.name(), getString(R.string.dial_tab_recharge),
                R.drawable.tab_recharge, ChargeNewActivity.class);
        addTab(Tab.SETTING.name(), getString(R.string.dial_tab_setting),
                R.drawable.tab_settings, SimpleSettingActivity.class);

        // Selecting DIAL starts its embedded activity; the lookup below expects the dial activity
        // to exist by then.
        slideHost.setCurrentTabByTag(Tab.DIAL.name());
        DialActivity dialActivity = ActivityStack.getInstance().getActivity(
                DialActivity.class);
        dialActivity.showDialPad();

        // Set last, so the initial DIAL selection fires no analytics event and no dial toggle.
        slideHost.setOnTabChangedListener(new TabChangeListener(this));
    }

    void addTab(String tag, String labelId, int tubiao,
                Class<?> type)
    {
        slideHost = (MainSlideHost) findViewById(android.R.id.tabhost);
        Intent intent = new EtIntent(this, type);

        TabHost.TabSpec spec = slideHost.newTabSpec(tag);

        View tabIndicator = LayoutInflater.from(this).inflate(
                R.layout.item_tab_host, null);
        TextView label = (TextView) tabIndicator.findViewById(R.id.label);
        label.setText(labelId);

        ImageView icon = (ImageView) tabIndicator.findViewById(R.id.button_call_to_button);
        icon.setImageResource(tubiao);

        // Only the DIAL indicator gets the touch handler that toggles the dial pad.
        if (tag.equals(Tab.DIAL.name()))
        {
            setupDialTouch(tabIndicator, icon, label);
        }


        spec.setIndicator(tabIndicator);
        spec.setContent(intent);
        slideHost.addTab(spec);
    }

    private void setupDialTouch(View tabIndicator, ImageView icon, TextView label)
    {
        DialTouchListener listener = new DialTouchListener(this);
        // One listener goes on the indicator and both of its children, so a press on any part of
        // the indicator reaches it.
        tabIndicator.setOnTouchListener(listener);
        icon.setOnTouchListener(listener);
        label.setOnTouchListener(listener);
    }

    // Switch for states of dial button
    final void toggleDialPad()
    {
        DialActivity dialActivity = ActivityStack.getInstance().getActivity(DialActivity.class);
        DebugLog.logInfo("changeDialShowState");
        if (dialActivity != null)
        {

            // Any state other than SHOW, including OTHER after a tab switch, shows the pad, while
            // SHOW hides it; dialState changes only through applyVisibility.
            if (dialState != Visibility.SHOW)
            {
                dialActivity.showDialPad();
                DebugLog.logInfo("changeDialShowState  DIAL_PAD_SHOW");
            }
            else
            {
                DebugLog.logInfo("changeDialShowState  hideDialPad");
                dialActivity.hideDialPad();
            }
        }
    }

    // 切换Dial的显示状态
    @Override
    public void applyVisibility(Visibility visibility)
    {
        // Stored first so the next toggleDialPad sees it. The views below belong to the DIAL tab
        // indicator at index 0, not to the dialIcon and dialLabel fields.
        dialState = visibility;
        TextView dialLabel = (TextView) slideHost.getTabWidget().getChildAt(0)
                .findViewById(R.id.label);
        ImageView dialIcon = (ImageView) slideHost.getTabWidget().getChildAt(0)
                .findViewById(R.id.button_call_to_button);
        switch (visibility)
        {
            // SHOW, HIDE and OTHER each set their own icon and label; any other value still
            // records the state but leaves the indicator unchanged.
            case SHOW:
                dialIcon.setImageDrawable(getResources()
                        .getDrawable(R.drawable.ic_dial_9));
                dialLabel.setText(getString(R.string.dial));
                break;
            case HIDE:
                dialIcon.setImageDrawable(getResources()
                        .getDrawable(R.drawable.ic_dial_back));
                dialLabel.setText(getString(R.string.dial_back));
                break;
            case OTHER:
                dialIcon.setImageDrawable(getResources()
                        .getDrawable(R.drawable.tab_phone_normal));
                dialLabel.setText(getString(R.string.dial_tab_dial));
                break;
            default:
                break;
        }

    }

    @Override
    public void selectTab(Tab tab)
    {
        slideHost.setCurrentTabByTag(tab.name());
    }

    /**
     * Show the call and contact buttons on the dial panel
     */
    @Override
    public void reset()
    {
        // Every call installs fresh click listeners on the call and contact buttons.
        dialContainer.setVisibility(View.VISIBLE);

        setDialClickListener();
        setupContactEntry();
        DebugLog.logInfo("showDialContactBtns");
    }

    private void setDialClickListener()
    {

        dialPadButton.setOnClickListener(new DialButtonClickListener(this));
    }

    // Setup of contact button on dial panel
    public void setupContactEntry()
    {
        // These are the activity-layout views found in initViews, not the tab indicator's.
        dialIcon.setImageResource(R.drawable.tab_contact);
        dialLabel.setText(R.string.contact);

        // Hides the SETTING indicator while the panel buttons show, and close restores it;
        // INVISIBLE keeps its space, so the other tabs do not move.
        setTabWidgetVisibility(View.INVISIBLE);

        findViewById(R.id.button_contact).setOnClickListener(new ContactButtonClickListener(this));
    }

    private void setTabWidgetVisibility(int visibility)
    {
        // Index 3 is the SETTING indicator because of the add order in setupTabs; with fewer tabs
        // getChildAt returns null and nothing changes.
        final View tabWidget = slideHost.getTabWidget().getChildAt(3);
        if (tabWidget != null)
        {
            tabWidget.setVisibility(visibility);
        }
    }

    /**
     * Hide buttons on dial panel
     */
    @Override
    public void close()
    {
        dialContainer.setVisibility(View.INVISIBLE);
        setTabWidgetVisibility(View.VISIBLE);
        DebugLog.logInfo("hideDialContactBtns");
    }

    /**
     * 注册检查
     */

    private void ensureLogin()
    {
        // Registration starts only when no uid is stored; start is called before init.
        if (StringUtils.isEmpty(AppSettings.getUid()))
        {
            RegisterManager.start(this);
            RegisterManager.init(this, null);
        }
    }

    /**
     * 版本检查
     */

    void checkVersion()
    {
        String appVer = AppSettings.getOnlineAppVer();

        // When the online version equals the built-in 1.0.4, nothing happens and the attempt
        // counter is left as it is.
        if (!StringUtils.isEqual(appVer, "1.0.4"))
        {
            if (StringUtils.isNotEmpty(appVer))
            {
                appVer.split(".");
            }

            if (StringUtils.isNotEmpty("1.0.4"))
            {
                "1.0.4".split(".");
            }
            // AppVerTime counts the launches that scheduled the prompt. Example: counts 0, 1 and 2
            // become 1, 2 and 3, each posting the dialog; at 3 the URL and hint are cleared, so
            // later prompts find no URL.
            int time = AppSettings.getAppVerTime();
            if (time >= 3)
            {
                AppSettings.setAppUrl("");
                AppSettings.setAppHint("");
            }
            else
            {
                time++;
                AppSettings.setAppVerTime(time);

                // UpdateCheckRunnable calls showUpdateDialog on this handler's thread after two
                // seconds.
                handler.postDelayed(new UpdateCheckRunnable(this), 2 * 1000);
            }
        }
    }

    /**
     * 版本更新提示
     */
    void showUpdateDialog()
    {
        final String url = AppSettings.getAppUrl();

        // An empty URL, as after three prompts or a confirmed update, shows nothing.
        if (!StringUtils.isEmpty(url))
        {
            String hint = AppSettings.getAppHint();
            if (StringUtils.isEmpty(hint))
            {
                hint = "有最新的版本，是否更新？";
            }

            // The post is delayed and may run after finish, so isFinishing keeps a dialog off a
            // closing activity.
            if (updateTipEnabled && !isFinishing())
            {
                // UpdateConfirmListener receives the URL and opens it on confirm.
                EtSdkManager.dialogManager
                        .showPage(TrackingEvent.MainActivity_ShowUpdateTip.ordinal(),
                                new DialogHelper(context, false)
                                        .setTitle(ErrorMessages
                                                .getMessage("-100"))
                                        .setMessage(hint)
                                        .showConfirm(new UpdateConfirmListener(
                                                this, url)));
            }
        }
    }

}
