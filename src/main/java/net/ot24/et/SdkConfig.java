package net.ot24.et;

/**
 * Build settings the SDK reads. EtSdkManager.init fills channelId from the config_channel string
 * and defaultValue from the phone's device id.
 */
public class SdkConfig {

	/** The distribution channel; "1000" is the test channel. */
	public static String channelId = "";

	/** This device's id, compared with testDeviceIds. */
	public static String defaultValue = "";

	/** Device ids of test machines (the emulator's), where the address book is not read. */
	public static String[] testDeviceIds = { "000000000000000" };
}
