/*
 * Sends one HTTP request described by a RequestConfig and returns the response body as bytes.
 * send() and get() call execute(), which follows up to three 301/302 redirects by rewriting
 * config.host. Each round opens a connection through connectWithRetry(), which writes the body and
 * retries with growing waits, and then readResponse() checks the status and reads the body.
 * Timings of each step go into the shared HttpInfo, which is saved after a successful read.
 * Failures are not thrown to callers: both public methods report them through the callback and an
 * HttpResult whose success flag is false.
 */
package net.ot24.et.compression;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import net.ot24.et.call.CallQualityStatistics;
import net.ot24.et.entity.HttpInfo;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.StringUtils;

public class HttpSender {
	/**
	 * Shared no-op callback that RequestConfig uses by default, so send() and get() can call
	 * onResult without a null check.
	 */
	static ResponseCallback defaultCallback = new EmptyCallback();
	RequestConfig config;
	/**
	 * One record per sender; each attempt and redirect round overwrites its fields, so a saved
	 * record holds the timings of the exchange that just succeeded.
	 */
	HttpInfo info = new HttpInfo();

	/**
	 * Package-private: instances come from HttpRequestBuilder.build(), which attaches the config
	 * before any request is made.
	 */
	HttpSender() {
	}

	public HttpResult send() {
		byte[] result;
		boolean success = true;
		try {
			result = execute("POST", config.params.getBytes("utf-8"));
			// 响应中含有主机名时重试一次
			if (containsHost(new String(result))) {
				result = execute("POST", config.params.getBytes("utf-8"));
			}
		} catch (Exception e) {
			// On failure the exception message becomes the body, and JsonCodec.decode parses it to
			// tell a numeric code from other errors; a message-less exception yields an empty
			// array.
			String msg = e.getMessage();
			if (msg != null) {
				result = msg.getBytes();
			} else {
				result = "".getBytes();
			}
			success = false;
		}
		// The callback runs on the calling thread before the result is returned.
		config.callback.onResult(success, result);
		return new HttpResult(success, result);
	}

	public HttpResult get() {
		byte[] result = null;
		boolean success = true;
		try {
			result = execute("GET", null);
			// 响应中含有主机名时重试一次
			if (containsHost(new String(result))) {
				result = execute("GET", null);
			}
		} catch (Exception e) {
			success = false;
		}
		config.callback.onResult(success, result);
		return new HttpResult(success, result);
	}

	private byte[] execute(String method, byte[] data) throws IOException {
		// Turns off HTTP keep-alive for the whole process on Android releases before API level 8.
		if (Build.VERSION.SDK_INT < 8) {
			System.setProperty("http.keepAlive", "false");
		}
		byte[] result = null;
		// 最多请求 3 次，重定向到新地址时才继续
		for (int count = 0; count < 3; count++) {
			HttpURLConnection uc = null;
			boolean isRedirect = false;
			try {
				uc = connectWithRetry(method, data);
				result = readResponse(uc);
			} catch (RedirectException e) {
				// RedirectException is only thrown from readResponse, after connectWithRetry has
				// returned, so uc is set here; three spellings of the header name are tried in
				// turn.
				String location = uc.getHeaderField("Location");
				if (StringUtils.isEmpty(location)) {
					location = uc.getHeaderField("location");
				}
				if (StringUtils.isEmpty(location)) {
					location = uc.getHeaderField("LOCATION");
				}
				location = hostOf(location);
				if (StringUtils.isNotEqual(location, config.host)) {
					isRedirect = true;
					config.host = location;
				}
			} catch (IOException e) {
				throw e;
			} catch (Exception e) {
				Log.e("tryExecute", e.toString());
				e.printStackTrace();
				throw new IOException(e.toString());
			} finally {
				disconnect(uc);
			}
			if (!isRedirect) {
				break;
			}
		}
		// Also reached with a null result when the redirect rounds run out or the redirect points
		// back to the same host.
		if (result == null || result.length <= 0) {
			throw new IOException("Empty Response Message!");
		}
		return result;
	}

	/**
	 * Returns the host and port of an absolute URL; a string that does not parse, or that has no
	 * authority, is returned unchanged.
	 */
	private static String hostOf(String location) {
		try {
			String authority = new URL(location).getAuthority();
			return StringUtils.isEmpty(authority) ? location : authority;
		} catch (MalformedURLException e) {
			return location;
		}
	}

	private boolean containsHost(String response) {
		return response != null && response.length() > 0
				&& response.indexOf(config.host) != -1;
	}

	/**
	 * Makes up to config.retryCount attempts to connect and write the body, waiting (i+1) seconds
	 * after each failed attempt except the last: with the default of 3 the waits are 1 s and then
	 * 2 s. Returns a connection whose body has already been sent, or throws 'Send Request Fail'.
	 */
	private HttpURLConnection connectWithRetry(String method, byte[] data)
			throws IOException {
		HttpURLConnection conn = null;
		boolean result = false;
		for (int i = 0; i < config.retryCount; i++) {
			conn = null;
			try {
				conn = openConnection(method, data == null ? 0 : data.length);
				result = sendData(conn, data);
			} catch (IOException e) {
				disconnect(conn);
				result = false;
			}
			if (result || i + 1 >= config.retryCount)
				break;
			disconnect(conn);
			sleep((i + 1) * 1000);
		}
		if (!result || conn == null) {
			throw new IOException("Send Request Fail");
		}
		return conn;
	}

