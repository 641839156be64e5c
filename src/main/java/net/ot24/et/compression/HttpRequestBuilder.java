/*
 * Fluent setup of one RequestConfig that build() attaches to a new HttpSender. Every setter writes
 * into that same config object, so calling build() twice gives both senders one shared config.
 */
package net.ot24.et.compression;

import android.content.Context;

public class HttpRequestBuilder {

	RequestConfig config = new RequestConfig();

	public HttpRequestBuilder(Context context) {
		config.context = context;
	}

	public HttpRequestBuilder setHost(String host) {
		config.host = host;
		return this;
	}

	public HttpRequestBuilder setPath(String path) {
		config.path = path;
		return this;
	}

	/**
	 * Values below 1 are ignored and the earlier count is kept, which is 3 by default.
	 */
	public HttpRequestBuilder setRetryCount(int retryCount) {
		if (retryCount >= 1) {
			config.retryCount = retryCount;
		}
		return this;
	}

	/**
	 * Pairs with a null or empty name or value are skipped; other pairs are appended as name=value
	 * and joined by '&', exactly as given.
	 */
	public HttpRequestBuilder addParam(String name, String value) {
		if (name == null || name.length() <= 0 || value == null
				|| value.length() <= 0) {
			return this;
		}
		if (config.params.length() > 0) {
			config.params += "&";
		}
		config.params += name + "=" + value;
		return this;
	}

	public HttpSender build() {
		return config.attach(new HttpSender());
	}

}
