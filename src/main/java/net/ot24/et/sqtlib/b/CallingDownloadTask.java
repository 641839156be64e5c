/*
 * Downloads a resource from a URL into the app's files directory as "calling", staging it in
 * "calling.tmp" and replacing the stored file in onPostExecute. doInBackground calls downloadFile,
 * which ensures the directory, opens the stream via openSource and checks isDownloadNeeded before
 * copying 4 KB chunks. The needDownload flag is shared by every step and decides whether the temp
 * file replaces the stored one. The finished URL is written to Settings under urlKey for the next
 * comparison.
 */
package net.ot24.et.sqtlib.b;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import net.ot24.et.db.Settings;
import net.ot24.et.compression.NetworkUtils;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.ExceptionUtils;
import net.ot24.et.utils.ObjectArray;
import net.ot24.et.utils.SimpleAsyncTask;

public class CallingDownloadTask extends SimpleAsyncTask<Void, String, Void> {
    /**
     * Holds the HTTP Content-Length when it was read (Wi-Fi or proxy path); otherwise it stays 0.
     */
    private long contentLength;
    private Context context;
    private String directory;
    public static String fileName = "calling";
    /**
     * Only ever changes from true to false; a false value skips both the copy and the replacement.
     */
    private boolean needDownload = true;
    private String tempFilePath;
    public static String tempFileName = "calling.tmp";
    private String url;
    public static String urlKey = "callingUrl";

    public CallingDownloadTask(Context context, String url) {
        this.context = context;
        this.url = url;
        this.directory = getFilesDirPath(context);
        this.tempFilePath = this.directory + File.separator + tempFileName;
    }

    public static String getFilePath(Context context2) {
        return getFilesDirPath(context2) + File.separator + fileName;
    }

    public static String getFilesDirPath(Context context2) {
        return context2.getFilesDir().getAbsolutePath();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Skips the download only when both the saved URL and the file length match. For example, if
     * the saved URL differs, the result is true even when the lengths are equal. When it returns
     * false, it also clears needDownload.
     */
    private boolean isDownloadNeeded() {
        boolean res = false;
        File file = new File(getFilePath(this.context));
        String urlIn = Settings.getString(urlKey, "");
        DebugLog.logInfo("url:  == " + urlIn + "url   == " + this.url);
        DebugLog.logInfo("length:" + file.length() + "url   == " + this.contentLength);
        if (!urlIn.equals(this.url) || this.contentLength != file.length()) {
            res = true;
        } else {
            DebugLog.logInfo("the  Calling source downloaded");
            this.needDownload = false;
        }
        return res;
    }

    private void downloadFile() throws IOException {
        DebugLog.logInfo("seefile path------>" + this.tempFilePath);
        ensureDirectory();
        InputStream binaryStream = openSource();
        // Opening the stream truncates any previous temp file before the need check runs.
        FileOutputStream oss = new FileOutputStream(this.tempFilePath);
        DebugLog.logInfo("seefiel path======>" + this.tempFilePath);
        long readBytes = 0;
        // The result depends on contentLength, which openSource has just set.
        boolean immediateFailure = isDownloadNeeded();
        byte[] chunk = new byte[4096];
        // Each pass writes at most 4096 bytes. Reading stops on a cleared flag or at the end of
        // the stream.
        while (immediateFailure) {
            if (!this.needDownload) {
                break;
            }
            int bytesRead = binaryStream.read(chunk);
            if (bytesRead <= 0) {
                break;
            }
            oss.write(chunk, 0, bytesRead);
            readBytes += bytesRead;
        }
        binaryStream.close();
        oss.close();
        // The URL is stored even if no bytes were copied.
        Settings.putString(urlKey, this.url);
        DebugLog.logInfo("seedown CallingSource  ok");
    }

    /**
     * If the directory is missing, only its last level is created, using mkdir.
     */
    private boolean ensureDirectory() {
        boolean mkdir;
        File file = new File(this.directory);
        if (file.exists()) {
            mkdir = true;
            DebugLog.logInfo("see==打印文件路径------>" + file);
        } else {
            DebugLog.logInfo("see==打印文件路径------> NO  " + file);
            mkdir = file.mkdir();
        }
        return mkdir;
    }

    private InputStream openSource() throws IOException {
        InputStream result = null;
        ConnectivityManager connectivityManager = (ConnectivityManager) this.context
                .getSystemService("connectivity");
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // The exact type name "WIFI" selects the direct connection below. Any other type, or no
        // active network, goes through the proxy check.
        if (info == null || !"WIFI".equals(info.getTypeName())) {
            String proxy = NetworkUtils.getProxy(context);
            if (proxy == null || proxy.length() <= 0) {
                // This direct path leaves contentLength unset.
                result = new URL(this.url).openStream();
            } else {
                ObjectArray<String> pair = buildProxyPair(proxy);
                HttpURLConnection httpURLConnection = openProxyConnection(pair.get(0), pair.get(1));
                DebugLog.logInfo("see   getContentLength  == >   " + this.contentLength);
                result = httpURLConnection.getInputStream();
            }
        } else {
            HttpURLConnection connection = (HttpURLConnection) new URL(this.url).openConnection();
            connection.setDoInput(true);
            // getContentLength opens the connection if needed, so it works before connect().
            this.contentLength = connection.getContentLength();
            checkContentLength(this.contentLength);
            DebugLog.logInfo("see   getContentLength  == >   " + this.contentLength);
            connection.connect();
            result = connection.getInputStream();
        }
        return result;
    }

    private ObjectArray<String> buildProxyPair(String proxy) throws MalformedURLException {
        String host = new URL(this.url).getHost();
        return new ObjectArray<>(new String[]{this.url.replace(host, proxy), host});
    }

    private HttpURLConnection openProxyConnection(String url, String host) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("X-Online-Host", host);
        connection.setDoInput(true);
        this.contentLength = connection.getContentLength();
        checkContentLength(this.contentLength);
        DebugLog.logInfo("see   getContentLength  == >   " + this.contentLength);
        connection.connect();
        return connection;
    }

    /**
     * Any length over 663464 bytes stops the download and keeps the existing file. A -1 length for
     * an unknown size does not.
     */
    private void checkContentLength(long contentLength) {
        DebugLog.logInfo("see   getContentLength  == >   " + contentLength);
        if (contentLength > 663464L) {
            this.needDownload = false;
        }
    }

    /**
     * Any failure is logged and swallowed; it clears needDownload, so the existing file is kept.
     */
    @Override
    public Void doInBackground(Void... params) {
        try {
            downloadFile();
            return null;
        } catch (Exception ex) {
            ExceptionUtils.logIgnoredException(ex);
            this.needDownload = false;
        }
        return null;
    }

    @Override
    public void onPostExecute(Void param) {
        // The flag is still true only after a full pass with no mismatch, oversize or exception.
        // The target is deleted first so the rename lands on a free path.
        if (this.needDownload) {
            File file = new File(getFilePath(this.context));
            if (file.exists()) {
                file.delete();
            }
            new File(this.tempFilePath).renameTo(new File(getFilePath(this.context)));
        }
    }
}
