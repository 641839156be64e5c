/*
 * Samples the UDP counters and feeds their change since the previous sample to the service's
 * quality update, then posts the service's qualityTask again after 1000 ms.
 */
package net.ot24.et.logic.call.service;

import net.ot24.et.utils.DeviceUtils;

class CallTimerTask implements Runnable {
	CallTimerTask(CallBaseService service) {
		this.service = service;
	}

	@Override
	public void run() {
		long[] counts = DeviceUtils.getUdpStats();
		long udpDiff = (counts[0] - service.qualityCounts[0]);
		if (service.qualityCounts[0] > 0 && service.qualityCounts[0] > 0) {
			// Only the first 120 deltas enter the running average; later runs still update
			// quality.
			if (service.recentSamples.size() < 120) {
				service.sampleSum += udpDiff;
				if (udpDiff == 0 && service.recentSamples.size() < 10) {
					service.badSampleCount++;
				}
				// Divides by the count including this sample, taken before the add.
				service.pendingDelay = service.sampleSum / (service.recentSamples.size() + 1);
				service.recentSamples.add(udpDiff);
			}
			//更新网络质量
			service.updateNetQuality(new long[] { counts[0] - service.qualityCounts[0], counts[1] - service.qualityCounts[1] });
		}
		// Saving the counters last makes the next run measure only the following second; until a
		// positive first counter is saved, a run only primes this baseline.
		service.qualityCounts = counts;
		//网络质量监测的定时器(1 S);
		service.handler.postDelayed(service.qualityTask, 1000);
	}

	final CallBaseService service;
}
