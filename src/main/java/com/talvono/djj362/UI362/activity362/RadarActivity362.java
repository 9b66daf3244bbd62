/*
 * Drives a GPS radar screen. Compass headings rotate the radar view's satellite plot, GNSS status
 * updates give the counts of satellites used versus visible, and a location client reports
 * accuracy. On resume, the compass and satellite listeners are registered and the location client
 * is restarted or created; on pause they are stopped. A new client is created after a permission
 * check on API 23+, or after a GPS-enabled check below that. Satellites flow from the status
 * callbacks into satelliteList and the count text, and compass readings reach setCompassData on
 * the UI thread.
 */
package com.talvono.djj362.UI362.activity362;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import lib.permission.request.PermissionRequest;
import lib.base.common.dialog.DialogCallbacks;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.xkzd.arqqwxdtdh.R;
import com.talvono.djj362.bean.SatelliteInfo;
import com.talvono.djj362.databinding.ActivityRadarBinding;
import com.talvono.djj362.net.util.PublicUtil;
import com.talvono.djj362.net.util.SharePreferenceUtils;

import lib.base.common.util.CompassUtil;
import lib.base.common.util.GpsUtil;
import lib.base.common.util.PermissionUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RadarActivity362 extends BaseActivity<ActivityRadarBinding> {

    /**
     * Stays null until initMapSdk runs. onResume uses the null check to choose between restarting
     * the existing client and going through the permission and GPS path.
     */
    private LocationClient mLocClient;

    /**
     * 指南针工具类
     */
    private CompassUtil compassUtil;

    //最近一次设备方向的值
    private float lastDegree;

    // 系统位置服务
    private LocationManager locationManager;

    /**
     * These hold the visible satellite count and the count used in the fix. Both the GnssStatus
     * callback and the legacy listener write them, and they are shown as "used/total", for example
     * "8/21".
     */
    private int radarSum;
    private int radarCalibrationSum;


    /**
     * Cleared once showLocation receives a coordinate that passes its validity checks.
     */
    private boolean isRequest = true;

    private float[] accelerometerValues = new float[3];
    private float[] magneticFieldValues = new float[3];

    private static final String[] PERMISSIONS_LOCATION = { Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * The first denial only sets this flag. A later denial then checks whether the system still
     * allows asking, and if not it sends the user to the app settings.
     */
    private boolean isUserRejectPermission = false;

    private BDAbstractLocationListener bdAbstractLocationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            showLocation(bdLocation);
        }
    };


    private CompassUtil.OnCompassListener getCompassListener() {
        return this::postCompassDegree;
    }

    /**
     * 获取位置信息
     */
    private void initLocation() {
        initMapSdk();
    }


    private void initSensorManager() {
        compassUtil = new CompassUtil(RadarActivity362.this);
        compassUtil.setOnCompassListener(getCompassListener());
    }

    /**
     * Rebuilds the counts and satelliteList from each status update. The list is cleared only when
     * the first GPS, GLONASS or BeiDou satellite is met, so an update containing none of these
     * keeps the previous list.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public class SatelliteCallback extends GnssStatus.Callback {
        @Override
        public void onSatelliteStatusChanged(GnssStatus status) {
            super.onSatelliteStatusChanged(status);
            int count = status.getSatelliteCount();
            radarSum = count;
            // Reset on every update so the used count reflects only the current status.
            radarCalibrationSum = 0;
            if(count>0) {
                boolean isHave = false;
                for (int i = 0; i < count; i++) {
                    if (status.usedInFix(i)) {
                        radarCalibrationSum = radarCalibrationSum + 1;
                    }
                    // 只收集GPS、GLONASS和北斗卫星
                    if (status.getConstellationType(i)==GnssStatus.CONSTELLATION_GPS || status.getConstellationType(i)==GnssStatus.CONSTELLATION_GLONASS || status.getConstellationType(i)==GnssStatus.CONSTELLATION_BEIDOU){
                        if(!isHave){
                            satelliteList.clear();
                            isHave = true;
                        }

                        // 创建卫星信息组
                        SatelliteInfo satelliteInfo = new SatelliteInfo(status.getSvid(i),status.getConstellationType(i),
                                status.getElevationDegrees(i), status.getAzimuthDegrees(i), status.getCn0DbHz(i),
                                status.hasAlmanacData(i),status.hasEphemerisData(i), status.usedInFix(i));
                        satelliteList.add(satelliteInfo);
                    }
                }
            }
            Log.e("卫星个数", "卫星个数：" + count);
            // Written even when count is 0, which gives "0/0".
            viewBinding.satelliteCountText.setText(radarCalibrationSum+"/"+radarSum);
        }
    }

    private SatelliteCallback satelliteCallback;

    /**
     * Matched in onActivityResult to recognise the return from the location settings screen.
     */
    private final int REQUEST_GPS_CODE = 2002;  // 请求GPS开启请求code

    /**
     * The GnssStatus callback writes this list and setCompassData reads it to draw the radar.
     */
    private List<SatelliteInfo> satelliteList = new ArrayList<>();

    /**
     * When GPS is off, asks the user to open the location settings for a result; cancel does
     * nothing. When GPS is on, it goes straight to creating the location client.
     */
    private void openGPS() {
        if (!GpsUtil.isGpsOpen(RadarActivity362.this)) {
            showAlertDialog("提示", "您的GPS未打开，不能进行定位，请打开GPS", "打开", "暂不", new DialogCallbacks.OnDialogClickListener() {
                @Override
                public void onConfirm() {
                    Intent onGps = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(onGps, REQUEST_GPS_CODE);
                }

                @Override
                public void onCancel() {

                }
            });
        }else {
            initLocation();
        }
    }

    /** 注册GNSS状态监听回调或GPS状态监听 */
    @SuppressLint("MissingPermission")
    private void registerGnssStatusCallback() {
        // 判断当前locationManager是否为null
        if (locationManager == null) {
            return;
        }
        // Needs both location permissions. On API 24+ it creates the callback once and reuses it,
        // and below that it falls back to the legacy GpsStatus listener. It is called from
        // registerListener and from initMapSdk.
        if (!PermissionUtil.hasPermission(RadarActivity362.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                || !PermissionUtil.hasPermission(RadarActivity362.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
        } else {
            // 判断当前API Level是否大于等于24
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 判断当前卫星回调类是否为null
                if (satelliteCallback == null) {
                    // 创建卫星回调类
                    satelliteCallback = new SatelliteCallback();
                }
                // 注册卫星回调类
                locationManager.registerGnssStatusCallback(satelliteCallback);
            } else {
                // 注册GPS状态监听器
                locationManager.addGpsStatusListener(statusListener);
            }
        }
    }

    /** 注册GPS状态监听事件 */
    @SuppressLint("MissingPermission")
    private void registerGpsStatusListener() {
        // 判断当前locationManager是否为null
        if (locationManager == null) {
            return;
        }
        // Adds the legacy listener below API 31 (which blocks GpsStatus), so on API 24-30 both
        // paths can write the count text.
        if (!PublicUtil.isAccredit(RadarActivity362.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                || !PublicUtil.isAccredit(RadarActivity362.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            Toast.makeText(this, "请打开定位使用权限，否则无法使用功能", Toast.LENGTH_SHORT).show();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // 注册GPS状态监听器
            locationManager.addGpsStatusListener(statusListener);
        }
    }

    private void registerListener() {
        // 指南监听器
        if (compassUtil != null) {
            compassUtil.start();
        }
        registerGnssStatusCallback();
    }

    private void removeGpsStatusListener() {
        // 判断当前locationManager是否为null
        if (locationManager == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return;
        }
        locationManager.removeGpsStatusListener(statusListener);
    }

    private void applyCompassDegree(float degree) {
        setCompassData(degree);
    }

    private void setCompassData(float degree) {
        if (lastDegree != 0) {
            // Skips updates whose rounded change is 0. For example, last 90.0 to new 90.4 gives
            // round(-0.4) = 0 and is skipped, while 90.6 gives round(-0.6) = -1 and is applied. A
            // lastDegree of exactly 0 always lets the update through.
            int computeDegree = Math.abs(Math.round(lastDegree - degree));
            if (computeDegree == 0) {
                return;
            }
        }
        lastDegree = degree;
        // The radar is redrawn only with a non-empty list, but the degree and direction texts
        // still update.
        if (satelliteList.size() > 0) {
            viewBinding.radarView.setData(degree, satelliteList);
        }
        // 当前角度
        String strDegree = GpsUtil.getDirection(degree);
        viewBinding.degreeText.setText(Math.round(degree) + "°");
        viewBinding.directionText.setText(strDegree + " ");
    }

    private void showLocation(BDLocation bdLocation) {
        if (bdLocation == null) return;
        double lat = bdLocation.getLatitude();
        double lon = bdLocation.getLongitude();

        // A fix counts only when both coordinates are nonzero and not Double.MIN_VALUE. The radius
        // is shown rounded, for example 12.6 becomes "13 M".
        if (lat != 0 && lon != 0 && lat != Double.MIN_VALUE && lon != Double.MIN_VALUE) {
            // 已获取到经纬度
            isRequest = false;
            float accuracy = bdLocation.getRadius();
            viewBinding.accuracyText.setText(Math.round(accuracy) + " M");
        }

    }

    private final GpsStatus.Listener statusListener = new GpsStatus.Listener() {
        @Override
        public void onGpsStatusChanged(int event) {
            onGpsStatusEvent(event);
        }
    };

    private void onGpsStatusEvent(int status) {
        if (!PermissionUtil.hasPermission(RadarActivity362.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                || !PermissionUtil.hasPermission(RadarActivity362.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
        } else {
            //获取当前状态
            LocationManager locationManager = (LocationManager)
                    getSystemService(Context.LOCATION_SERVICE);
            // Looks up LocationManager again and passes a null GpsStatus, so the system supplies a
            // new status object on each event.
            GpsStatus gpsStatus = locationManager.getGpsStatus(null);
            updateGpsStatus(status, gpsStatus);
            viewBinding.satelliteCountText.setText(radarCalibrationSum + "/" + radarSum);
        }
    }

    /**
     * 更新GPS状态
     */
    private void updateGpsStatus(int event, GpsStatus gpsStatus) {
        // Only satellite-status events update the counts; other events leave radarSum and
        // radarCalibrationSum as they were.
        if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
            int maxSatellites = gpsStatus.getMaxSatellites();
            int count = 0;
            int useSize = 0;
            radarSum = count;
            radarCalibrationSum = useSize;
            Iterator<GpsSatellite> iters = gpsStatus.getSatellites().iterator();
            // Walks the reported satellites, counting each one and those used in the fix, and
            // stops once count passes getMaxSatellites.
            while (iters.hasNext() && count <= maxSatellites) {
                GpsSatellite satellite = iters.next();
                if (satellite.usedInFix()) {
                    useSize++;
                }
                count++;
            }
            radarCalibrationSum = useSize;
            radarSum = count;
            Log.e("卫星个数", "卫星个数：" + radarSum);
        }
    }


    private void postCompassDegree(final float degree) {
        // runOnUiThread runs the update at once when already on the UI thread and posts it
        // otherwise, so views are touched only on the UI thread.
        runOnUiThread(() -> applyCompassDegree(degree));
    }

    private void verifyPermissions() {
        // Check if we have location permissions
        int coarseLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        int fineLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);

        if (coarseLocation == PackageManager.PERMISSION_GRANTED
                && fineLocation == PackageManager.PERMISSION_GRANTED) {
            initMapSdk();
        } else {
            // Throttles the permission dialog to once per 24 hours (86,400,000 ms). The stored
            // time defaults to 0, so the first check always shows it.
            long oldTime = (long) SharePreferenceUtils.get("gps_permissionTime",0L);
            long valuesTime = System.currentTimeMillis() - oldTime;
            if (valuesTime > 24 * 60 * 60 * 1000) {
                showPermissionDialog();
                SharePreferenceUtils.put("gps_permissionTime",System.currentTimeMillis());
            }

        }
    }

    /**
     * 注销GNSS状态监听回调或GPS状态监听
     */
    private void unregisterGnssStatusCallback() {
        // 判断当前locationManager是否为null
        if (locationManager == null) {
            return;
        }
        // 判断当前API Level是否大于等于24
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 注销GNSS状态回调
            locationManager.unregisterGnssStatusCallback(satelliteCallback);
        } else {
            // 注销GPS状态监听
            locationManager.removeGpsStatusListener(statusListener);
        }
    }

    private void unregisterListener() {
        // 指南监听器
        if (compassUtil != null) {
            compassUtil.stop();
        }
        unregisterGnssStatusCallback();
    }

    @Override
    public int initContentView362(Bundle savedInstanceState) {
        return R.layout.activity_radar;
    }

    @Override
    public void initView362() {
        super.initView362();
        setTitle("GPS雷达");

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // The constellation legend and the radar's type display are enabled only on API 24+, the
        // only path that provides a constellation type.
        viewBinding.satelliteTypeLayout.setVisibility(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N?View.VISIBLE:View.GONE);
        viewBinding.radarView.setHaveSatelliteType(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N);

        initSensorManager();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On returning from the settings screen, an enabled GPS creates the client; otherwise the
        // GPS dialog is shown again.
        if (requestCode == REQUEST_GPS_CODE) {
            // 判断是否打开GPS
            if (GpsUtil.isGpsOpen(RadarActivity362.this)) {
                initLocation();
            } else {
                openGPS();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消监听
        removeGpsStatusListener();

        if (mLocClient != null) {
            // Detaches the location listener from any client that exists, so it gets no further
            // callbacks after destroy.
            mLocClient.unRegisterLocationListener(bdAbstractLocationListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterListener();
        // The client is stopped here, and onResume restarts it because mLocClient is no longer
        // null.
        if (mLocClient != null && mLocClient.isStarted()) {
            mLocClient.stop();
        }
        // Still needed after unregisterListener, because registerGpsStatusListener adds the legacy
        // listener on API 24-30 as well.
        removeGpsStatusListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        adControl.showBannerAd(viewBinding.bannerContainer, this);

        registerListener();
        // An existing client (made before a pause, or in onActivityResult) is restarted if
        // stopped; the checks that make a client run only when none exists yet.
        if (mLocClient != null) {
            if (!mLocClient.isStarted()) mLocClient.start();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                verifyPermissions();
            } else {
                openGPS();
            }
        }
        registerGpsStatusListener();
    }

    /**
     * 显示权限申请
     */
    public void showPermissionDialog() {
        showAlertDialog("权限申请", "请授予应用获取位置权限，否则您无法正常使用该功能，谢谢您的支持。", "去授权", "暂不", new DialogCallbacks.OnDialogClickListener() {
            // A grant leads on to the GPS check. A first denial only sets the flag. A later
            // denial, once shouldShowRequestPermissionRationale returns false, opens the app
            // details settings.
            private void onPermissionResult(Boolean granted) throws Throwable {
                if (granted) {
                    openGPS();
                }else {
                    if (isUserRejectPermission) {
                        // 为true 是 拒绝
                        boolean isUserAllRejectPermission = ActivityCompat.shouldShowRequestPermissionRationale(RadarActivity362.this, Manifest.permission.ACCESS_COARSE_LOCATION);
                        // 为false 是 彻底禁止了
                        if (! isUserAllRejectPermission) {
                            startAppDetailActivity(RadarActivity362.this);
                        }
                    }
                    isUserRejectPermission = true;
                }
            }

            @Override
            public void onConfirm() {
                new PermissionRequest(RadarActivity362.this).request(PERMISSIONS_LOCATION).subscribe(granted -> {
                    onPermissionResult(granted);
                });
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public void startAppDetailActivity(Context context) {
        Intent intent = new Intent();
        // Opens the system details page for this package. FLAG_ACTIVITY_NEW_TASK lets a
        // non-activity context start it, and a launch failure shows a toast.
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        //FLAG_ACTIVITY_NEW_TASK 开启一个新的activity
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "请前往系统设置页开启存储权限！",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean isUserADControl362() {
        return true;
    }

    /**
     * 初始化百度定位
     */
    public void initMapSdk() {
        try {
            // Configures high-accuracy mode, bd09ll coordinates, GPS use, a 10000 ms (10 s)
            // request interval, and altitude, address and description in results. The listener is
            // registered before start so the first result is delivered, and GNSS status
            // registration follows.
            mLocClient = new LocationClient(this);

        } catch (Exception e) {
            e.printStackTrace();
        }

        LocationClientOption option = new LocationClientOption();
        // 可选，设置定位模式，默认高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 可选，设置返回经纬度坐标类型，默认gcj02 gcj02：国测局坐标；bd09ll：百度经纬度坐标；bd09：百度墨卡托坐标；海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        // 可选，设置发起定位请求的间隔，int类型，单位ms
        option.setScanSpan(10000);
        option.setIsNeedAltitude(true);//设置定位结果包含高度信息
        option.setIsNeedAddress(true);
        // 可选，设置定位同时是否需要返回位置描述，默认false 可选，设置是否需要位置描述信息，默认为不需要，即参数为false；如果开发者需要获得当前点的位置信息，该参数必须为true。
        option.setIsNeedLocationDescribe(true);
        option.setLocationNotify(true);
        option.setNeedDeviceDirect(true);
        mLocClient.registerLocationListener(bdAbstractLocationListener); // 注册监听函数
        mLocClient.setLocOption(option);
        mLocClient.start();
        registerGnssStatusCallback();
    }

    public void s234ets() {}

    public void s2et3s() {}

    public void s2ets() {}

    public void s344ets() {}

    public void s34ets() {}

    public void sldfjls() {}

}
