/*
 * Wraps one private SharedPreferences file, "ipcall_main_prefer", behind static typed getters and
 * putters. init must run before any other call, because every accessor dereferences the shared
 * prefer field. Each accessor rejects a null or empty key through Preconditions, then brackets the
 * preference access between strictModeBegin and strictModeEnd. Putters commit each change on its
 * own before returning.
 */
package net.ot24.et.db;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import net.ot24.et.utils.StringUtils;
import net.ot24.et.utils.Preconditions;

/**
 * 系统信息存储中心
 */

@TargetApi(9)
public final class Settings {

    /**
     * Shared by every caller and assigned once by init. Until then it is null, and any get or put
     * throws NullPointerException.
     */
    static SharedPreferences prefer = null;

    /**
     * Package-private and empty, since all state and behaviour are static.
     */
    Settings() {

    }

    public static void init(Context cx) {
        // Only the first init takes effect; later calls with another Context keep the existing
        // preferences object.
        if (prefer == null) {
            prefer = cx.getSharedPreferences("ipcall_main_prefer", Context.MODE_PRIVATE);
        }
    }

    /**
     * Receives whatever strictModeBegin returned. With both bodies empty, the thread policy is
     * never changed.
     */
    private static void strictModeEnd(StrictMode.ThreadPolicy policy) {
    }

    private static StrictMode.ThreadPolicy strictModeBegin() {
        return null;
    }

    /**
     * 取得一个存储的值
     *
     * @param key          key值
     * @param defaultValue 默认值
     */
    public static String getString(String key, String defaultValue) {
        Preconditions.checkArgument(StringUtils.isNotEmpty(key), "key is nullOrEmpty");
        // Every accessor follows the same begin-read-end order, so the policy captured here is the
        // one handed back to strictModeEnd.
        StrictMode.ThreadPolicy old = strictModeBegin();
        // Returns defaultValue when the key is absent, including a null default.
        String rs = prefer.getString(key, defaultValue);
        strictModeEnd(old);
        return rs;
    }

    /**
     * 取得一个存储的值
     *
     * @param key          key值
     * @param defaultValue 默认值
     */
    public static int getInt(String key, int defaultValue) {
        Preconditions.checkArgument(StringUtils.isNotEmpty(key), "key is nullOrEmpty");
        StrictMode.ThreadPolicy old = strictModeBegin();
        int rs = prefer.getInt(key, defaultValue);
        strictModeEnd(old);
        return rs;
    }

    /**
     * 取得一个存储的值
     *
     * @param key          key值
     * @param defaultValue 默认值
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        Preconditions.checkArgument(StringUtils.isNotEmpty(key), "key is nullOrEmpty");
        StrictMode.ThreadPolicy old = strictModeBegin();
        boolean rs = prefer.getBoolean(key, defaultValue);
        strictModeEnd(old);
        return rs;
    }

    /**
     * 取得一个存储的值
     *
     * @param key          key值
     * @param defaultValue 默认值
     */
    public static long getLong(String key, long defaultValue) {
        Preconditions.checkArgument(StringUtils.isNotEmpty(key), "key is nullOrEmpty");
        StrictMode.ThreadPolicy old = strictModeBegin();
        long rs = prefer.getLong(key, defaultValue);
        strictModeEnd(old);
        return rs;
    }


    /**
     * 保存一个字符串的值
     */
    public static void putString(String key, String value) {
        Preconditions.checkArgument(StringUtils.isNotEmpty(key), "key is nullOrEmpty");
        // Only the String putter checks its value, because the other putters take primitives that
        // cannot be null.
        Preconditions.checkArgument(value != null, "value == null");
        StrictMode.ThreadPolicy old = strictModeBegin();
        // commit writes synchronously, so each putter blocks the calling thread until the
        // preference file is written.
        prefer.edit().putString(key, value).commit();
        strictModeEnd(old);
    }

    public static void putInt(String key, int value) {
        Preconditions.checkArgument(StringUtils.isNotEmpty(key), "key is nullOrEmpty");
        StrictMode.ThreadPolicy old = strictModeBegin();
        // Each putter opens a new editor and commits just one key, so a group of puts becomes
        // several separate disk writes.
        prefer.edit().putInt(key, value).commit();
        strictModeEnd(old);
    }


    public static void putBoolean(String key, boolean value) {
        Preconditions.checkArgument(StringUtils.isNotEmpty(key), "key is nullOrEmpty");
        StrictMode.ThreadPolicy old = strictModeBegin();
        prefer.edit().putBoolean(key, value).commit();
        strictModeEnd(old);
    }

    public static void putLong(String key, long value) {
        Preconditions.checkArgument(StringUtils.isNotEmpty(key), "key is nullOrEmpty");
        StrictMode.ThreadPolicy old = strictModeBegin();
        prefer.edit().putLong(key, value).commit();
        strictModeEnd(old);
    }
}
