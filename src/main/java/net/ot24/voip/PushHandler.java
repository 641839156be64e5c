/*
 * Broadcast receiver that starts OnlineService on every broadcast it receives, unless the device
 * has no network or is roaming. The intent's contents are never read.
 */
package net.ot24.voip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.ot24.et.compression.NetworkUtils;

public class PushHandler extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.log("PushHandler", "receive push");

        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        if (NetworkUtils.isRoaming(context))
            return;

        LogUtil.log("PushHandler", "startService");
        Intent newIntent = new Intent(context, OnlineService.class);
        context.startService(newIntent);
    }
}
