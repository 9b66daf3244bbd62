/*
 * Turns accelerometer and magnetometer readings into a spirit-level display. Listeners for both
 * sensors are registered in onResume and removed in onPause and again in onStop. Each event stores
 * the latest vector for its sensor type, then rebuilds the rotation matrix from both stored
 * vectors and derives azimuth, pitch and roll in radians. onAngleChanged converts those to
 * degrees, drives LevelView, and shows the larger absolute angle in the label.
 */
package com.talvono.djj362.UI362.activity362;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.xkzd.arqqwxdtdh.R;
import com.talvono.djj362.databinding.ActivityFradienterBinding;
import com.talvono.djj362.view.LevelView;

public class HorizontalActivity362 extends BaseActivity<ActivityFradienterBinding> implements SensorEventListener {
    public int number;
    private SensorManager sensorManager;
    private LevelView levelView;
    /**
     * These stay all zeros until their sensor first reports. Every event uses whichever vectors
     * have been stored so far for both sensors.
     */
    private float[] accValues = new float[3];
    private float[] magValues = new float[3];
    private final float[] rotationMatrix = new float[9];
    private final float[] values = new float[3];
    private RelativeLayout mRelRootView;

    @Override
    public int initContentView362(Bundle savedInstanceState) {
        return R.layout.activity_fradienter;
    }

    @Override
    public void initView362() {
        super.initView362();
        setTitle("水平校准");
        levelView = findViewById(R.id.gv_hv);
        mRelRootView = findViewById(R.id.rootView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The manager is fetched after super.onCreate and before onResume runs, which registers
        // listeners through it.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public void onPause() {
        // Listeners are released whenever the screen leaves the foreground. onStop repeats the
        // call so the listener is also removed on that path.
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adControl.showAd(viewBinding.adContainer, this);
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetoMeter = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(this, magnetoMeter, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onStop() {
        sensorManager.unregisterListener(this);
        super.onStop();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                // The array is cloned because SensorEvent value arrays may be reused by the
                // framework after this callback returns.
                this.accValues = event.values.clone();
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                this.magValues = event.values.clone();
                break;
        }

        // The inclination matrix is passed as null because only the rotation matrix is needed. The
        // boolean result of getRotationMatrix is ignored.
        SensorManager.getRotationMatrix(rotationMatrix, null, accValues, magValues);
        SensorManager.getOrientation(rotationMatrix, values);

        float azimuth = values[0];
        float pitchAngle = values[1];
        float rollAngle = values[2];

        // The order is deliberate: onAngleChanged's first parameter, named pitchAngle, receives
        // the negated roll, and its second, named rollAngle, receives the pitch. The azimuth is
        // passed but not used there.
        onAngleChanged(-rollAngle, pitchAngle, azimuth);
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private void onAngleChanged(float pitchAngle, float rollAngle, float azimuth) {
        // The int cast truncates toward zero. Example: 0.3 rad is about 17.19 degrees and becomes
        // 17, and anything between -0.99 and 0.99 degrees becomes 0.
        int angleX = (int) Math.toDegrees(pitchAngle);
        int angleY = (int) Math.toDegrees(rollAngle);
        // Centred only when both truncated angles are exactly 0, so tilts under one degree on each
        // axis still count as level.
        levelView.setCenter((angleX == 0) && (angleY == 0));
        levelView.setAngle(pitchAngle, rollAngle);
        // Example: angleX -5 and angleY 3 give max(5, 3), so the label shows "5°".
        viewBinding.tvAngle.setText(Math.max(Math.abs(angleX), Math.abs(angleY)) + "\u00B0");
    }

    @Override
    public boolean getImmersionBar362() {
        return false;
    }

    @Override
    public boolean isUserADControl362() {
        return true;
    }

    public void s234ets() {}

    public void s2et3s() {}

    public void s2ets() {}

    public void s344ets() {}

    public void s34ets() {}

    public void sldfjls() {}
}
