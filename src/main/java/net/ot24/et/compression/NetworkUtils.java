package net.ot24.et.compression;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class NetworkUtils {
	private static final Uri preferApnUri = Uri.parse("content://telephony/carriers/preferapn");

	//检查网络
	public static boolean isNetworkAvailable(Context ctx) {
	    ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo ni = cm.getActiveNetworkInfo();
	    return (ni != null && ni.isAvailable());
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
