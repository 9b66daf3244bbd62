/*
 * Shows one point of interest, passed in the intent, on a Baidu map. The map SDK engine is started
 * before super.onCreate, and initParam362 reads the PoiModel into mLat and mLng. initView362 wires
 * the buttons, registers with EventBus and starts two background jobs: a street-list fetch, cached
 * under a key chosen by mPoi.isWorld(), and a panorama lookup that shows or hides the panorama
 * entry. When the map reports it has loaded, the view switches to satellite and centres on and
 * marks the POI. The orientation listener feeds the compass heading into the my-location data only
 * between onResume and onPause.
 */
package com.talvono.djj362.UI362.activity362;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.base.app.log.Logger;
import lib.ad.core.channel.AppChannel;
import com.street.app.dialog.GoThereDialog;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.reflect.TypeToken;
import com.xkzd.arqqwxdtdh.R;
import com.talvono.djj362.MineApplication;
import com.talvono.djj362.bean.PoiModel;
import com.talvono.djj362.bean.event.BaseMessageEvent;
import com.talvono.djj362.bean.event.PanoramaEvent;
import com.talvono.djj362.bean.event.StreetMessageEvent;
import com.talvono.djj362.databinding.ActivityAddressPoiBinding;
import com.talvono.djj362.net.AppExecutors;
import com.talvono.djj362.net.CacheUtils;
import com.talvono.djj362.net.PagedList;
import com.talvono.djj362.net.StreetViewListAPI;
import com.talvono.djj362.net.common.vo.ScenicSpotVO;
import com.talvono.djj362.net.constants.FeatureEnum;

