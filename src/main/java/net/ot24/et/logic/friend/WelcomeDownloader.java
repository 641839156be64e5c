/*
 * Downloads the image on a background thread. It returns true only when the whole body was written
 * to the temp file and the rename into place succeeded.
 */
package net.ot24.et.logic.friend;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载推送下发的欢迎页图片，存到 getWelcomeFilePath，下次启动时欢迎页显示它。
 * 先写临时文件，下载完整才替换旧图。
 */
public class WelcomeDownloader extends AsyncTask<Void, Void, Boolean> {

	final Context context;
	final String url;

	public WelcomeDownloader(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	public static String getWelcomeFilePath(Context context) {
		return new File(context.getFilesDir(), "welcome.img").getAbsolutePath();
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		File file = new File(getWelcomeFilePath(context));
		File tmp = new File(file.getPath() + ".tmp");
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(60000);
			conn.setReadTimeout(60000);
			// Any status other than 200 returns false before the temp file is touched, and the old
			// image stays.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(tmp);
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
			} finally {
				// Both streams are closed even when a read throws. The exception then reaches the
				// catch, which deletes the temp file.
				out.close();
				in.close();
			}
			// A failed rename returns false, and the old image is left as it was.
			return tmp.renameTo(file);
		} catch (Exception e) {
			tmp.delete();
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
