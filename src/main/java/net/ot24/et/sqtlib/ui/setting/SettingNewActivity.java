/*
 * Builds the settings screen: a header with the user's id, phone, VIP badge and avatar, a weather
 * panel, and a grid menu whose entries depend on string-resource config flags and the channel id.
 * onCreate binds the views, builds the menu and wires the listeners. onResume reloads the avatar
 * from the icon cache, refreshes id, phone and VIP, and asks for weather. The small listener
 * classes in this package call back into handleUserIcon, loadWeather and onMenuItemClick.
 * parseWeather turns a weather JSON object into WeatherData and repaints the panel and the header
 * background.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.ot24.et.EtSdkManager;
import net.ot24.et.SdkConfig;
import net.ot24.et.db.EtSetting;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.request.WeatherRequest;
import net.ot24.et.logic.entity.SqtSettingItem;
import net.ot24.et.logic.entity.User;
import net.ot24.et.logic.entity.WeatherData;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.ExitHintActivity;
import net.ot24.et.sqtlib.ui.calllog.SettingAdapter;
import net.ot24.et.sqtlib.ui.calllog.ThemeColor;
import net.ot24.et.sqtlib.ui.calllog.WeatherType;
import net.ot24.et.sqtlib.ui.calllog.WeatherUtils;
import net.ot24.et.sqtlib.ui.image.UserIconLoader;
import net.ot24.et.sqtlib.ui.setting.account.BalanceActivity;
import net.ot24.et.sqtlib.ui.setting.account.Call12306Activity;
import net.ot24.et.sqtlib.ui.setting.account.MessageCenterActivity;
import net.ot24.et.sqtlib.ui.setting.account.PackageShopActivity;
import net.ot24.et.sqtlib.ui.setting.other.CallStatistics;
import net.ot24.et.sqtlib.ui.setting.other.ChargeAdvisoryActivity;
import net.ot24.et.sqtlib.ui.setting.other.MigrateActivity;
import net.ot24.et.sqtlib.ui.setting.other.RecommedTipActivity;
import net.ot24.et.sqtlib.ui.setting.other.TaskSouthActivity;
import net.ot24.et.sqtlib.ui.setting.other.UserImageActivity;
import net.ot24.et.sqtlib.ui.setting.other.WebLotteryActivity;
import net.ot24.et.sqtlib.ui.view.MyScrollView;
import net.ot24.et.ui.debug.DebugLogger;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.DeviceUtils;
import net.ot24.et.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingNewActivity extends ExitHintActivity {

    TextView newMsgRemindView;
    TextView titleView;
    LinearLayout titleRightLayout;
    Button titleRightButton;
    LinearLayout titleBackLayout;
    Button titleBackButton;
    public MyScrollView scrollView;
    private ImageView userBackground;
	private TextView userIdView = null;
	//VIP ICON
	private ImageView vipIcon = null;
	private TextView phoneView = null;
	private ImageView userIcon = null;
	// MENU GridView
	private GridView gridView = null;
	/**
	 * Self reference, passed as the Context to the WeatherUtils helpers in parseWeather.
	 */
	public SettingNewActivity activity = this;
	public Handler handler = new Handler();
	boolean flagA = true;
	boolean flagB = true;
	/**
	 * Null until parseWeather assigns it. loadWeather sends a request only while this is null, so
	 * the field also serves as the "already loaded" flag.
	 */
	private WeatherData weatherData = null;
	/**
	 * Built by buildMenuItems in the same order as the grid cells, so a grid position indexes
	 * directly into this list.
	 */
	private List<SqtSettingItem> menuItems;
	RelativeLayout weatherLayout;
    private TextView temperatureView;// 当前温度
    private TextView dateView;// 当前日期
    private TextView cityView;// 当前城市
    private ImageView weatherImage;// 当前天气
	/**
	 * Copied from SdkConfig.channelId each time the menu is built.
	 */
	private String channelId; // 渠道
	boolean flagC = true;

    /**
     * Must run right after setContentView and before any setup method, because those methods
     * dereference these fields.
     */
    public void initViews() {
    	newMsgRemindView = (TextView) findViewById(R.id.setting_new_msg_remind);
        titleView = (TextView) findViewById(R.id.setting_title);
        titleRightLayout = (LinearLayout) findViewById(R.id.setting_title_right_lyt);
        titleRightButton = (Button) findViewById(R.id.setting_title_right);
        titleBackLayout = (LinearLayout) findViewById(R.id.setting_title_back_lyt);
        titleBackButton = (Button) findViewById(R.id.setting_title_back);
        scrollView = (MyScrollView) findViewById(R.id.setting_listView);
        userBackground = (ImageView) findViewById(R.id.user_ImageView_bg);
		userIdView = (TextView) findViewById(R.id.setting_user_id);
		phoneView = (TextView) findViewById(R.id.setting_user_phone);
		userIcon = (ImageView) findViewById(R.id.setting_user_icon);
		gridView = (GridView) findViewById(R.id.setting_gridView);
		vipIcon = (ImageView) findViewById(R.id.setting_user_vip_icon);
		weatherLayout = (RelativeLayout) findViewById(R.id.setting_weather);
		temperatureView = (TextView) findViewById(R.id.weather_temperature);
		dateView = (TextView) findViewById(R.id.weather_date);
		cityView = (TextView) findViewById(R.id.weather_city);
		weatherImage = (ImageView) findViewById(R.id.weather_image);
		
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.activity_setting_new);
		// The order matters: setupMenu needs gridView, weatherLayout, userIcon, phoneView and
		// userIdView, and setupListeners needs the title views, so all of them must be bound
		// first.
		initViews();
		setupScrollView();
		setupMenu();
		setupListeners();
		
		// The migration prompt is checked only when the config_toMigrate string resource is
		// "true". The same flag adds the backup entry to the menu.
		if("true".equals(context.getString(R.string.config_toMigrate))){
			checkMigrate();
		}
	}
	
	/**
	 * 功能：检测是否点击了手动迁移
	 */
	private void checkMigrate(){
    	// The manual-migration confirm dialog is shown only when the stored migrate flag is
    	// exactly "1".
    	if (StringUtils.isEqual(AppSettings.getMigrate(), "1")) {
        	EtSdkManager.dialogManager.showPage(0, new DialogHelper(context,false)
              .setTitle(getString(R.string.setting_migrate))
              .setMessage(getString(R.string.setting_ti))
              .showConfirm(new MigrateDialogCallback(this)));
        	// The flag is cleared right after the dialog is queued, so the dialog appears once per
        	// setting of the flag, whatever the user answers.
        	AppSettings.setMigrate("");
        } 
	}
	
	private void setupScrollView() {
		scrollView.startFling(17, 0.0068, 0.3);
		scrollView.setScrollDirections(false, true);
	}
	
	
	private void setupListeners() {
		titleView.setText(getString(R.string.setting_more));
		titleBackLayout.setOnClickListener(new SettingNewFeedbackClickListener(this));
		titleBackButton.setText(getString(R.string.setting_v_feedback));
		titleBackButton.setBackgroundResource(R.drawable.refesh);
		// The back layout and its inner button get separate listener objects, so a tap on either
		// area is handled.
		titleBackButton.setOnClickListener(new SettingNewFeedbackAltClickListener(this));
		titleRightLayout.setOnClickListener(new SettingNewMoreAppClickListener(this));
		titleRightButton.setText("");
		titleRightButton.setOnClickListener(new SettingNewMoreAppAltClickListener(this));
	}
	
	/**
	 * Fills menuItems in display order. Each item's third argument is a type number that
	 * onMenuItemClick switches on. Types are fixed per feature, not per position: balance 0,
	 * messages 1, gift 2, recharge info 3, shop 4, software trial 5, web lottery 6, migrate 7,
	 * 12306 8, call statistics 9.
	 */
	private void buildMenuItems() {
		menuItems = new ArrayList<SqtSettingItem>();
		this.channelId = SdkConfig.channelId;
		menuItems.add(new SqtSettingItem(getString(R.string.setting_balance), R.drawable.setting_new_balance_bg, 0)); // 账户余额
		// An optional entry is added only when its config string resource equals "true". When one
		// is left out, every later item moves one grid cell earlier.
		if("true".equals(context.getString(R.string.config_message))){
			menuItems.add(new SqtSettingItem(getString(R.string.setting_message), R.drawable.setting_new_msgcenter_bg, 1)); // 公告（消息中心）
		}
		menuItems.add(new SqtSettingItem(getString(R.string.setting_information), R.drawable.setting_new_information_bg, 3)); // 充值资讯
		menuItems.add(new SqtSettingItem(getString(R.string.setting_package), R.drawable.setting_new_sqtshop_bg, 4)); // 商城（大流量商城）
		menuItems.add(new SqtSettingItem(getString(R.string.setting_weblottery), R.drawable.setting_new_lottery_bg, 6)); // 网购（网购一元）
		// The software-trial entry appears only when the channel is neither "3" nor "29".
		if ((!StringUtils.isEqual(this.channelId, "3")) && (!StringUtils.isEqual(this.channelId, "29"))) {
			menuItems.add(new SqtSettingItem(getString(R.string.setting_appuse), R.drawable.setting_new_mwall_bg, 5)); // 软件试用（积分墙）
		}
		menuItems.add(new SqtSettingItem(getString(R.string.setting_gift), R.drawable.setting_new_gift_bg, 2)); // 分享有礼（邀请好友）
		if("true".equals(context.getString(R.string.config_toMigrate))){
				menuItems.add(new SqtSettingItem(getString(R.string.setting_migrate), R.drawable.setting_new_migrate_bg, 7)); // 手机备份 (手动迁移)
		}
		if ("true".equals(context
				.getString(R.string.config_call12306))) {
			menuItems.add(new SqtSettingItem(
					getString(R.string.call12306_title), R.drawable.icon12306,8)); // 12306购票助手
		}
		if("true".equals(context.getString(R.string.config_callCount))){
				menuItems.add(new SqtSettingItem(
						getString(R.string.call_estimates_tools), R.drawable.setting_call_count_bg,9)); // 费用统计 
		}
	}
	
	private void setupMenu() {
		buildMenuItems();
		SettingAdapter adapter = new SettingAdapter(getApplicationContext(), menuItems);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new GridItemClickListener(this));
		weatherLayout.setOnClickListener(new WeatherClickListener(this));
		// 8 is View.GONE, so the weather panel starts hidden and takes no space. showWeather fills
		// the panel's views without changing this visibility.
		weatherLayout.setVisibility(8);
		// Avatar and phone taps both lead to handleUserIcon; the user id view gets a listener of
		// its own.
		userIcon.setOnClickListener(new AvatarClickListener(this));
		phoneView.setOnClickListener(new PhoneClickListener(this));
		userIdView.setOnClickListener(new SettingNewRefreshClickListener(this));
	}
	
	/**
	 * When the user is not logged in, this starts manual registration. When logged in, it logs
	 * sqt090 and opens UserImageActivity with a plain startActivity, so unlike launchActivity no
	 * request code is used.
	 */
	final void handleUserIcon() {
		if(User.isNoLogin(context) ){
			User.registerManu(context);
		}else{
			EtSdkManager.deviceInfoProvider.logEvent(this, "sqt090");
			startActivity(new Intent(this, UserImageActivity.class));
		}
	}
	
	final void loadWeather() {
		// A request goes out only while no weather has been parsed. After that, calls from
		// onResume or from a panel tap do nothing for the life of this activity instance.
		if (weatherData == null) {
			// The phone of the stored User is sent with the request, and the response is handed to
			// SettingNewDataCallback.
			new WeatherRequest(context, User.getFromDB().getPhone(), false).start(new SettingNewDataCallback(this));
		}
	}
	
    /**
     * Reads country, province, city, current temperature, forecast date and unit from the top
     * level, and code, highest and lowest from day1 to day4. A missing key throws JSONException
     * before weatherData is touched.
     */
    void parseWeather(JSONObject json) {
        try {
            String currentCountry = json.getString("country");// 当前国家
            String currentProvince = json.getString("province");// 当前省份
            String currentCity = json.getString("city");// 当前城市
            String nowTemperature = json.getString("now");// 当前气温
            String day = json.getString("day");// 预报时间
            String unit = json.getString("unit");// 当前温度单位

            JSONObject day1 = json.getJSONObject("day1");
            String currentWeather = day1.getString("code");// 天气状况
            String maxTemp1 = day1.getString("highest");// 当日温度最大值
            String minTemp1 = day1.getString("lowest");// 当日温度最小值

            JSONObject day2 = json.getJSONObject("day2");
            String nextDayWeather = day2.getString("code");// 天气状况
            String maxTemp2 = day2.getString("highest");// 当日温度最大值
            String minTemp2 = day2.getString("lowest");// 当日温度最小值

            JSONObject day3 = json.getJSONObject("day3");
            String nextNextDayWeather = day3.getString("code");// 天气状况
            String maxTemp3 = day3.getString("highest");// 当日温度最大值
            String minTemp3 = day3.getString("lowest");// 当日温度最小值

            JSONObject day4 = json.getJSONObject("day4");
            String day4Weather = day4.getString("code");// 天气状况
            String maxTemp4 = day4.getString("highest");// 当日温度最大值
            String minTemp4 = day4.getString("lowest");// 当日温度最小值

            // From this assignment on, weatherData is non-null. loadWeather will not request again
            // even if a later parse in this block throws and showWeather is never reached.
            this.weatherData = new WeatherData();

            weatherData.lang = DeviceUtils.getLocale();
            weatherData.country = currentCountry;
            weatherData.province = currentProvince;
            weatherData.city = currentCity;

            // The current temperature is the value followed by the unit; for example, now "12"
            // with unit "°C" gives "12°C".
            weatherData.todayNowTemperature = nowTemperature + unit;
            weatherData.todayCode = Integer.parseInt(currentWeather);
            weatherData.todayCodeStr = WeatherUtils.getDayName(activity, weatherData.todayCode);
            // Today's range puts the lowest value first and keeps the unit on both ends: lowest
            // "3", highest "10" and unit "°C" give "3°C~10°C". The following three days use a bare
            // degree sign instead, for example "3°~10°".
            weatherData.todayTemperature = minTemp1 + unit + "~" + maxTemp1
                    + unit;
            weatherData.todayTime = day;
            // The last argument is the offset in days from the forecast date: 0 for today, and 1
            // to 3 for day2 to day4.
            weatherData.todayWeek = WeatherUtils.getWeekName(activity, WeatherType.type1, day, 0);
            weatherData.todayDayText = WeatherUtils.getDayText(activity, day, 0);

            weatherData.recently1Code = Integer.parseInt(nextDayWeather);
            weatherData.recently1CodeStr = WeatherUtils.getDayName(activity, weatherData.recently1Code);
            weatherData.recently1Temperature = minTemp2 + "°~" + maxTemp2
                    + "°";
            weatherData.recently1Week = WeatherUtils.getWeekName(activity, WeatherType.type2, day, 1);
            weatherData.recently1DayText = WeatherUtils.getDayText(activity, day, 1);

            weatherData.recently2Code = Integer.parseInt(nextNextDayWeather);
            weatherData.recently2CodeStr = WeatherUtils.getDayName(activity, weatherData.recently2Code);
            weatherData.recently2Temperature = minTemp3 + "°~" + maxTemp3
                    + "°";
            weatherData.recently2Week = WeatherUtils.getWeekName(activity, WeatherType.type2, day, 2);
            weatherData.recently2DayText = WeatherUtils.getDayText(activity, day, 2);

            weatherData.recently3Code = Integer.parseInt(day4Weather);
            weatherData.recently3CodeStr = WeatherUtils.getDayName(activity, weatherData.recently3Code);
            weatherData.recently3Temperature = minTemp4 + "°~" + maxTemp4
                    + "°";
            weatherData.recently3Week = WeatherUtils.getWeekName(activity, WeatherType.type2, day, 3);
            weatherData.recently3DayText = WeatherUtils.getDayText(activity, day, 3);

            weatherData.checktime = new Date();// 检查天气的时间

            // The panel is repainted only after every field is filled. An exception above skips
            // both this call and the log line.
            showWeather(weatherData);
			
			DebugLog.logInfo("weatherData = "+weatherData);
        } catch (NumberFormatException e) {
        	// A weather code that is not a number ends up here, and the panel keeps whatever it
        	// showed before.
        	DebugLog.logInfo(getString(R.string.error_num));
        } catch (ParseException e) {
        	// One of the calls in the try block declares ParseException; it is only logged, with
        	// the date error message.
        	DebugLog.logInfo(getString(R.string.error_date));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

	/**
	 * Fills the date, temperature, city and white-theme icon from the parsed data, then chooses
	 * the header background from today's weather code.
	 */
	private void showWeather(WeatherData twData) {
        // 更新显示界面
        dateView.setText(formatDate(twData.todayTime));
        temperatureView.setText(twData.todayNowTemperature);
        cityView.setText(twData.city);
        weatherImage.setImageResource(WeatherUtils.getWeatherIcon(ThemeColor.white, twData.todayCode));
        // 更新显示数据
        setUserBackground(twData.todayCode);
    }
	
	private String formatDate(String dateString) {
	    String todayDate = null;
        // Turns a "yyyy-MM-dd" forecast date into "MM/dd". If parsing fails, today's date in the
        // same "MM/dd" form is shown instead.
        java.text.SimpleDateFormat simpleJsonDateFormat = new java.text.SimpleDateFormat(
                "yyyy-MM-dd");
        try {
            java.util.Date date = simpleJsonDateFormat.parse(dateString);
            todayDate = DateFormat.format("MM/dd", date).toString();
        } catch (ParseException e) {
            e.printStackTrace();
            todayDate = DateFormat.format("MM/dd", new Date()).toString();
        }
        return todayDate;
    }

    /**
     * Maps today's weather code to a header background. Codes 1 to 3 give user_bg, 5 gives
     * user_bg_6, 4 and 6 to 11 give user_bg_3, 12 to 16 give user_bg_4, and 17 to 22 give
     * user_bg_5. Anything else, such as 0, a negative code or 23 and up, falls back to user_bg.
     */
    private void setUserBackground(int code2) {
        if (code2 == 1) {
            userBackground.setImageResource(R.drawable.user_bg);
        } else if (code2 == 2 || code2 == 3) {
            userBackground.setImageResource(R.drawable.user_bg);
        } else if (code2 == 5) {
            userBackground.setImageResource(R.drawable.user_bg_6);
        } else if (code2 > 3 && code2 < 12) {
            userBackground.setImageResource(R.drawable.user_bg_3);
        } else if (code2 > 11 && code2 < 17) {
            userBackground.setImageResource(R.drawable.user_bg_4);
        } else if (code2 > 16 && code2 < 23) {
            userBackground.setImageResource(R.drawable.user_bg_5);
        } else {
            userBackground.setImageResource(R.drawable.user_bg);
        }
    }
    
	/**
	 * position is the grid index; the switch uses the item's type, not the position.
	 */
	final void onMenuItemClick(int position) {
		// Example: when config_message is not "true", grid position 1 holds the recharge info
		// item, whose type 3 opens ChargeAdvisoryActivity. A type with no case does nothing.
		switch (menuItems.get(position).getmType()) {
			case 0:
	            // Balance, gift, web lottery, 12306 and statistics need a login. A logged-out user
	            // gets a toast hint and is sent to login instead of the page.
	            if (User.isNoLogin(context) ) {
					DebugLog.toastResource(getApplicationContext(), R.string.user_logining);
					User.login(context);
				} else {
					launchActivity(this, BalanceActivity.class);
				}
	            // This event is logged even when the user was sent to login instead of the balance
	            // page.
	            EtSdkManager.deviceInfoProvider.logEvent(this, "sqt047"); // 账户余额
				break;
			case 1:
				launchActivity(this, MessageCenterActivity.class);
	            EtSdkManager.deviceInfoProvider.logEvent(this, "sqt048"); // 我的消息
				break;
			case 2:
				if (User.isNoLogin(context) ) {
					DebugLog.toastResource(getApplicationContext(), R.string.user_logining_recommend);
					User.login(context);
				} else {
					launchActivity(this, RecommedTipActivity.class);
				}
	            EtSdkManager.deviceInfoProvider.logEvent(this, "sqt056"); // 推荐有礼
				break;
			case 3:
				launchActivity(this, ChargeAdvisoryActivity.class);
	            EtSdkManager.deviceInfoProvider.logEvent(this, "sqt060"); // 充值资讯
				break;
			case 4:
				// Shop, web lottery and migrate open with a plain startActivity; the other pages
				// go through launchActivity with request code 1.
				startActivity(new Intent(this, PackageShopActivity.class));
				EtSdkManager.deviceInfoProvider.logEvent(this, "sqt068"); // 大流量商城
				break;
			case 5:
				// Software trial, like migrate, logs no event.
				launchActivity(this, TaskSouthActivity.class); // 软件试用（任务墙）
				break;
			case 6:
				if(User.isNoLogin(context) ){
					DebugLog.toastResource(getApplicationContext(), R.string.user_logining_weblottery);
					User.login(context);
				}else{
					startActivity(new Intent(this, WebLotteryActivity.class)); // 网购一元
				}
	            EtSdkManager.deviceInfoProvider.logEvent(this, "sqt057"); // 网购一元
				break;
			case 7:
				startActivity(new Intent(this,MigrateActivity.class)); // 手动迁移
				break;
			case 8:
				 if (User.isNoLogin(context) ) {
						DebugLog.toastResource(getApplicationContext(), R.string.user_logining);
						User.login(context);
					} else {
						launchActivity(this, Call12306Activity.class);
						// Unlike cases 0, 2 and 6, the event here is logged only when the page
						// actually opens.
						EtSdkManager.deviceInfoProvider.logEvent(this, "CALL12306"); // 12306
					}
				break;
			case 9:
				if (User.isNoLogin(context) ) {
					DebugLog.toastResource(getApplicationContext(), R.string.user_logining);
					User.login(context);
				} else {
					 // Two events are logged for each opening: sqt098 before the launch and
					 // CALLCOUNT after it.
					 EtSdkManager.deviceInfoProvider.logEvent(this, "sqt098");
					 launchActivity(this, CallStatistics.class);
					 EtSdkManager.deviceInfoProvider.logEvent(this, "CALLCOUNT"); // 费用统计
				}
				break;
		}
	}
	
	public void refreshUserInfo() {
		showUserId();
		showPhoneAndVip();
    }
	
    void showUserId() {
        TextView userId = (TextView) findViewById(R.id.setting_user_id);
        String userId2 = EtSetting.getUid();
        // A non-empty uid shows the ID label and the uid in black. An empty uid shows the empty
        // label with a trailing space and leaves the text colour unchanged.
        if (userId2.length() != 0) {
            userId.setText(getString(R.string.setting_ID) + " " + userId2);
            userId.setTextColor(getResources().getColor(R.color.black));
        } else {
            userId.setText(getString(R.string.setting_ID_empty) + " ");
        }
    }

    void launchActivity(Context context, Class<?> activityClass) {
        // Every page opened this way uses request code 1, so that code alone cannot tell which
        // page returned a result.
        startActivityForResult(new Intent(context, activityClass), 1);
    }
    
    void showPhoneAndVip() {
    	String phoneStr = "";
    	String vip = "";
        // Phone and VIP are read from the stored User only when the uid in AppSettings is longer
        // than two characters. Otherwise both stay empty and the "no phone" label is shown.
        if (AppSettings.getUid().length() > 2) {
	  		 User user = User.getFromDB();
	  		 phoneStr= user.getPhone();
	  		 vip = user.getVip();
       }

       // A phone number of two characters or fewer is treated as absent.
       if (phoneStr != null && phoneStr.length() > 2) {
            phoneView.setText(getString(R.string.setting_phone_number) + " " + phoneStr);
       } else {
       		phoneView.setText(getString(R.string.setting_phone_number_empty));
       }
       // A vip of "0" hides the badge, "1" to "3" show the level badge, and "-1" to "-3" show the
       // matching failure badge. An empty vip or any other value leaves the badge as it was.
       if (StringUtils.isNotEmpty(vip)) {
		 if (StringUtils.isEqual(vip, "0")) {
			vipIcon.setVisibility(View.GONE);
		 }
		 if (StringUtils.isEqual(vip, "1")) {
			vipIcon.setBackgroundResource(R.drawable.level_vip1);
			vipIcon.setVisibility(View.VISIBLE);
		 }
		 if (StringUtils.isEqual(vip, "2")) {
			vipIcon.setBackgroundResource(R.drawable.level_vip2);
			vipIcon.setVisibility(View.VISIBLE);
		 }
		 if (StringUtils.isEqual(vip, "3")) {
			vipIcon.setBackgroundResource(R.drawable.level_vip3);
			vipIcon.setVisibility(View.VISIBLE);
		 }
		 if (StringUtils.isEqual(vip, "-1")) {
			vipIcon.setBackgroundResource(R.drawable.level_vip1_failure);
			vipIcon.setVisibility(View.VISIBLE);
		 }
		 if (StringUtils.isEqual(vip, "-2")) {
			vipIcon.setBackgroundResource(R.drawable.level_vip2_failure);
			vipIcon.setVisibility(View.VISIBLE);
		 }
		 if (StringUtils.isEqual(vip, "-3")) {
			vipIcon.setBackgroundResource(R.drawable.level_vip3_failure);
			vipIcon.setVisibility(View.VISIBLE);
		 }
	  }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        Log.i("imageview ", AppSettings.getUserImageUrl()
                + "============");
        if (userIcon != null) {
            // The avatar is reloaded on every resume, so a changed picture shows on return. The
            // cached file path is cacheDir, "/" and the stored image url. The balloon placeholder
            // is used when no url is stored, when the file is missing, or when it cannot be
            // decoded.
            if (AppSettings.getUserImageUrl().length() > 0) {
                if (new File(UserIconLoader.cacheDir + "/"
                        + AppSettings.getUserImageUrl()).exists()) {
                    // Clears any earlier placeholder background before the decoded bitmap is set.
                    userIcon.setBackgroundResource(0);
                    Bitmap bitmap = BitmapFactory.decodeFile(UserIconLoader.cacheDir
                                    + "/"
                                    + AppSettings.getUserImageUrl());
                    if (bitmap != null) {
                        userIcon.setImageBitmap(bitmap);
                    } else {
                        userIcon.setBackgroundResource(R.drawable.user_balloon);
                    }
                } else {
                    userIcon.setImageBitmap(null);
                    userIcon.setBackgroundResource(R.drawable.user_balloon);
                }
            } else {
                userIcon.setImageBitmap(null);
                userIcon.setBackgroundResource(R.drawable.user_balloon);
            }
        }
        
        // Header text is refreshed on every resume as well; loadWeather stops requesting once
        // weather has been parsed.
        refreshUserInfo();
        loadWeather();
                
        DebugLogger.getInstance().appendLine(getString(R.string.main_tab_item_more));
      
    }
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
}
