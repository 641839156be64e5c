/*
 * Android service that owns one OnlineTracker and toggles it on start requests. The first start
 * creates and starts the tracker. Any later start while the service lives calls stop on the same
 * tracker without discarding it. Destroying the service stops and drops the tracker, and
 * START_NOT_STICKY means the system does not recreate the service after killing it.
 */
package net.ot24.voip;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class OnlineService extends Service {

    OnlineTracker helper = null;

    static void log(String s) {
        LogUtil.log("OnlineService", s);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        log("oncreate");
    }

    @Override
    public void onDestroy() {
        log("onDestroy");
        if (helper != null) {
            helper.stop();
        }
        helper = null;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStart(intent, startId);
        return START_NOT_STICKY;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        log("onStart");
        boolean isNew = initHelper();
        if (isNew) {
            helper.start();
        } else {
            helper.stop();
        }
    }

    boolean initHelper() {
        boolean isNew = false;
        if (helper == null) {
            isNew = true;
            helper = new OnlineTracker(this);
        }
        return isNew;
    }

    @Override
    public IBinder onBind(Intent intent) {
        log("onBind");
        return null;
    }

}
