/*
 * Static queries about the device's current connection: whether any network is available, whether
 * it is mobile or roaming, which keep-alive class a mobile network falls in, and the proxy of the
 * preferred APN. The mobile and roaming checks share activeNetwork(), so they return false when
 * there is no active network.
 */
package net.ot24.et.compression;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import net.ot24.et.utils.DeviceUtils;
import net.ot24.et.utils.NetType;

public class NetworkUtils {
	private static final Uri preferApnUri = Uri.parse("content://telephony/carriers/preferapn");

	//检查网络
	public static boolean isNetworkAvailable(Context ctx) {
	    ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo ni = cm.getActiveNetworkInfo();
	    return (ni != null && ni.isAvailable());
	}

	public static boolean isMobileNetwork(Context ctx) {
	    NetworkInfo ni = activeNetwork(ctx);
	    return ni != null && ni.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	public static boolean isRoaming(Context ctx) {
	    NetworkInfo ni = activeNetwork(ctx);
	    return ni != null && ni.isRoaming();
	}

	/** A 2G network, whose carriers drop idle connections soonest: keep-alives must be short. */
	public static boolean isShortKeepAliveNetwork(Context ctx) {
	    return isMobileNetwork(ctx) && DeviceUtils.getNetworkType(ctx) == NetType.NET_2G;
	}

	/** Any other mobile network: keep-alives of medium length. */
	public static boolean isMediumKeepAliveNetwork(Context ctx) {
	    // Both keep-alive checks are false when the device is not on a mobile network, and at most
	    // one of them is true at a time.
	    return isMobileNetwork(ctx) && DeviceUtils.getNetworkType(ctx) != NetType.NET_2G;
	}

	private static NetworkInfo activeNetwork(Context ctx) {
	    ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
	    return cm == null ? null : cm.getActiveNetworkInfo();
	}

	//检查代理
	public static String getProxy(Context ctx) {
	    String proxy = "";
	    Cursor cX = ctx.getContentResolver().query(preferApnUri, null, null, null, null);
	    if (cX != null) {
	        cX.moveToFirst();
	        if (!cX.isAfterLast())
	            proxy = cX.getString(cX.getColumnIndex("proxy"));
	        if (proxy == null)
	            proxy = "";
	    }
	    return proxy.trim();
	}

}
