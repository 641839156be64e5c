/*
 * Broadcast receiver tied to the main activity for the "reg.success" action; register() and
 * unregister() are meant to be called in pairs on that activity, and onReceive matches the action
 * but its branch is empty.
 */
package net.ot24.et.sqtlib.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

class RegSuccessReceiver extends BroadcastReceiver {
    /**
     * 当前activity
     */
    final MainActivity activity;


    /**
     * 构造函数
     *
     * @param mainActivity 当前Activity对象
     */
    RegSuccessReceiver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * 注册广播接收者
     */
    public void register() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("reg.success");
        activity.registerReceiver(this, intentFilter);
    }

    /**
     * 注销广播接收者
     */
    public void unregister() {
        // Calling this without an earlier register() makes Android throw an
        // IllegalArgumentException.
        activity.unregisterReceiver(this);
    }

    /*
    * 广播接收者
    */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("reg.success")) {
        }
    }
}