import lib.common.app.util.ListCacheUtil;
import com.street.app.util.OrientationListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressPoiActivity362 extends BaseActivity<ActivityAddressPoiBinding> implements View.OnClickListener, BaiduMap.OnMapLoadedCallback, OrientationListener.OnOrientationListener {
    /**
     * Request code that startIntent passes to startActivityForResult.
     */
    public static final int REQUEST_SETTING_HOME = 166;
    private double mLng;
    private double mLat;
    /**
     * Heading in whole degrees, -1 until the first orientation callback.
     */
    private int mXDirection = -1;
    private PoiModel mPoi;
    private BaiduMap baiduMap;
    /**
     * Only the first showPoiLocation call sets a zoom level; later calls re-centre but keep the
     * user's current zoom.
     */
    private boolean isFirstRequest = true;
    private boolean isRequestLocation = false;
    private OrientationListener myOrientationListener;
    /**
     * Value that setMapType toggles from; it starts at satellite, so the first card3d tap switches
     * to normal.
     */
    private int mMapType = BaiduMap.MAP_TYPE_SATELLITE;
    /**
     * The PoiModel is stored under the "mPoi" extra, which is the key initParam362 reads back.
     */
    public static void startIntent(Activity activity, PoiModel item) {
        Intent intent = new Intent(activity, AddressPoiActivity362.class);
        intent.putExtra("mPoi", item);
        activity.startActivityForResult(intent, REQUEST_SETTING_HOME);
    }

    @Override
    public int initContentView362(Bundle savedInstanceState) {
        return R.layout.activity_address_poi;
    }

    private void initRecyclerView() {
        // World POIs use "worldStreet" and others "baiduStreet"; getStreetListEvent saves under
        // the same key, so once a non-empty list is cached for that kind, no request is made.
        String key = mPoi.isWorld()?"worldStreet":"baiduStreet";

        List<ScenicSpotVO> streetList = ListCacheUtil.getList(key, new TypeToken<List<ScenicSpotVO>>() {
        }.getType());
        if (streetList == null || streetList.isEmpty()) {
            // Asks for "google" data for world POIs and "baidu" otherwise; the reply arrives as a
            // StreetViewListMessageEvent3 in getStreetListEvent.
            StreetViewListAPI.getStreetListNew("", mPoi.isWorld()?"google":"baidu",mPoi.isWorld() , 0, new StreetMessageEvent.StreetViewListMessageEvent3());
        }
    }


    private void requestPanorama() {
        // The lookup runs on the network executor; the visibility changes are posted back with
        // runOnUiThread because views may only be touched on the UI thread.
        AppExecutors.runNetworkIO(new Runnable() {
            @Override
            public void run() {
                try {
                    PanoramaRequest panoramaRequest = PanoramaRequest.getInstance(AddressPoiActivity362.this);
                    BaiduPanoData panoramaInfo = panoramaRequest.getPanoramaInfoByLatLon(mLng, mLat);

                    if (panoramaInfo.hasStreetPano()) {
                        Logger.log("有街景 = " + panoramaInfo.toString());
                        runOnUiThread(()->showPanoramaIndicator());
                    } else {
                        //当前不在街景覆盖范围内
                        Logger.log("无街景");
                        runOnUiThread(()->hidePanoramaIndicator());
                    }

                    // Subscribers get the coverage flag as success and the panorama id as result.
                    BaseMessageEvent event = new PanoramaEvent();
                    event.success = panoramaInfo.hasStreetPano();
                    event.result=panoramaInfo.getPid();
                    EventBus.getDefault().post(event);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            private void showPanoramaIndicator() {
                viewBinding.llCurrentPanorama.setVisibility(View.VISIBLE);
            }


            private void hidePanoramaIndicator() {
                viewBinding.llCurrentPanorama.setVisibility(View.GONE);
            }
        });


    }

    @Override
    public void initParam362() {
        super.initParam362();
        // Without an intent, mPoi stays null, the coordinates stay 0 and the name and address are
        // not filled in.
        if (null != getIntent()) {
            mPoi = getIntent().getParcelableExtra("mPoi");
        }
        viewBinding.tvPoiTypeLabel.setText(AppChannel.getDefaultPoiLabel(this));
        if (mPoi != null) {
            mLat = mPoi.getLatitude();
            mLng = mPoi.getLongitude();
            // A coordinate of exactly 0 on either axis counts as unknown; for example, lat 0 and
            // lng 116.4 still shows the alert, and the screen continues loading afterwards.
            if (mLat == 0 || mLng == 0) {
                showAlertDialog("", "抱歉，没有查到该位置的地理信息", null);
            }
            viewBinding.tvPoiName.setText(mPoi.getName());
            viewBinding.tvAddress.setText(mPoi.getAddress());
        }
    }

    @Override
    public void initView362() {
        super.initView362();
        myOrientationListener = new OrientationListener(this);
        myOrientationListener.setOnOrientationListener(this);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        baiduMap=viewBinding.bMapView.getMap();
        viewBinding.ivMapType.setOnClickListener(this);
        viewBinding.ivMapPlus.setOnClickListener(this);
        viewBinding.ivMapMinus.setOnClickListener(this);
        viewBinding.cardGoThere.setOnClickListener(this);
        viewBinding.card3d.setOnClickListener(this);
        viewBinding.ivMyLocation.setOnClickListener(this);
        viewBinding.tvCurrentPanorama.setOnClickListener(this);
        baiduMap.setOnMapLoadedCallback(this);
        viewBinding.ivBack.setOnClickListener(this);
        viewBinding.llMapType.setVisibility(AppChannel.isMapTypeVisible()?View.VISIBLE:View.INVISIBLE);
        // A non-empty channel label replaces the default label set in initParam362.
        if (!TextUtils.isEmpty(AppChannel.getPoiLabel())) viewBinding.tvPoiTypeLabel.setText(AppChannel.getPoiLabel());

        // initRecyclerView reads mPoi.isWorld(), so mPoi must be non-null by this point;
        // requestPanorama uses whatever mLat and mLng hold.
        initRecyclerView();
        requestPanorama();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivMapType:
                // cycles through the map types, wrapping back to 2
                int mapType = baiduMap.getMapType() - 1;
                // For example, from satellite (2) the step gives 1, normal; from normal it gives
                // 0, which wraps back to satellite.
                baiduMap.setMapType(mapType <= 0 ? BaiduMap.MAP_TYPE_SATELLITE : mapType);
                break;
            case R.id.ivMapPlus:
                zoomIn();
                break;
            case R.id.ivMapMinus:
                zoomOut();
                break;
            case R.id.cardGoThere:
                GoThereDialog goThereDialog = new GoThereDialog(AddressPoiActivity362.this);
                goThereDialog.setPoi(mPoi);
                goThereDialog.show();
                break;
            case R.id.card3d:
                setMapType();
                break;
            case R.id.ivMyLocation:
                // Re-centres on the POI and adds one more marker; the zoom is left alone after the
                // first call.
                showPoiLocation(mPoi);
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvCurrentPanorama:

                // The panorama is looked up again at click time, on the network executor, rather
                // than reusing the result of requestPanorama; the answer is handled on the UI thread.
                AppExecutors.runNetworkIO(() -> {
                    PanoramaRequest panoramaRequest = PanoramaRequest.getInstance(this);
                    BaiduPanoData panoramaInfo = panoramaRequest.getPanoramaInfoByLatLon(mLng, mLat);

                    runOnUiThread(() -> {
                        // When the point has no street coverage, the tap does nothing.
                        if (panoramaInfo.hasStreetPano()) {
                            // The VIP dialog appears only when MAP_VR is not usable and payment is
                            // required; in every other case street view opens at mLat and mLng.
                            if (!CacheUtils.canUse(FeatureEnum.MAP_VR) && CacheUtils.isNeedPay()) {
                                showVipDialog(0);
                            } else {
                                BaiduStreetViewActivity362.startMe(this, mLat, mLng);
                            }
                        }
                    });
                });
                break;
        }
    }

    /**
     * Created at most once per activity instance and reused if initEngineManager runs again.
     */
    private BMapManager mBMapManager = null;
    public void initEngineManager(Context context) {
        if (mBMapManager == null) {
            mBMapManager = new BMapManager(context);
        }

        // The error listener is empty, so a false return from init only shows a long toast, and
        // startup continues.
        if (!mBMapManager.init(iError -> {
        })) {
            Toast.makeText(MineApplication.getInstance().getApplicationContext(),
                    "BMapManager  初始化错误!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // 初始化地图SDK engine manager
        initEngineManager(getApplicationContext());
        super.onCreate(savedInstanceState);
    }

    public void initLocationSdk() {
        // Called from onMapLoaded. Satellite matches the initial mMapType, so the first card3d tap
        // still goes to normal.
        viewBinding.bMapView.showZoomControls(false);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        baiduMap.setOnMapStatusChangeListener(onMapStatusChangeListener);
        // NORMAL mode with direction enabled and no custom marker, so the headings set in
        // onOrientationChanged are drawn on the location icon.
        MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null, Integer.MIN_VALUE, Integer.MIN_VALUE);
        baiduMap.setMyLocationConfiguration(configuration);
        showPoiLocation(mPoi);
    }

    @Override
    public void onMapLoaded() {
        initLocationSdk();
    }

    @Override
    public void onResume() {
        // The map view's lifecycle is forwarded and the orientation listener runs only while
        // resumed; onPause undoes each of these steps.
        viewBinding.bMapView.onResume();
        baiduMap.setMyLocationEnabled(true);
        myOrientationListener.start();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        viewBinding.bMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        viewBinding.bMapView.onPause();
        baiduMap.setMyLocationEnabled(false);
        myOrientationListener.stop();
        super.onPause();
    }

    public BaiduMap.OnMapStatusChangeListener onMapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            Logger.log("zoom = " + mapStatus.zoom);
            // The limit is 8 for world POIs and 17 otherwise, including when mPoi is null.
            float SCALE_VALUE = mPoi!=null&&mPoi.isWorld()? 8:17;
            if (mapStatus.zoom > SCALE_VALUE) {
                // Example: a local POI zoomed to 18 exceeds 17, so a user without MAP_VR who must
                // pay is animated back to 15 and shown the dialog; the resulting finish callback
                // at 15 is under the limit, so it does not repeat. A zoom of exactly 17 is
                // allowed.
                if (CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(mPoi!=null&&mPoi.isWorld()?7F:15F));
                    showScaleVipDialog();
                }
            }
        }
    };

    /**
     * A null poi does nothing. Each call adds a new marker overlay and does not remove earlier
     * ones.
     */
    public void showPoiLocation(PoiModel poi) {
        if (poi != null) {
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(new LatLng(poi.getLatitude(), poi.getLongitude()));
            if (isFirstRequest) {
                builder.zoom(poi.isWorld()?7F:15F);
                isFirstRequest = false;
            }
            LatLng location = new LatLng(poi.getLatitude(), poi.getLongitude());

            BitmapDescriptor custom = BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_marker);
            MarkerOptions option = new MarkerOptions().position(location).icon(custom);
            baiduMap.addOverlay(option);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }


    @Override
    public void onOrientationChanged(float x) {
        // The heading is truncated to an int, for example 123.7 becomes 123.
        mXDirection = (int) x;
        // Until the map has location data there is nothing to update. Otherwise the position and
        // accuracy are kept and only the direction is replaced.
        MyLocationData data = null != baiduMap ? baiduMap.getLocationData() : null;
        if (data != null) {
            baiduMap.setMyLocationData(new MyLocationData.Builder().latitude(data.latitude).longitude(data.longitude)
                    .accuracy(data.accuracy).direction(mXDirection).build());
        }
    }

    /**
     * Zooms in only while the current zoom is below the map's maximum; zoomOut mirrors this
     * against the minimum.
     */
    public void zoomIn() {
        if (baiduMap.getMaxZoomLevel() > baiduMap.getMapStatus().zoom)
            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
    }


    public void zoomOut() {
        if (baiduMap.getMinZoomLevel() < baiduMap.getMapStatus().zoom)
            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
    }

    public void setMapType() {
        if (mMapType == BaiduMap.MAP_TYPE_NORMAL) {
            mMapType = BaiduMap.MAP_TYPE_SATELLITE;
        } else {
            mMapType = BaiduMap.MAP_TYPE_NORMAL;
        }
        // Tapping card3d toggles between the two type values held in mMapType.
        baiduMap.setMapType(mMapType);
    }

    /**
     * Delivered on the main thread. The content is saved only when the page and its content are
     * present and mPoi can choose the cache key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetMessageEvent.StreetViewListMessageEvent3 event) {
        hideProgress();

        if (event != null) {
            PagedList<ScenicSpotVO> data = event.response.getData();

            if (data != null && data.getContent() != null) {
                List<ScenicSpotVO> list = data.getContent();

                if(mPoi!=null) {
                    String key = mPoi.isWorld() ? "worldStreet" : "baiduStreet";
                    ListCacheUtil.saveList(key, list);
                }

            }
        }
    }

    public void s234ets() {}

    public void s2et3s() {}

    public void s2ets() {}

    public void s344ets() {}

    public void s34ets() {}

    public void sldfjls() {}
}
