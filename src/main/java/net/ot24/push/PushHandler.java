/*
 * Turns one received MQTT payload into a broadcast. Under a partial wake lock it tries to gunzip
 * the payload and falls back to the raw bytes when that fails. It then decodes the bytes as a
 * string and sends it as an ordered broadcast limited to this package. An empty or null payload is
 * only logged with its topic.
 */
package net.ot24.push;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

import net.ot24.util.IoUtils;
import net.ot24.et.utils.StringUtils;

public final class PushHandler {

	public static void dispatch(Context context, String topic, byte[] payload) {
		PowerManager pm = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
		// The lock is named after the package. The finally block releases it even when handling
		// throws.
		PowerManager.WakeLock mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
				context.getPackageName() + ".push.lock");

		mWakeLock.acquire();
		try {

			handlePayload(context, topic, payload);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mWakeLock.release();
		}

	}

	static void handlePayload(Context context, String topic, byte[] payload) {
		// Example: a gzip stream of JSON is inflated back to the JSON bytes. Plain JSON bytes make
		// the gzip reader throw, so decompress returns null and the raw bytes are used.
		if (payload != null && payload.length > 0) {
			byte[] decode_payload = decompress(payload);
			if (decode_payload == null) {
				decode_payload = payload;
			}

			// Decodes with the platform default charset.
			String json = new String(decode_payload);
			Logger.log(context, "topic: " + topic + " payload: " + json);
			broadcastJson(context, json);
		} else {
			Logger.log(context, "topic:" + topic);
		}
	}

	static byte[] decompress(byte[] data) {
		byte[] output = null;

		if (data == null || data.length == 0) {
			return null;
		}

		ByteArrayInputStream bis = new ByteArrayInputStream(data);
		GZIPInputStream gzip = null;
		// Starts at 256 bytes and grows as needed; data is copied in 128-byte reads.
		ByteArrayOutputStream buffer = new ByteArrayOutputStream(256);
		try {
			/* 解压缩 */
			gzip = new GZIPInputStream(bis, 128);
			byte[] tap = new byte[128];
			int len;
			while ((len = gzip.read(tap)) != -1) {
				buffer.write(tap, 0, len);
			}

			// Reached only when the whole stream was read. Output from a stream that fails partway
			// is discarded, and null is returned.
			output = buffer.toByteArray();
		} catch (IOException e) {
			// not gzip data, the caller falls back to the raw payload
		} finally {
			IoUtils.closeQuietly(gzip);
			IoUtils.closeQuietly(bis);
			IoUtils.closeQuietly(buffer);
		}
		return output;
	}

	static Intent buildIntent(Context context, String suffix) {
		// named to this package: Android 8+ delivers no implicit broadcast to a manifest receiver
		return new Intent(context.getPackageName() + "." + suffix).setPackage(context.getPackageName());
	}
	
	static void broadcastJson(Context context, String json) {
		if(StringUtils.isNotEmpty(json)) {
			Intent intent = buildIntent(context, "NOTIFY");
			// Receivers read the text from the extra JSONObjectString. An ordered broadcast
			// reaches them one at a time, and no permission is required.
			intent.putExtra("JSONObjectString", json);
			context.sendOrderedBroadcast(intent, null);
		}
	}

}