	private HttpURLConnection openConnection(String method, int dataLength)
			throws IOException {
		String proxyHost = Proxy.getDefaultHost();
		String usePathUrl;
		HttpURLConnection conn;
		// Connects directly when Wi-Fi is up or no system proxy is set. Otherwise the request goes
		// to the proxy and the real host is named in X-Online-Host; a proxy port of -1 becomes 80.
		if (isNetworkConnected() || proxyHost == null) {
			usePathUrl = "http://" + config.host + "/" + config.path;
			DebugLog.logInfo(usePathUrl);
			info.setUrl(config.path);
			conn = (HttpURLConnection) new URL(usePathUrl).openConnection();
		} else {
			int port = Proxy.getDefaultPort();
			String hostname = "http://" + proxyHost + ":"
					+ ((port == -1) ? 80 : port) + "/" + config.path;
			DebugLog.logInfo(hostname);
			info.setUrl(config.path);
			conn = (HttpURLConnection) new URL(hostname).openConnection();
			conn.setRequestProperty("X-Online-Host", config.host);
		}
		conn.setRequestProperty("Accept", "*/*");
		conn.setRequestProperty("Content-Type",
				"application/x-www-form-urlencoded");
		// Content-Length, output and the request method are only set for POST; a GET keeps
		// HttpURLConnection's default method.
		if (StringUtils.isEqual("POST", method))
			conn.setRequestProperty("Content-Length",
					Integer.toString(dataLength));
		if (StringUtils.isEqual(method, "POST"))
			conn.setDoOutput(true);
		conn.setDoInput(true);
		// Each attempt gets 60 s to connect and 60 s for each read.
		conn.setConnectTimeout(60000);
		conn.setReadTimeout(60000);
		if (StringUtils.isEqual(method, "POST")) {
			conn.setRequestMethod(method);
		}
		conn.setUseCaches(false);
		return conn;
	}

	/**
	 * Looks only at the Wi-Fi network, and a network that is still connecting counts as connected.
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager manager = (ConnectivityManager) config.context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null)
			return false;
		NetworkInfo.State wifiStatus = manager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
		return ((wifiStatus == NetworkInfo.State.CONNECTED) || (wifiStatus == NetworkInfo.State.CONNECTING));
	}

	/**
	 * Returns false instead of throwing so that connectWithRetry decides whether to retry; the
	 * output stream is closed in every case, which ends the request body.
	 */
	private boolean sendData(HttpURLConnection conn, byte[] data) {
		boolean result = false;
		OutputStream out = null;
		try {
			long t1 = System.currentTimeMillis();
			conn.connect();
			info.connectSpendTime(System.currentTimeMillis() - t1);
			if (data != null) {
				long writeStart = System.currentTimeMillis();
				out = conn.getOutputStream();
				out.write(data);
				info.writeSpendTimeAndLength(
						System.currentTimeMillis() - writeStart, data.length);
			}
			result = true;
		} catch (IOException e) {
			result = false;
		} finally {
			closeQuietly(out);
		}
		return result;
	}

	/**
	 * An interrupt is swallowed, so the retry wait simply ends early.
	 */
	private void sleep(int i) {
		try {
			Thread.sleep(i);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Only 301 and 302 become RedirectException. Any other status except 200 throws an IOException
	 * whose message, for example 'response code is:404', later becomes the failure body that
	 * send() returns.
	 */
	private byte[] readResponse(HttpURLConnection conn) throws IOException,
			RedirectException {
		byte[] result = null;
		int code;
		long getResponseCodeStart = System.currentTimeMillis();
		code = conn.getResponseCode();
		info.getResponseCodeSpendTime(System.currentTimeMillis()
				- getResponseCodeStart);
		if (code == HttpURLConnection.HTTP_MOVED_PERM
				|| code == HttpURLConnection.HTTP_MOVED_TEMP) {
			throw new RedirectException(code);
		}
		if (code != HttpURLConnection.HTTP_OK) {
			throw new IOException("response code is:" + code);
		}

		InputStream in = null;
		String content = "";
		try {
			long readStart = System.currentTimeMillis();
			in = conn.getInputStream();
			content = readStream(in);
			info.readSpendTimeAndLength(System.currentTimeMillis() - readStart,
					content.getBytes().length);

			// Runs only after the whole body has been read, so failed requests are never saved.
			CallQualityStatistics.saveHttpInfo(info);

		} catch (IOException e) {
			throw e;
		} finally {
			closeQuietly(in);
		}
		result = content.getBytes();
		return result;
	}

	/**
	 * Decodes with the platform default charset one char at a time; readResponse turns the text
	 * back into bytes with that same charset.
	 */
	private static String readStream(InputStream in) throws IOException {
		StringBuffer buf = new StringBuffer();
		InputStreamReader reader = null;
		try {
			reader = new InputStreamReader(in);
			int i;
			while ((i = reader.read()) != -1) {
				buf.append((char) i);
			}
		} catch (IOException e) {
			throw e;
		} finally {
			closeQuietly(reader);
		}
		return buf.toString();
	}

	/**
	 * These helpers ignore null and swallow any exception, so they can run inside finally blocks.
	 */
	static void disconnect(HttpURLConnection conn) {
		try {
			if (conn != null) {
				conn.disconnect();
			}
		} catch (Exception ignore) {
		}
	}

	static void closeQuietly(OutputStream out) {
		try {
			if (out != null) {
				out.close();
			}
		} catch (Exception ignore) {
		}
	}

	static void closeQuietly(InputStream in) {
		try {
			if (in != null) {
				in.close();
			}
		} catch (Exception ignore) {
		}
	}

	static void closeQuietly(InputStreamReader reader) {
		try {
			if (reader != null) {
				reader.close();
			}
		} catch (Exception ignore) {
		}
	}
}
