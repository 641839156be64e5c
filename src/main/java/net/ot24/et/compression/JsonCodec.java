/*
 * Turns a JSONObject into the text of a form parameter and back, according to a CompressMode, and
 * posts it over HTTP. postJson logs the request, calls encode() and sends the result as the single
 * parameter 'request'. It then passes the HttpResult to decode() with the same mode and alphabet
 * it used to encode, so the server must answer in the format it received.
 */
package net.ot24.et.compression;

import android.content.Context;

import java.io.IOException;
import java.util.zip.DataFormatException;

import net.ot24.et.log.LogChannel;
import net.ot24.et.log.LogWriter;
import net.ot24.et.utils.ArrayUtils;
import net.ot24.et.utils.Base64Coder;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.Preconditions;
import net.ot24.et.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonCodec {

	public static JSONObject postJson(Context context, String host,
			String gatePart, JSONObject req, CompressMode mode, String key)
			throws IOException, DataFormatException, HttpErrorException,
			JSONException {
		String logMsg = "request = \n" + req.toString(4) + "  \n url = " + "http://" + host
				+ "/" + gatePart;
		DebugLog.logInfo(logMsg);
		LogWriter.log(LogChannel.Http, logMsg);
		String jsonReq = encode(req, mode, key);
		// setRetryCount(1) allows a single connect attempt; HttpSender still follows redirects.
		JSONObject jsonObj = decode(new HttpRequestBuilder(context)
				.setRetryCount(1).setPath(gatePart).setHost(host)
				.addParam("request", jsonReq).build().send(), mode, key);
		logMsg = "response = \n" + jsonObj.toString(4);
		DebugLog.logInfo(logMsg);
		LogWriter.log(LogChannel.Http, logMsg);
		LogWriter.logTraffic(context);
		return jsonObj;
	}

	/**
	 * Default encoding: zlib deflate, then Base64 with this fixed custom alphabet; decode must be
	 * given the same alphabet.
	 */
	public static String encode(JSONObject req) {
		return encode(req, CompressMode.zipLib,
				"STUabcdDEFstABCZhijKLMNgQRY789!.PHIJklmOr2345601uvwxyzGVWXefnopq");
	}

	public static String encode(JSONObject req, CompressMode mode,
			String webSafeAlphabet) {
		String jsonReq = req.toString();
		Preconditions.checkState(StringUtils.isNotEmpty(jsonReq),
				"nullOrEmptry(jsonReq");
		String jsonWebSafe = null;
		byte[] compressed;
		// gZip and zipLib compress before the Base64 step, base64Only skips compression, and
		// noUseZipAndBase64 sends the JSON text as it is. Text becomes bytes through the platform
		// default charset.
		switch (mode) {
		case gZip:
			compressed = ZipUtils.gzipCompress(jsonReq);
			jsonWebSafe = new String(Base64Coder.encodeWithAlphabet(
					webSafeAlphabet, compressed));
			break;
		case zipLib:
			compressed = ZipUtils.deflate(jsonReq.getBytes());
			jsonWebSafe = new String(Base64Coder.encodeWithAlphabet(
					webSafeAlphabet, compressed));
			break;
		case base64Only:
			jsonWebSafe = new String(Base64Coder.encodeWithAlphabet(
					webSafeAlphabet, jsonReq.getBytes()));
			break;
		case noUseZipAndBase64:
			jsonWebSafe = jsonReq.toString();
			break;
		default:
			break;
		}

		return jsonWebSafe;
	}

	public static JSONObject decode(HttpResult ret, CompressMode mode,
			String webSafeAlphabet) throws IOException, DataFormatException,
			HttpErrorException, JSONException {
		// On failure data holds the exception message from HttpSender.send(). A bare positive
		// integer such as '3' becomes HttpErrorException("3"); anything else, such as '0' or
		// 'response code is:500', becomes IOException 'http error:...'.
		if (ret == null || !ret.success) {
			if (ret == null) {
				throw new IOException("http error: no result");
			}
			try {
				int keySize = Integer.parseInt(new String(ret.data));
				if (keySize > 0) {
					throw new HttpErrorException("" + keySize);
				}
				throw new IOException("http error:" + new String(ret.data));
			} catch (NumberFormatException e) {
				throw new IOException("http error:" + new String(ret.data));
			}
		}

		if (ArrayUtils.isEmpty(ret.data)) {
			throw new IOException("No response text");
		}
		String content = null;
		try {
			byte[] data;
			// Each case undoes what encode() did for that mode: Base64 with the given alphabet
			// first, then gunzip or inflate.
			switch (mode) {
			case gZip:
				data = Base64Coder.decodeWithAlphabet(webSafeAlphabet,
						ret.data);
				content = new String(
					ZipUtils.gzipDecompress(data));
				break;
			case zipLib:
				data = Base64Coder
						.decodeWithAlphabet(webSafeAlphabet, ret.data);
				// http 使用 inflate
				content = new String(ZipUtils.inflate(data));
				break;
			case base64Only:
				data = Base64Coder
						.decodeWithAlphabet(webSafeAlphabet, ret.data);
				content = new String(data);
				break;
			case noUseZipAndBase64:
				content = new String(ret.data);
				break;
			default:
				break;
			}
		} catch (DataFormatException e) {
			throw new DataFormatException(e.toString());
		} catch (Exception e) {
			throw new IOException(e.toString());
		}
		if (content == null) {
			throw new IOException("zib decompress is null");
		}

		// Response text that is not a JSON object makes this throw JSONException.
		return new JSONObject(content);
	}

}
