/*
 * Registers for the default proximity sensor between start and stop and turns its readings into
 * hide or show calls on the CallListener. The first reading is always reported, and after that
 * only changes are reported.
 */
package net.ot24.et.call;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Watches the proximity sensor during a call: something close (the ear) hides the call screen's
 * content, moving away shows it again.
 */
public class CallController implements SensorEventListener {

	private final CallListener listener;
	private final SensorManager sensorManager;
	private final Sensor proximity;
	private Boolean near;

	public CallController(Activity activity, CallListener listener) {
		this.listener = listener;
		this.sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		this.proximity = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
	}

	public void start() {
		if (proximity != null) {
			sensorManager.registerListener(this, proximity, SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	public void stop() {
		if (proximity != null) {
			sensorManager.unregisterListener(this);
		}
		// Shows the content again if the call ends while it is hidden. Resetting near makes the
		// next start report its first reading.
		if (Boolean.TRUE.equals(near)) {
			listener.onShowContent();
		}
		near = null;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Near means a reading below the sensor's range, capped at 5. A sensor with range 1 gives
		// threshold 1, so a reading of 0 is near and 1 is far; a sensor with range 8 gives
		// threshold 5.
		boolean isNear = event.values[0] < Math.min(5f, proximity.getMaximumRange());
		if (near == null || near != isNear) {
			near = isNear;
			if (isNear) {
				listener.onHideContent();
			} else {
				listener.onShowContent();
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
