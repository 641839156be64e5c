package net.ot24.et.call;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import net.ot24.et.contact.BuildVersion;
import net.ot24.et.utils.DeviceUtils;
import net.ot24.et.utils.NetType;

/**
 * 信号量 监视器
 */
public class SignalStrengthMonitor {

	// ----------------------------------------------------- 成员属性定义
	/** 信号量侦听器 */
	SignalLevelListener listener;

	/** GSM的PhoneStateListener */
	SignalStrengthListener phoneStateListener;

	/** WIFI接收器 */
	public BroadcastReceiver wifiReceiver;

	/** 是否注册WIFI接收器 */
	boolean wifiRegistered = false;

	/** WIFI最大信号级别 */
	int maxLevel = 5;

	/**
	 * Set only on the mobile path of start, and used by stop and SignalStrengthListener.
	 */
	TelephonyManager telephonyManager;

	// ----------------------------------------------------- 构造方法
	/**
	 * Creates a new instance of SignalStrengthMonitor
	 */
	public SignalStrengthMonitor(Context context) {
		wifiReceiver = new WifiSignalReceiver(this);
		phoneStateListener = new SignalStrengthListener(this);
		// context is assigned after the receivers are created, but they read it only later.
		this.context = context;
	}

	// ----------------------------------------------------- 公共方法
	/**
	 * 开始侦听信号量的等级变化
	 */
	public void start(SignalLevelListener listener, int maxLevel,
			boolean evenNotConnected) {
		this.listener = listener;
		this.maxLevel = maxLevel;
		// Mobile signal is used when evenNotConnected is true or the network is not Wi‑Fi.
		// Otherwise Wi‑Fi RSSI is used.
		if (evenNotConnected || DeviceUtils.getNetworkType() != NetType.NET_WIFI) {
			wifiRegistered = false;
			// On API 7 and below, no listener is registered, and a fixed level of maxLevel - 1 is
			// reported once (for example, 4 when maxLevel is 5).
			if (BuildVersion.getSdkInt() > 7) {
				telephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				telephonyManager.listen(phoneStateListener,
						PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
			} else {
				this.listener.onInitialLevel(maxLevel - 1);
			}
		} else {
			wifiRegistered = true;
			context.registerReceiver(wifiReceiver, new IntentFilter(
					WifiManager.RSSI_CHANGED_ACTION));
			this.listener.onInitialLevel(DeviceUtils.getWifiSignalLevel(maxLevel));
		}
	}

	/**
	 * 停止信号等级变化的侦听
	 */
	public void stop() {
		// stop must follow a start. Otherwise wifiRegistered may not match the real registration.
		if (wifiRegistered) {
			context.unregisterReceiver(wifiReceiver);
		} else {
			if (telephonyManager != null) {
				telephonyManager.listen(phoneStateListener,
						PhoneStateListener.LISTEN_NONE);
			}
		}
	}

	/**
	 * 根据移动数据的cdmaDbm和cdmaEcio计算信号级别
	 * @param strength 定义移动网络信号的内库对象
	 * @return 0-4
	 */
	@TargetApi(7)
	final int cdmaLevel(SignalStrength strength) {
		int cdmaDbm = strength.getCdmaDbm();
		int cdmaEcio = strength.getCdmaEcio();
		int levelDbm;
		int levelEcio;

		// Thresholds are in dBm. For example, -80 gives level 3.
		if (cdmaDbm >= -75)
			levelDbm = 4;
		else if (cdmaDbm >= -85)
			levelDbm = 3;
		else if (cdmaDbm >= -95)
			levelDbm = 2;
		else if (cdmaDbm >= -100)
			levelDbm = 1;
		else
			levelDbm = 0;

		// Ec/Io is in tenths of a dB. For example, -100 gives level 3.
		if (cdmaEcio >= -90)
			levelEcio = 4;
		else if (cdmaEcio >= -110)
			levelEcio = 3;
		else if (cdmaEcio >= -130)
			levelEcio = 2;
		else if (cdmaEcio >= -150)
			levelEcio = 1;
		else
			levelEcio = 0;

		// The weaker of the two readings wins. For example, levels 3 and 2 give 2.
		return (levelDbm < levelEcio) ? levelDbm : levelEcio;
	}

	/**
	 * 根据移动数据的evdoDbm和evdoSnr计算信号等级
	 */
	@TargetApi(7)
	final int evdoLevel(SignalStrength strength) {
		int evdoDbm = strength.getEvdoDbm();
		int evdoSnr = strength.getEvdoSnr();
		int levelEvdoDbm;
		int levelEvdoSnr;

		// For example, an EVDO dBm of -80 gives level 2.
		if (evdoDbm >= -65)
			levelEvdoDbm = 4;
		else if (evdoDbm >= -75)
			levelEvdoDbm = 3;
		else if (evdoDbm >= -90)
			levelEvdoDbm = 2;
		else if (evdoDbm >= -105)
			levelEvdoDbm = 1;
		else
			levelEvdoDbm = 0;

		// For example, an SNR of 6 gives level 3.
		if (evdoSnr >= 7)
			levelEvdoSnr = 4;
		else if (evdoSnr >= 5)
			levelEvdoSnr = 3;
		else if (evdoSnr >= 3)
			levelEvdoSnr = 2;
		else if (evdoSnr >= 1)
			levelEvdoSnr = 1;
		else
			levelEvdoSnr = 0;

		// Returns the smaller level, in the range 0 to 4.
		return (levelEvdoDbm < levelEvdoSnr) ? levelEvdoDbm : levelEvdoSnr;
	}

	Context context;
}
