package net.ot24.et.sqtlib.alipay;

/**
 * 检查安全支付服务返回的结果<br>
 * 结果格式：resultStatus={状态码};memo={说明};result={订单结果}，状态码9000表示支付成功。
 */
public class ResultChecker {

	/**
	 * 支付成功的状态码
	 */
	public static final String STATUS_PAID = "9000";

	String resultStatus = "", memo = "";

	public ResultChecker(String result) {
		if (result != null) {
			resultStatus = readField(result, "resultStatus");
			memo = readField(result, "memo");
		}
	}

	/**
	 * 取出 name={...} 中的值，没有时返回空串
	 */
	static String readField(String result, String name) {
		int start = result.indexOf(name + "={");
		if (start < 0) {
			return "";
		}
		start += name.length() + 2;
		int end = result.indexOf("}", start);
		return end < 0 ? "" : result.substring(start, end);
	}

	/**
	 * 是否已支付
	 */
	public boolean isPaid() {
		return STATUS_PAID.equals(resultStatus);
	}

	/**
	 * 支付服务给出的说明
	 */
	public String getMemo() {
		return memo;
	}
}
