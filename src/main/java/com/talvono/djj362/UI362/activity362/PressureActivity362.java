/*
 * Shows the live air pressure from the device barometer, together with latitude, longitude,
 * address and altitude taken from the application's stored POI model. initView362 sets the title
 * and registers the pressure listener at the fastest rate. It reveals the pressure views only when
 * a pressure sensor is listed, then fills the location fields once. onDestroy unregisters the
 * listener, and each resume shows the banner ad.
 */
package com.talvono.djj362.UI362.activity362;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;

import com.xkzd.arqqwxdtdh.R;
import com.talvono.djj362.MineApplication;
import com.talvono.djj362.databinding.ActivityPressureBinding;
import com.talvono.djj362.net.util.PublicUtil;

import java.util.List;

public class PressureActivity362 extends BaseActivity<ActivityPressureBinding> {

    //传感器管理实例对象
    private SensorManager mSensorManager = null;
    private Sensor mSensor = null;

    /**
     * 传感器事件监听
     */
    private final SensorEventListener mSensorEventListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            // 判断当前是否为环境压强
            if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
                // 获得用于外部驱动力的环境的压力 hPa
                float values = event.values[0];
                // The first value of a pressure event is in hPa, and float concatenation produces
                // text such as "1013.25hPa".
                viewBinding.pressureText.setText(values + "hPa");
            }
        }
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) { }
    };

    private void initSensorManager() {
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        // 注册监听
        mSensorManager.registerListener(mSensorEventListener, mSensor, SensorManager.SENSOR_DELAY_FASTEST);
        // 获取压强传感器的列表
        List<Sensor> sensors = mSensorManager.getSensorList(Sensor.TYPE_PRESSURE);

        // Visibility is only ever set to VISIBLE here. On a device with no pressure sensor, these
        // views keep the state the layout gives them.
        if (sensors != null && sensors.size() > 0) {
            viewBinding.pressureLabel.setVisibility(View.VISIBLE);
            viewBinding.pressureLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int initContentView362(Bundle savedInstanceState) {
        return R.layout.activity_pressure;
    }

    @Override
    public void initView362() {
        super.initView362();
        setTitle("海拔经纬度");
        initSensorManager();

        // The location fields are filled only when a POI model exists. Otherwise they keep their
        // layout text.
        if (MineApplication.getInstance().getPoiModel() != null) {
            // Both coordinates go through PublicUtil.latLongitudeTransition before display, and
            // its output string is shown as is.
            String latitude = PublicUtil.latLongitudeTransition(MineApplication.getInstance().getPoiModel().getLatitude());
            String longitude = PublicUtil.latLongitudeTransition(MineApplication.getInstance().getPoiModel().getLongitude());
            viewBinding.latitudeText.setText(latitude);
            viewBinding.longitudeText.setText(longitude);
            viewBinding.addressText.setText(MineApplication.getInstance().getPoiModel().getAddress());
            // An altitude of Double.MIN_VALUE or 0 is treated as no reading and is skipped. For
            // example, 52.3 shows as "52.3米".
            if (MineApplication.getInstance().getPoiModel().getAltitude() != Double.MIN_VALUE && MineApplication.getInstance().getPoiModel().getAltitude() != 0) {
                viewBinding.altitudeText.setText(MineApplication.getInstance().getPoiModel().getAltitude()  + "米");
            }

        }

    }

    /**
     * 回收
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initSensorManager ran. Any exception
        // from unregistering is only printed.
        if (mSensorManager != null) {
            try {
                mSensorManager.unregisterListener(mSensorEventListener, mSensor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean getImmersionBar362() {
        return false;
    }

    @Override
    public boolean isUserADControl362() {
        return true;
    }

    @Override
    public void onResume(){
        super.onResume();
        adControl.showBannerAd(viewBinding.bannerContainer, this);
    }

    public void s234ets() {}

    public void s2et3s() {}

    public void s2ets() {}

    public void s344ets() {}

    public void s34ets() {}

    public void sldfjls() {}

}
