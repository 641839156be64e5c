package net.ot24.et.call;

import net.ot24.et.log.LogSink;

/**
 * 日志上传结果的接收者
 */
class DialInterceptorListener implements LogSink {
	
	/**
	 * Receives the log-upload result for the dialing code "*1234".
	 */
	final DialInterceptor dialInterceptor;

	DialInterceptorListener(DialInterceptor dialInterceptor) {
		this.dialInterceptor = dialInterceptor;
	}
}
