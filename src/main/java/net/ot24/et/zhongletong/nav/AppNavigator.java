/*
 * Supplies the app's Module singleton. Its lifecycle hooks open the login, registration and
 * advanced-settings screens. It names the main page and the call service, and builds the
 * call-screen intent. onRefresh resets the call-routing settings. Every screen launch goes through
 * launchActivity, which lets BaseRegistry pick the concrete screen class before starting it. The
 * main-page intent comes from SimpleMainActivity.createIntent, so it opens the dial tab showing
 * missed calls.
 */
package net.ot24.et.zhongletong.nav;

import android.content.Context;
import android.content.Intent;

import net.ot24.et.db.EtSetting;
import net.ot24.et.logic.call.service.CallBaseService;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.policy.Module;
import net.ot24.et.policy.NetworkPolicy;
import net.ot24.et.sqtlib.ui.call.CallActivity;
import net.ot24.et.sqtlib.ui.login.LoginActivity;
import net.ot24.et.sqtlib.ui.login.RegisterManuActivity;
import net.ot24.et.sqtlib.ui.setting.appset.HigherSettingActivity;
import net.ot24.et.ui.base.BaseRegistry;
import net.ot24.et.utils.DeviceUtils;
import net.ot24.et.zhongletong.R;
import net.ot24.et.zhongletong.ui.SimpleMainActivity;

public class AppNavigator extends Module{
    /**
     * Created eagerly when the class loads; with the constructor private, this is the only
     * instance.
     */
    public static AppNavigator instance = new AppNavigator();

    private AppNavigator(){
    }

    public static Module getInstance(){
        return instance;
    }
    //-------------普通 Activity 跳转 -----------------
    private Intent launchActivity(Context ctx,Class cls){
        // The registry swaps an SDK screen for the one MyApplication routes it to.
        Intent intent=BaseRegistry.getInstance().intentFor(cls);
        // DeviceUtils.getContext() is not necessarily an Activity, and Android requires this flag
        // to start an activity from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
        return intent;
    }

    @Override
    public void onInit() {
        launchActivity(DeviceUtils.getContext(), LoginActivity.class);
    }

    @Override
    public void onPrepare() {
        launchActivity(DeviceUtils.getContext(), RegisterManuActivity.class);
    }

    @Override
    public Intent createLaunchIntent() {
        // Only builds the intent that opens the call screen; the caller decides when it is used.
        Intent intent=new Intent(DeviceUtils.getContext(),CallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public void onRelease() {
        launchActivity(DeviceUtils.getContext(), HigherSettingActivity.class);
    }

    @Override
    public String getName() {
        return DeviceUtils.getContext().getString(R.string.app_name);
    }

    @Override
    public Intent createIntent(Context context) {
        return SimpleMainActivity.createIntent(context);
    }

    @Override
    public Class getPageClass() {
        return SimpleMainActivity.class;
    }

    @Override
    public Class getServiceClass() {
        return CallBaseService.class;
    }

    @Override
    public void onRefresh(){
        //重置选项信息
        EtSetting.setCallTactics(NetworkPolicy.noUse);

        // After the call tactic is set to noUse, this turns on the noUse-ignore flag and allows
        // PSTN calls, SIP-to-PSTN switching and automatic SIP-to-PSTN fallback.
        AppSettings.setCallNoUseIgnoreSetting(true);
        AppSettings.setCallCanUsePstn(true);
        AppSettings.setCallSipCanChangeToPstn(true);
        AppSettings.setCallAutoSipToPstn(true);
    }
}
