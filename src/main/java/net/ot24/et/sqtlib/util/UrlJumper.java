package net.ot24.et.sqtlib.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import net.ot24.et.utils.StringUtils;
import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.login.RegisterManuActivity;
import net.ot24.et.sqtlib.ui.setting.account.PackageShopActivity;
import net.ot24.et.sqtlib.ui.setting.other.ChargeAdvisoryActivity;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.DeviceUtils;

@SuppressLint("DefaultLocale")
public class UrlJumper {
    public static boolean handleUrl(String url, Context context) {
        boolean handled = true;
        if (StringUtils.isNotEmpty(url) && url.toLowerCase().indexOf("ejump") == 0) {
            if ("EJump://activity.prefer".equalsIgnoreCase(url)) {
                context.startActivity(new Intent(context,
                        ChargeAdvisoryActivity.class));
            } else if ("EJump://activity.pay".equalsIgnoreCase(url)) {
                // The container activity class is read from EtSdkManager at call time; the "what"
                // extra selects which screen it shows.
                Intent mIntent = new Intent(context,
                        EtSdkManager.getContainerActivity());
                mIntent.putExtra("what", "activity.pay");
                context.startActivity(mIntent);
            } else if ("EJump://activity.persional".equalsIgnoreCase(url)) {
                Intent mIntent = new Intent(context,
                        EtSdkManager.getContainerActivity());
                mIntent.putExtra("what", "activity.persional");
                context.startActivity(mIntent);
            } else if ("EJump://activity.task".equalsIgnoreCase(url)) {
                Intent mIntent = new Intent(context,
                        EtSdkManager.getContainerActivity());
                mIntent.putExtra("what", "activity.task");
                context.startActivity(mIntent);
            } else if ("EJump://activity.registed".equalsIgnoreCase(url)) {
                Intent mIntent = new Intent(context,
                        RegisterManuActivity.class);
                mIntent.putExtra("what", "activity.task");
                context.startActivity(mIntent);
            } else if ("EJump://activity.dial".equalsIgnoreCase(url)) {
                Intent mIntent = new Intent(context,
                        EtSdkManager.getContainerActivity());
                mIntent.putExtra("what", "dial");
                context.startActivity(mIntent);
            } else if ("EJump://activity.shop".equalsIgnoreCase(url)) {
                // An analytics event is logged before the shop opens with its type set to billing.
                EtSdkManager.deviceInfoProvider.logEvent(context, "sqt092");
                Intent mIntent = new Intent(context,
                        PackageShopActivity.class);
                mIntent.putExtra("type", "billing");
                context.startActivity(mIntent);
            } else {
                // An unrecognised ejump link still returns true after the error toast, so callers
                // do not fall back to loading it themselves.
                DebugLog.toastShort(DeviceUtils.getContext(),
                        DeviceUtils.getContext().getString(R.string.task_error));
            }
        } else {
            handled = false;
        }
        return handled;
    }
}
