// Stand-in for the maker's compass helper library (lib.base.common.util.CompassUtil).
package lib.base.common.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** Azimuth in degrees 0..360 from the accelerometer and the magnetic field sensor. */
public class CompassUtil implements SensorEventListener {
    public interface OnCompassListener { void onCompassChanged(float degree); }

    private final SensorManager sm;
    private final float[] acc = new float[3], mag = new float[3], r = new float[9], o = new float[3];
    private boolean hasAcc, hasMag;
    private OnCompassListener listener;

    public CompassUtil(Context context) {
        sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnCompassListener(OnCompassListener l) { listener = l; }

    public void start() {
        if (sm == null) return;
        for (int type : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD}) {
            Sensor s = sm.getDefaultSensor(type);
            if (s != null) sm.registerListener(this, s, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() { if (sm != null) sm.unregisterListener(this); }

    @Override
    public void onSensorChanged(SensorEvent e) {
        int type = e.sensor.getType();
        if (type == Sensor.TYPE_ACCELEROMETER) { System.arraycopy(e.values, 0, acc, 0, 3); hasAcc = true; }
        else if (type == Sensor.TYPE_MAGNETIC_FIELD) { System.arraycopy(e.values, 0, mag, 0, 3); hasMag = true; }
        else return;
        if (!hasAcc || !hasMag || !SensorManager.getRotationMatrix(r, null, acc, mag)) return;
        SensorManager.getOrientation(r, o);
        float degree = ((float) Math.toDegrees(o[0]) + 360f) % 360f;
        if (listener != null) listener.onCompassChanged(degree);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) { }
}
