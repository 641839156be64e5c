/*
 * Downloads a resource from a URL into the app's files directory as "balance", writing to a temp
 * file first and swapping it in during onPostExecute. doInBackground runs downloadFile, which
 * opens the stream with openSource (through a proxy off Wi-Fi when one is set, otherwise
 * directly), asks isDownloadNeeded whether the stored URL and file length already match, and
 * copies 4 KB chunks. The shared needDownload flag tells onPostExecute whether to replace the
 * stored file; a match, an oversized length or an exception clears it. The URL is saved in
 * Settings under urlKey so the next run can compare against it.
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

public class BalanceDownloadTask extends SimpleAsyncTask<Void, String, Void> {
    /**
     * Filled from the HTTP Content-Length only on the Wi-Fi and proxy paths; on the plain
     * openStream path it keeps its initial 0.
     */
    private long contentLength;
    private Context context;
    private String directory;
    public static String fileName = "balance";
    /**
     * Starts true and is only ever set to false; once false, the copy loop stops and onPostExecute
     * leaves the stored file alone.
     */
    private boolean needDownload = true;
    private String tempFilePath;
    public static String tempFileName = "balance.tmp";
    private String url;
    public static String urlKey = "balanceUrl";

    public BalanceDownloadTask(Context context, String url) {
        this.context = context;
        this.url = url;
        this.directory = getFilesDirPath(context);
        // The temp file sits in the same directory as the final file, so onPostExecute only has to
        // rename it.
        this.tempFilePath = this.directory + File.separator + tempFileName;
    }

    public static String getFilePath(Context context) {
        return getFilesDirPath(context) + File.separator + fileName;
    }

    public static String getFilesDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Returns true when the URL saved by the last finished download differs from this one, or when
     * contentLength differs from the file on disk. For example, with the same URL, contentLength
     * 1200 and a 1200-byte file, it returns false and clears needDownload. A missing file has
     * length 0, so it matches only when contentLength is also 0.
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
            DebugLog.logInfo("the  balance source downloaded");
            this.needDownload = false;
        }
        return res;
    }

    private void downloadFile() throws IOException {
        DebugLog.logInfo("seefile path------>" + this.tempFilePath);
        ensureDirectory();
        InputStream binaryStream = openSource();
        // The temp file is created or truncated here, before the need check, so it exists even
        // when nothing is copied.
        FileOutputStream oss = new FileOutputStream(this.tempFilePath);
        DebugLog.logInfo("seefiel path======>" + this.tempFilePath);
        long readBytes = 0;
        // This check must come after openSource, because openSource is where contentLength is
        // read.
        boolean immediateFailure = isDownloadNeeded();
        byte[] chunk = new byte[4096];
        // The loop ends when the flag is cleared or when read returns -1 at the end of the stream.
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
        // This is reached on every path without an exception, including when the copy was skipped.
        Settings.putString(urlKey, this.url);
        DebugLog.logInfo("seedown balanceSource  ok");
    }

    /**
     * Uses mkdir, which creates only the last directory level. Returns true if the directory
     * already existed or was just created.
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
        // With no active network, or a network whose type name is not exactly "WIFI", this branch
        // looks for a proxy.
        if (info == null || !"WIFI".equals(info.getTypeName())) {
            String proxy = NetworkUtils.getProxy(context);
            if (proxy == null || proxy.length() <= 0) {
                // On this path getContentLength is never called, so contentLength is not updated.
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
            // getContentLength connects implicitly, so the length is known before connect() is
            // called.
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
        // The request line now names the proxy, so the real host is carried in this header.
        connection.setRequestProperty("X-Online-Host", host);
        connection.setDoInput(true);
        this.contentLength = connection.getContentLength();
        checkContentLength(this.contentLength);
        DebugLog.logInfo("see   getContentLength  == >   " + this.contentLength);
        connection.connect();
        return connection;
    }

    /**
     * A length above 663464 bytes clears needDownload, so the copy loop never runs and the stored
     * file is kept. An unknown length of -1 passes.
     */
    private void checkContentLength(long contentLength) {
        DebugLog.logInfo("see   getContentLength  == >   " + contentLength);
        if (contentLength > 663464L) {
            this.needDownload = false;
        }
    }

    @Override
    public Void doInBackground(Void... params) {
        // Exceptions are only logged; they clear needDownload, so onPostExecute keeps the existing
        // file instead of a partly written temp file.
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
        // The old file is deleted before the temp file is renamed onto its path.
        if (this.needDownload) {
            File file = new File(getFilePath(this.context));
            if (file.exists()) {
                file.delete();
            }
            new File(this.tempFilePath).renameTo(new File(getFilePath(this.context)));
        }
    }
}
