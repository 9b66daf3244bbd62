// Stand-in for the Baidu map SDK's BaiduMap: keeps type, status, zoom limits, overlays and my-location state.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1, MAP_TYPE_SATELLITE = 2;

    public interface OnMapLoadedCallback { void onMapLoaded(); }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final MapView view;
    private final List<MarkerOptions> overlays = new ArrayList<>();
    private int mapType = MAP_TYPE_NORMAL;
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12);
    private OnMapStatusChangeListener statusListener;
    private MyLocationConfiguration locationConfiguration;
    private MyLocationData locationData;
    private boolean myLocationEnabled;

    BaiduMap(MapView view) { this.view = view; }

    public int getMapType() { return mapType; }

    public void setMapType(int type) { mapType = type; }

    public MapStatus getMapStatus() { return status; }

    public float getMaxZoomLevel() { return 21; }

    public float getMinZoomLevel() { return 4; }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) { statusListener = listener; }

    /** Called once the view is attached and the caller's setup has run. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) view.post(callback::onMapLoaded);
    }

    /** Applies the update at once, zoom clamped to the limits, and reports start, change and finish. */
    public void animateMapStatus(MapStatusUpdate update) {
        MapStatus old = status, next = update.apply(old);
        // Jumps straight to the new status with no animation and fires start, change and finish
        // before returning, where the Baidu SDK animates and reports as the map moves; a zoom of
        // 25 lands at 21.
        MapStatus s = status = new MapStatus(next.target, Math.max(getMinZoomLevel(), Math.min(getMaxZoomLevel(), next.zoom)));
        OnMapStatusChangeListener l = statusListener;
        if (l == null) return;
        l.onMapStatusChangeStart(old);
        l.onMapStatusChange(s);
        l.onMapStatusChangeFinish(s);
    }

    public void addOverlay(MarkerOptions options) { overlays.add(options); }

    public List<MarkerOptions> getOverlays() { return overlays; }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) { locationConfiguration = configuration; }

    public MyLocationConfiguration getLocationConfiguration() { return locationConfiguration; }

    /**
     * Only stored; nothing draws it here, unlike the Baidu SDK.
     */
    public void setMyLocationData(MyLocationData data) { locationData = data; }

    public MyLocationData getLocationData() { return locationData; }

    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }

    public boolean isMyLocationEnabled() { return myLocationEnabled; }
}
