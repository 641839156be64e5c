/*
 * Decides from the current network type whether a call should go over SIP under each policy.
 */
package net.ot24.et.policy;

import net.ot24.et.call.CallQualityStatistics;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.DeviceUtils;
import net.ot24.et.utils.NetType;

public enum NetworkPolicy {

	wifiOnly, 
	
	wifi3g, 
	
	noUse,
	
	auto,
	
	sipOnly ;

	/**
	 * The network type is read once. noUse gives false, sipOnly gives true on any network, and
	 * auto needs WiFi or 3G plus CallQualityStatistics.shouldCallDirect(). The result is logged
	 * before returning.
	 */
	public boolean shouldUseSip() {
		boolean isUseSip = false;
		NetType netType = DeviceUtils.getNetworkType();
		switch (this) {
			//wifi或3G使用SIP拨打
			case wifi3g:
				if (netType == NetType.NET_WIFI
						|| netType == NetType.NET_3G)
					isUseSip = true;
				break;
				//仅wifi使用SIP拨打
			case wifiOnly:
				if (netType == NetType.NET_WIFI)
					isUseSip = true;
				break;
				//智能路由判断
			case auto:
				if (netType == NetType.NET_WIFI
						|| netType == NetType.NET_3G)
					if (CallQualityStatistics.shouldCallDirect())
							isUseSip = true;

				break;

			case sipOnly:
				isUseSip = true;
		}

		DebugLog.logInfo("isUseSip:" + isUseSip);
		return isUseSip;
	}
}
