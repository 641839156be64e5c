/*
 * Static helpers built on one application context. setContext stores it and must run before any
 * method that uses it; the overloads taking a Context work without it. The network helpers sort
 * the active connection into NetType values. The rest read device identifiers, display size,
 * locale and traffic counters for reporting.
 */
package net.ot24.et.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Locale;

/**
 * The application context, and what the app reports about the device and its network.
 */
public class DeviceUtils {

	private static Context context;

	public static void setContext(Context ctx) {
		// Keeps the application context where there is one, so the static field holds no activity.
		context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
	}

	public static Context getContext() {
		return context;
	}

	public static NetType getNetworkType() {
		return getNetworkType(context);
	}

	/** The same for a given context: the push service's process never sets the one above. */
	public static NetType getNetworkType(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			// No network, or one still connecting, counts as disconnected.
			return NetType.NET_DIS;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return NetType.NET_WIFI;
		}
		// Only the subtypes listed here count as 2G; every other subtype, including LTE and
		// unknown, is reported as NET_3G.
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return NetType.NET_2G;
		default:
			return NetType.NET_3G;
		}
	}

	public static String getNetworkTypeName() {
		switch (getNetworkType()) {
		case NET_WIFI:
			return "wifi";
		case NET_3G:
			return "3g";
		case NET_2G:
			return "2g";
		default:
			// NET_DIS lands here as none.
			return "none";
		}
	}

	/** The extra information of the active network (the APN name on a mobile network). */
	public static String getNetworkExtraInfo(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// String.valueOf turns a null extra info into the text "null", while no network at all
		// gives the empty string.
		return info == null ? "" : String.valueOf(info.getExtraInfo());
	}

	/** Wi-Fi signal in maxLevel levels, from 0 to maxLevel - 1 (SignalStrengthMonitor's scale). */
	public static int getWifiSignalLevel(int maxLevel) {
		WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wm == null ? null : wm.getConnectionInfo();
		if (info == null) {
			// With no connection info the result is 0, the same as the weakest level.
			return 0;
		}
		// Buckets the RSSI into maxLevel levels: with maxLevel 5 the result runs from 0 to 4.
		return WifiManager.calculateSignalLevel(info.getRssi(), maxLevel);
	}

	public static String getUuid(Context ctx) {
		String id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	public static String getDeviceHash() {
		// Hex hash of manufacturer, model and ANDROID_ID. It stays the same while those do, but as
		// an int hash it can coincide between devices.
		return Integer.toHexString((Build.MANUFACTURER + Build.MODEL + getUuid(context)).hashCode());
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static String getPlatform() {
		return "android";
	}

	public static String getScreenResolution() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Width first, in pixels, as the metrics report them for the current orientation.
		return dm.widthPixels + "x" + dm.heightPixels;
	}

	public static String getMacAddress() {
		WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wm == null ? null : wm.getConnectionInfo();
		String mac = info == null ? null : info.getMacAddress();
		// The empty string when Wi-Fi info or its address is unavailable.
		return mac == null ? "" : mac;
	}

	public static String getLocale() {
		return Locale.getDefault().toString();
	}

	/** Bytes this app has received and sent since boot. */
	public static long getTrafficBytes() {
		int uid = context.getApplicationInfo().uid;
		// TrafficStats returns UNSUPPORTED (-1) for a counter it does not keep, and that value
		// enters the sum as it is.
		return TrafficStats.getUidRxBytes(uid) + TrafficStats.getUidTxBytes(uid);
	}

	/** UDP datagrams {received, sent} since boot, from /proc/net/snmp; this app's packets where that can't be read. */
	public static long[] getUdpStats() {
		try {
			BufferedReader reader = new BufferedReader(new FileReader("/proc/net/snmp"));
			try {
				// The file has two lines starting with Udp:, first the column names and then the
				// values, matched by position.
				String header = null, line;
				while ((line = reader.readLine()) != null) {
					if (line.startsWith("Udp:")) {
						if (header == null) {
							header = line;
						} else {
							String[] names = header.split("\\s+"), values = line.split("\\s+");
							long in = 0, out = 0;
							// Starts at 1 to skip the Udp: label and stops at the end of the
							// shorter line.
							for (int i = 1; i < names.length && i < values.length; i++) {
								// With names "Udp: InDatagrams NoPorts InErrors OutDatagrams" and
								// values "Udp: 120 3 0 80", this yields {120, 80}.
								if ("InDatagrams".equals(names[i])) in = Long.parseLong(values[i]);
								if ("OutDatagrams".equals(names[i])) out = Long.parseLong(values[i]);
							}
							return new long[] { in, out };
						}
					}
				}
			} finally {
				// Runs on every path, including the early return above.
				reader.close();
			}
		} catch (Exception e) {
			// falls through to the per-app counters
		}
		// Reached when the file cannot be read or parsed, or has no second Udp: line. The result
		// then counts this app's packets only, not all datagrams.
		int uid = context.getApplicationInfo().uid;
		return new long[] { TrafficStats.getUidRxPackets(uid), TrafficStats.getUidTxPackets(uid) };
	}
}
