/*
 * Starts an activity from the intent URI that follows the last EtJump= marker in a URL. It returns
 * true only when startActivity returns without throwing.
 */
package net.ot24.et.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class JumpHelper {
	
    /**
     * 
     * @param context Activity
     * @param url 含有 "EtJump=" 的字符串，其后为Intent的uri
     * @return false:无效
     */
	public static boolean startIntentFromUrl(final Context context, final String url) {
		DebugLog.logInfo(url);
		boolean result = false;
		if (url != null && url.lastIndexOf("EtJump=") >= 0) {
			String uri = url.substring(url.lastIndexOf("EtJump=")
					+ "EtJump=".length(), url.length());
			DebugLog.logInfo("uri:" + uri);
			try {
				Intent intent = Intent.getIntent(uri);
				// An explicit component is rebuilt under this app's package, keeping only its
				// class name, and setPackage limits resolution to this app.
				if (intent.getComponent() != null){
					intent.setComponent(new ComponentName(context.getPackageName(), intent.getComponent().getClassName()));
				}
				intent.setPackage(context.getPackageName());
				context.startActivity(intent);
				result = true;
			} catch (Exception e) {
				e.printStackTrace();
				result = false;
			}
		}
		return result;
	}
}
