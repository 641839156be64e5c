/*
 * Settings an HttpSender reads; after a redirect, execute() rewrites host in place.
 */
package net.ot24.et.compression;

import android.content.Context;

class RequestConfig {
	Context context = null;
	String host = "";
	String path = "";
	String params = "";
	ResponseCallback callback = HttpSender.defaultCallback;
	int retryCount = 3;

	HttpSender attach(HttpSender sender) {
		sender.config = this;
		return sender;
	}
}
