/*
 * A plain holder passed from VoipClient.makeCall to the state machine inside message 102.
 */
package net.ot24.voip;

/**
 * 一次呼叫请求: 被叫号码, 以及随 INVITE 发给交换机的附加信息 (payment=..;pid=..;ofs=..;from=..;session=..).
 */
public class InviteRequest {

	public String number;
	/**
	 * VoipClient.makeCall stores the extra INVITE header text here, not a caller number.
	 */
	public String callerId;
}
