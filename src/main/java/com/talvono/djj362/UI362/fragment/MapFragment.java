/*
 * Map tab that shows a Baidu map with the device location and starts domestic or world place
 * search. initData wires the two search entries, turns on the location layer and builds a
 * LocationClient with its listener. onResume and onPause start and stop both the map view and the
 * location client, and onDestroyView releases them. Each fix goes through showLocation, which
 * writes the position and address into the application's shared PoiModel, moves the location dot,
 * updates the address text and centres the map on the first fix only.
 */
package com.talvono.djj362.UI362.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.talvono.djj362.MineApplication;
import com.talvono.djj362.UI362.activity362.SeaAddressActivity362;
import com.talvono.djj362.bean.PoiModel;
import com.talvono.djj362.databinding.FragmentMapBinding;
import com.xkzd.arqqwxdtdh.R;

import java.util.Locale;

/**
 * Map tab: the map centred at the device location, which is also kept in the application's PoiModel,
 * and the entries to domestic (type 1) and world (type 2) place search.
 */
public class MapFragment extends BaseFragment<FragmentMapBinding> {
    /**
     * Null before initData and after onDestroyView, which is why the lifecycle methods check it.
     */
    private LocationClient locationClient;
    /**
     * Reset in initData, so a recreated view centres again on its first fix.
     */
    private boolean firstFix;
    private final BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            showLocation(location);
        }
    };

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_map;
    }

    @Override
    public void initData() {
        binding.tvSearchDomestic.setOnClickListener(v -> SeaAddressActivity362.startIntent(getContext(), 1));
        binding.tvSearchWorld.setOnClickListener(v -> SeaAddressActivity362.startIntent(getContext(), 2));
        binding.bMapView.showZoomControls(false);
        binding.bMapView.getMap().setMyLocationEnabled(true);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll gives coordinates in the system the Baidu map draws in, so fixes are placed
        // without conversion.
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        // Requests a fix every 10,000 ms while the client is started.
        option.setScanSpan(10000);
        option.setIsNeedAltitude(true);
        option.setIsNeedAddress(true);
        firstFix = true;
        locationClient = new LocationClient(requireContext());
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(locationListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view needs the fragment's resume, pause and destroy passed on to it.
        binding.bMapView.onResume();
        if (locationClient != null) locationClient.start();
    }

    @Override
    public void onPause() {
        binding.bMapView.onPause();
        // Stopping here means no fixes arrive while the tab is not resumed.
        if (locationClient != null) locationClient.stop();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
            locationClient = null;
        }
        binding.bMapView.onDestroy();
        super.onDestroyView();
    }

    private void showLocation(BDLocation location) {
        double lat = location.getLatitude(), lng = location.getLongitude();
        // The same PoiModel instance is shared across the app, so other screens read the latest
        // fix from it.
        PoiModel poi = MineApplication.getInstance().getPoiModel();
        poi.setLatitude(lat);
        poi.setLongitude(lng);
        poi.setAltitude(location.getAltitude());
        poi.setAddress(location.getAddrStr());
        BaiduMap map = binding.bMapView.getMap();
        // The accuracy radius of the fix sets the size of the location circle.
        map.setMyLocationData(new MyLocationData.Builder().latitude(lat).longitude(lng).accuracy(location.getRadius()).build());
        if (firstFix) {
            // Only the first fix recentres and zooms; later fixes move the location point alone.
            firstFix = false;
            map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(lat, lng)).zoom(15f).build()));
        }
        // Without an address, the text falls back to coordinates with six decimals. Locale.US
        // keeps a dot as the decimal sign, so 39.9087 and 116.3975 show as "39.908700,
        // 116.397500".
        binding.tvLocation.setText(TextUtils.isEmpty(location.getAddrStr())
                ? String.format(Locale.US, "%.6f, %.6f", lat, lng) : location.getAddrStr());
    }
}
