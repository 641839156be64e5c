/*
 * Configures a calling SDK when the application starts, but only in the app's main process. It
 * builds a map from SDK screen classes to this app's own screen classes. It then initializes the
 * SDK, attaches a navigation callback, a message handler, a device-info provider and a contact
 * provider, and registers the screen map. Finally it sets the call services and turns off the PSTN
 * call panel setting.
 */
package net.ot24.et.zhongletong;

import java.util.HashMap;
import java.util.Map;

import net.ot24.et.EtApplication;
import net.ot24.et.EtSdkManager;
import net.ot24.et.contact.ContactManager;
import net.ot24.et.db.DB;
import net.ot24.et.logic.call.manager.CallManager;
import net.ot24.et.logic.call.manager.StorageMode;
import net.ot24.et.logic.call.service.control.CallController;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.log.LogManager;
import net.ot24.et.sqtlib.ui.MainActivity;
import net.ot24.et.sqtlib.ui.login.LoginActivity;
import net.ot24.et.sqtlib.ui.login.RegisterManuActivity;
import net.ot24.et.sqtlib.ui.login.RegisterVerifyActivity;
import net.ot24.et.sqtlib.ui.recharge.ChargeEntryActivity;
import net.ot24.et.sqtlib.ui.setting.SettingActivity;
import net.ot24.et.sqtlib.ui.setting.account.BalanceActivity;
import net.ot24.et.sqtlib.ui.setting.more.AboutUsActivity;
import net.ot24.et.sqtlib.ui.setting.more.MoreAppActivity;
import net.ot24.et.zhongletong.nav.AppNavigator;
import net.ot24.et.zhongletong.ui.SimpleMainActivity;
import net.ot24.et.zhongletong.ui.login.SimpleLoginActivity;
import net.ot24.et.zhongletong.ui.login.SimpleRegisterManuActivity;
import net.ot24.et.zhongletong.ui.login.SimpleRegisterVerifyActivity;
import net.ot24.et.zhongletong.ui.recharge.SimpleChargeEntryActivity;
import net.ot24.et.zhongletong.ui.setting.SimpleSettingActivity;
import net.ot24.et.zhongletong.ui.setting.account.SimpleBalanceActivity;
import net.ot24.et.zhongletong.ui.setting.more.SimpleAboutUsActivity;
import net.ot24.et.zhongletong.ui.setting.more.SimpleMoreAppActivity;

public class MyApplication extends EtApplication {

    @Override
    public void onCreate() {
        // Android creates an Application instance for each process the app runs in, so this method
        // can run more than once; the base setup here runs in every process.
        super.onCreate();
        //只在主进程中初始化
        if (getPackageName().equals(getCurrentProcessName(this))){

            // The map is typed with raw Class keys and Object values, so it accepts entries of any
            // type without a compile-time check that each value is a replacement activity class.
            Map<Class, Object> activityMap = new HashMap<Class, Object>();
            //用本应用的界面替换SDK默认界面
            activityMap.put(SettingActivity.class, SimpleSettingActivity.class);
            activityMap.put(MainActivity.class, SimpleMainActivity.class);
            activityMap.put(MoreAppActivity.class, SimpleMoreAppActivity.class);
            activityMap.put(ChargeEntryActivity.class, SimpleChargeEntryActivity.class);
            activityMap.put(AboutUsActivity.class, SimpleAboutUsActivity.class);
            activityMap.put(BalanceActivity.class, SimpleBalanceActivity.class);
            activityMap.put(RegisterManuActivity.class, SimpleRegisterManuActivity.class);
            activityMap.put(LoginActivity.class, SimpleLoginActivity.class);
            activityMap.put(RegisterVerifyActivity.class, SimpleRegisterVerifyActivity.class);

            // The SDK is initialized before any provider is attached to it or any screen is
            // registered.
            EtSdkManager.init(this);
            // AppNavigator is a shared singleton, so every SDK callback goes to the same navigator
            // instance.
            EtSdkManager.setSdkCallback(AppNavigator.getInstance());
            EtSdkManager.setMessageHandler(DB.getInstance(this, 46, null));
            EtSdkManager.setDeviceInfoProvider(new LogManager(this));
            EtSdkManager.setContactProvider(ContactManager.getInstance(this, -1));
            // The screen map is registered only after init and after all providers are set.
            EtSdkManager.registerServices(activityMap);
            // Calls are handled by a fresh CallController and logged to the system call log.
            CallManager.setCallServices(new CallController(), StorageMode.system);
            // This is applied last, so it runs only after call services are configured.
            AppSettings.setPstnCallShowPanel(false);
        }
    }

}
