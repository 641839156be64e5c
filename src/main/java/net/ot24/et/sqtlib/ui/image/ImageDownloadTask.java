/*
 * Background task that downloads an image, saves it as a PNG in UserIconLoader's cache directory
 * and records its file name in AppSettings. A cancellable spinner dialog is shown before the work
 * and dismissed afterwards. The outcome travels through the static UserIconLoader.loaded flag
 * rather than the task result, which is always null. It is then reported to the callback on the
 * main thread.
 */
package net.ot24.et.sqtlib.ui.image;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.ExceptionUtils;

public class ImageDownloadTask extends AsyncTask<Void, Void, String> {
	String url;
	DownloadCallback listener;
	String fileName;
	private ProgressDialog progressDialog;

	public ImageDownloadTask(String url, String fileName, DownloadCallback listener) {
		this.url = url;
		this.fileName = fileName;
		this.listener = listener;
	}

	@Override
	protected String doInBackground(Void... params) {
		Log.i("ImageDown------", "开始下载");
		// A null drawable means the download or decode failed.
		Drawable drawable = UserIconLoader.decodeDrawable(url);
		if (drawable != null) {
			File dfile = new File(UserIconLoader.cacheDir);
			Log.i("ImageDown------", "下载成功 保存图片");
			if (!dfile.exists()) {
				dfile.mkdirs();
			}
			File file = new File(UserIconLoader.cacheDir + "/" + fileName);
			// The file name comes from the caller, so a name such as ../x that resolves outside
			// the cache directory is treated as a failure.
			if (!isInCacheDir(file)) {
				UserIconLoader.loaded = false;
				return null;
			}
			FileOutputStream out;
			try {
				out = new FileOutputStream(file);
				// Assumes a BitmapDrawable. PNG is lossless, so the quality value 90 has no
				// effect.
				if (out != null) {
					((BitmapDrawable) drawable).getBitmap().compress(Bitmap.CompressFormat.PNG, 90, out);
					out.flush();
					out.close();
				}
			} catch (IOException e) {
				Log.i("ImageDown------", "保存失败");
				UserIconLoader.loaded = false;
				return null;
			}

			// The name is recorded only after the file was written without an IOException.
			AppSettings.setUserImageUrl(fileName);
			UserIconLoader.loaded = true;

		} else {
			UserIconLoader.loaded = false;
		}
		return null;
	}

	private static boolean isInCacheDir(File file) {
		try {
			// The trailing separator stops a sibling such as DownUserImage2 from passing the
			// prefix test.
			String base = new File(UserIconLoader.cacheDir).getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	protected void onPreExecute() {
		showProgress();
		super.onPreExecute();
	}
	@Override
	protected void onPostExecute(String result) {
		onDownloadResult(result);
	}
	/**
	 * Reads the flag set in doInBackground; on success the callback receives an empty string.
	 */
	protected void onDownloadResult(String result) {
		super.onPostExecute(result);
		dismissProgress();
		if(UserIconLoader.loaded){
			listener.onSuccess("");
		}else{
			listener.onFailed(UserIconLoader.appContext.getString(R.string.image_down_error));
		}
	}

	/**
	 * 显示进度条
	 */
	private void showProgress() {
		progressDialog = new ProgressDialog(UserIconLoader.appContext); 
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(UserIconLoader.appContext.getString(R.string.image_upage));
		// Back cancels the dialog, and through DownloadCancelListener the task as well; touching
		// outside the dialog does not.
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnCancelListener(new DownloadCancelListener(ImageDownloadTask.this));
		progressDialog.show();
	}

	/** 
	 * 取消进度条
	 */
	public void dismissProgress() {
		// A second call returns here, because the reference is cleared after the first dismiss.
		if (progressDialog == null) {
			return;
		}
		try {
			progressDialog.dismiss();
		} catch (Exception e) {
			ExceptionUtils.logIgnoredException(e);
		} finally {
			progressDialog = null;
		}
	}
}
