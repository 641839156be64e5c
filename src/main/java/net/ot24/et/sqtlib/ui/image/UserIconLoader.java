package net.ot24.et.sqtlib.ui.image;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.DeviceUtils;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class UserIconLoader {

	/**
	 * Computed once when the class loads: package a.b gives /data/data/a.b/DownUserImage.
	 */
	public static String cacheDir = "/data/data/" + getAppPackage(DeviceUtils.getContext()) + "/" + "DownUserImage";

	public static boolean isLocalIcon(String url){
		return url != null && (url.toLowerCase().indexOf("EUseIcon://".toLowerCase()) == 0);
	}
	/**
	 * 获取包名
	 * 
	 * @param context
	 * @return
	 */
	public static String getAppPackage(Context context) {
		// Stays empty when the package lookup fails.
		String pkName = "";
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			pkName = packageInfo.packageName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return pkName;
	}

	//下载用户图片，本地已存在时直接回调
	static Context appContext;
	static  boolean loaded = false;
	public static void loadIcon(Context context, String userImagePathUrl, ImageCallback callback) {
		appContext = context;
		String userIconUrl = userImagePathUrl.substring(("EUseIcon://").length(), userImagePathUrl.length());
		String[] userIcon = userIconUrl.split(";");
		final String url = userIcon[0].replaceAll("http//", "http://");
		final String imageFileName = userIcon[1];
		Log.i("downimg", url + "=-=");

		File file = new File(cacheDir + "/" + imageFileName);
		// A file name resolving outside the cache directory is reported as an error without any
		// download.
		if (!isInCacheDir(file)) {
			callback.onError(context.getString(R.string.image_down_error));
			return;
		}
		// An existing file counts as loaded with no freshness check, and its name is still
		// recorded in AppSettings.
		if (file.exists()) {
			loaded = true;
			AppSettings.setUserImageUrl(imageFileName);
			Log.i("ImageDown------", "本地存在 不下载");
			callback.onLoaded();
		} else {
			new ImageDownloadTask(url, imageFileName, new ImageCallbackAdapter(callback)).execute();
		}
	}

	private static boolean isInCacheDir(File file) {
		try {
			String base = new File(cacheDir).getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	public static Drawable decodeDrawable(String url) {
		Drawable drawable = null;
		try {
			// Any exception, network failures included, leaves the result null.
			drawable = (BitmapDrawable) BitmapDrawable.createFromStream(openStream(url), "src");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return drawable;
	}

	/**
	 * 获取输入流
	 * 
	 * @param url
	 * @return
	 */
	private static InputStream openStream(String url) throws IOException {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpGet request = new HttpGet(url);
		HttpResponse response = httpClient.execute(request);
		return response.getEntity().getContent();
	}
}
