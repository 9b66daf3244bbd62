// Stands in for the maker's OrientationListener: reports the device heading from the orientation sensor.
package com.street.app.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class OrientationListener implements SensorEventListener {
    public interface OnOrientationListener { void onOrientationChanged(float x); }

    private final SensorManager manager;
    private OnOrientationListener listener;
    private float lastX = -1000;

    public OrientationListener(Context context) {
        manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnOrientationListener(OnOrientationListener l) { listener = l; }

    public void start() {
        @SuppressWarnings("deprecation")
        Sensor s = manager == null ? null : manager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (s != null) manager.registerListener(this, s, SensorManager.SENSOR_DELAY_UI);
    }

    public void stop() { if (manager != null) manager.unregisterListener(this); }

    /** Reports headings that moved by more than one degree. */
    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        if (listener != null && Math.abs(x - lastX) > 1) listener.onOrientationChanged(x);
        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}
}
