/*
 * Sends every log call to the FileLogger. When the SDK's debug channel equals SdkConfig.channelId,
 * the line is also timestamped and kept in memory, in a capped list per channel plus a combined
 * list. It is appended to a per-channel file on external or internal storage and passed to the
 * registered LogCallback. getLogText and clear read and reset the in-memory lists, and logTraffic
 * feeds the Flow channel from TrafficStats. All state is static.
 */
package net.ot24.et.log;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.ot24.et.EtApplication;
import net.ot24.et.EtSdkManager;
import net.ot24.et.SdkConfig;
import net.ot24.et.contact.BuildVersion;
import net.ot24.et.utils.DeviceUtils;
import net.ot24.et.utils.FileUtils;
import net.ot24.et.utils.ResourceIds;

public class LogWriter {
    /**
     * Combined history of all channels, capped at 1000 lines by trimList.
     */
    static List<String> allLogs = new ArrayList<String>();
    /**
     * One list per LogChannel, indexed by ordinal and capped at 500 lines each; the static block
     * below fills the array.
     */
    static List<String> channelLogs[] = new ArrayList[LogChannel.values().length];
    /**
     * Null until log or logTraffic first computes it, then cached for the life of the process.
     */
    static Boolean debugEnabled;

    static {
        for (int i = 0; i < LogChannel.values().length; i++) {
            channelLogs[i] = new ArrayList<String>();
        }
    }

    /**
     * Single listener: setListener replaces any previous one, and null stops the callbacks.
     */
    static LogCallback listener = null;

    public static void setListener(LogCallback callback) {
        listener = callback;
    }

    public static void log(LogChannel channel, String text) {
	    // Picks the LogType with the channel's ordinal. LogType lists Http through Call in the
	    // same order as LogChannel, so reordering either enum changes which type gets recorded.
	    // AppInfo and Err are never produced here.
	    EtSdkManager.fileLogger.log(LogType.values()[channel.ordinal()], text);
        if (debugEnabled == null) {
            debugEnabled = EtSdkManager.getDebugChannel().equals(SdkConfig.channelId);
        }
        if (debugEnabled) {
	        String ts = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            String txt = ts + "\n" + text;
            channelLogs[channel.ordinal()].add(txt);
            // When external storage is mounted, the line goes to a file under a hidden folder
            // there; otherwise it goes to the app's private files.
            if (isSdCardMounted()) {
                //sdcard
                writeToExternal(channel.name(), txt + "\n\n");

            } else {
                //internal
                writeInternal(channel.name(), txt + "\n\n");
            }
            allLogs.add(txt);
            // Each call adds at most one line per list, so removing one entry keeps every list at
            // its cap.
            for (List<String> logs : channelLogs) {
                trimList(logs, 500);
            }
            trimList(allLogs, 1000);
            if (listener != null) {
                listener.onLog(channel, txt);
            }
        }
    }

    private static void writeToExternal(String channel, String text) {
        File path = Environment.getExternalStorageDirectory();
        // Falls back to DeviceUtils' context when the EtApplication singleton isn't set.
        Context context = EtApplication.getInstance()==null? DeviceUtils.getContext():EtApplication.getInstance();

        String folder = "."+context.getPackageName();
        // Example: channel Sip of package a.b is appended to the external root under .a.b/Sip.
        File file = new File(path.getAbsoluteFile() + File.separator + folder + File.separator + channel);
        try {
            FileUtils.writeText(file, true, text);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getLogText(LogChannel channel) {
        StringBuffer sb = new StringBuffer();
        // A null channel selects the combined list. Each line is followed by a blank line, as in
        // the files.
        for (String line : (channel == null ? allLogs : channelLogs[channel.ordinal()])) {
            sb.append(line);
            sb.append("\n\n");
        }
        return sb.toString();
    }

    public static void clear(LogChannel channel) {
        // Null clears the combined list and every channel list. A single channel leaves the
        // combined list untouched.
        if (channel == null) {
            allLogs.clear();
            for (List<String> logs : channelLogs) {
                logs.clear();
            }
        } else {
            channelLogs[channel.ordinal()].clear();
        }
    }


    /**
     * 记录通信流量统计信息
     */
    @TargetApi(8)
    public static void logTraffic(Context ctx) {
        long rcv = 0;
        long snd = 0;
        // Computed here as well when log has not run yet.
        if (debugEnabled == null) {
            debugEnabled = EtSdkManager.getDebugChannel().equals(SdkConfig.channelId);
        }
        if (debugEnabled) {
            int uid = getUid(ctx);
            // Below API 8, both counters stay 0.
            if (BuildVersion.getSdkInt() >= android.os.Build.VERSION_CODES.FROYO) {
                rcv = TrafficStats.getUidRxBytes(uid);
                snd = TrafficStats.getUidTxBytes(uid);
            }
            String msg = "Uid : " + uid + "\n";
            // Uses integer division, so 2500 bytes prints as 2500b (2K).
            msg += DeviceUtils.getContext().getString(ResourceIds.getStringId("logdebug_yes")) + rcv + "b" + "   (" + rcv / 1024 + "K)\n";
            msg += DeviceUtils.getContext().getString(ResourceIds.getStringId("logdebug_send")) + snd + "b" + "   (" + snd / 1024 + "K)\n";
            LogWriter.log(LogChannel.Flow, msg);
        }
    }

    /**
     * 获取applicationInfo中的uid数据
     */
    public static int getUid(Context context) {
        int uid = 0;
        PackageManager pm = context.getPackageManager();
        ApplicationInfo ai = null;
        try {
            // If the package is not found, the exception is printed and uid stays 0.
            ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }
        if (ai != null) {
            uid = ai.uid;
        }
        return uid;
    }

    private static void trimList(List<String> lines, int len) {
        if (lines.size() > len) {
            // Drops only the oldest line per call.
            lines.remove(0);
        }
    }

    /**
     * 判断SDCard是否存在 [当没有外挂SD卡时，内置ROM也被识别为存在sd卡]
     */
    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }


    /**
     * Writes text to internal storage in a file
     *
     * @param file the file name
     * @param text the string to store
     */
    private static void writeInternal(String file, String text) {
        OutputStream fout = null;
        try {
            // MODE_APPEND appends to an app-private file named after the channel, creating it if
            // absent.
            fout = DeviceUtils.getContext().openFileOutput(file, Context.MODE_APPEND);
            fout.write(text.getBytes(Charset.defaultCharset()));
            fout.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
