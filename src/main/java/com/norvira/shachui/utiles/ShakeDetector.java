/*
 * Turns accelerometer readings into shake callbacks. start() registers the detector with the
 * sensor manager, and each onSensorChanged compares the new reading with the last stored one. It
 * fires onShake when the scaled change per millisecond is above the threshold. The listener and
 * threshold may be set at any time and are read on each event.
 */
package com.norvira.shachui.utiles;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the accelerometer and reports a shake when the acceleration changes faster than the
 * threshold: the change between two readings in m/s², times 10000, divided by the milliseconds
 * between them. A lower threshold reacts to gentler shakes. Times come from the sensor events.
 */
public class ShakeDetector implements SensorEventListener {

	/** Readings closer together than this are not compared. */
	private static final long MIN_INTERVAL_MS = 50;

	public interface OnShakeListener {
		void onShake();
	}

	private final SensorManager mSensorManager;
	private OnShakeListener mOnShakeListener;
	private int mShakeThreshold = 600;
	/**
	 * -1 means no reading is stored yet, so the first event only becomes the baseline.
	 */
	private long mLastTimeNs = -1;
	private float mLastX, mLastY, mLastZ;

	public ShakeDetector(Context context) {
		mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	public void registerOnShakeListener(OnShakeListener listener) {
		mOnShakeListener = listener;
	}

	public void setShakeThreshold(int shakeThreshold) {
		mShakeThreshold = shakeThreshold;
	}

	public void start() {
		Sensor accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// SENSOR_DELAY_GAME asks for frequent updates; MIN_INTERVAL_MS still limits which readings
		// are compared.
		mSensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
	}

	public void stop() {
		// Removing by listener alone detaches this detector from every sensor it was registered
		// for.
		mSensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		if (mLastTimeNs >= 0) {
			// Nanoseconds to whole milliseconds by integer division, e.g. 100_000_000 ns gives
			// 100.
			long intervalMs = (event.timestamp - mLastTimeNs) / 1000000;
			if (intervalMs < MIN_INTERVAL_MS) {
				// Returning before the fields below are updated keeps the older reading as the
				// baseline, so a burst of close readings is measured against the last one kept.
				return;
			}
			float dx = x - mLastX, dy = y - mLastY, dz = z - mLastZ;
			// A 10 m/s² change in 100 ms gives 10 × 10000 / 100 = 1000, which is above the default
			// 600; 1 m/s² gives 100. The test is strictly greater than.
			double speed = Math.sqrt(dx * dx + dy * dy + dz * dz) * 10000 / intervalMs;
			if (speed > mShakeThreshold && mOnShakeListener != null) {
				mOnShakeListener.onShake();
			}
		}
		mLastTimeNs = event.timestamp;
		mLastX = x;
		mLastY = y;
		mLastZ = z;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
