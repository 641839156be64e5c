/*
 * Starts and stops PushService through intents. Each start carries an integer "start_from" extra
 * of 1, 2 or 3, so the service can tell which entry point was used. startWithParams packs the five
 * connection strings into a PushProfile and passes it to startWithProfile, which sends it
 * serialized under the "profile" key. setEnabled(false) sends PushSupervisor's cancel command
 * before it stops the service.
 */
package net.ot24.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 启动器，用此对象启动推送服务。
 */
public class PushLauncher {

    /**
     * Each argument overwrites the matching field. The profile's topics array stays null until
     * refreshTopics runs on it.
     */
    public static void startWithParams(Context context, String host,
            String user, String pwd, String token, String topic) {
        final PushProfile profile = new PushProfile();
        profile.host = host;
        profile.user = user;
        profile.password = pwd;
        profile.token = token;
        profile.topic = topic;
        startWithProfile(context, profile);
    }

    static void startWithProfile(Context context, PushProfile profile) {
        final Intent intent = new Intent(context, PushService.class);
        intent.putExtra("start_from", 1);
        final Bundle bundle = new Bundle();
        bundle.putSerializable("profile", profile);
        intent.putExtras(bundle);
        context.startService(intent);
    }

    public static void startService(Context context) {
        final Intent intent = new Intent(context, PushService.class);
        intent.putExtra("start_from", 2);
        context.startService(intent);
    }

    public static void setEnabled(Context context, boolean enabled) {
        if (enabled) {
            final Intent intent = new Intent(context, PushService.class);
            intent.putExtra("start_from", 3);
            context.startService(intent);
        } else {
            // Cancel goes out first and the service is stopped second. Enabling only starts the
            // service and sends nothing to PushSupervisor.
            PushSupervisor.sendCancelCommand(context);
            context.stopService(new Intent(context, PushService.class));
        }
    }
}
