/*
 * Sends one GET to the gateway address off the main thread, then starts the query countdown
 * whatever the request returned.
 */
package net.ot24.et.logic.friend;

import net.ot24.et.compression.HttpRequestBuilder;
import net.ot24.et.utils.DeviceUtils;

/**
 * WAP 注册：经运营商网关访问服务器给的地址（网关带上本机号码），然后开始查询。
 */
class WapGateThread extends Thread {

	final String url;
	final int retry;
	final RegisterStep query;

	WapGateThread(String url, int retry, RegisterStep query) {
		this.url = url;
		this.retry = retry;
		this.query = query;
	}

	@Override
	public void run() {
		String address = url.startsWith("http://") ? url.substring("http://".length()) : url;
		int slash = address.indexOf('/');
		new HttpRequestBuilder(DeviceUtils.getContext()).setRetryCount(retry)
				.setHost(slash < 0 ? address : address.substring(0, slash))
				.setPath(slash < 0 ? "" : address.substring(slash + 1)).build().get();
		query.schedule();
	}
}
