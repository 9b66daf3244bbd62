// Stand-in for the Baidu location SDK's LocationClient: Android's LocationManager fixes (last known, then
// updates while started) handed to the listeners as BDLocation on the main thread; the address from a Geocoder.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static Geocoder geocoder;
    private static Context geocoderContext;
    private final Context context;
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final LocationListener updates = this::deliver;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /** Consent is checked by SDKInitializer; this client reads only Android's own location. */
    public static void setAgreePrivacy(boolean agree) {}

    /** The Geocoder that gives every client its addresses (one per application). */
    public static synchronized Geocoder getGeocoder(Context c) {
        c = c.getApplicationContext();
        if (geocoderContext != c) {
            geocoder = new Geocoder(c);
            geocoderContext = c;
        }
        return geocoder;
    }

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDAbstractLocationListener l) { if (!listeners.contains(l)) listeners.add(l); }

    public void unRegisterLocationListener(BDAbstractLocationListener l) { listeners.remove(l); }

    public void setLocOption(LocationClientOption option) { this.option = option; }

    public boolean isStarted() { return started; }

    public void start() {
        if (started || manager == null) return;
        started = true;
        Location last = null;
        for (String p : option.openGps ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER} : new String[]{LocationManager.NETWORK_PROVIDER}) {
            try {
                Location l = manager.getLastKnownLocation(p);
                if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
                // option.scanSpan is only the minimum update interval here, so 0 means continuous
                // updates, whereas the Baidu SDK locates just once when the span is under 1000 ms.
                manager.requestLocationUpdates(p, option.scanSpan, 0, updates, Looper.getMainLooper());
            } catch (RuntimeException e) {
                Log.w("LocationClient", p + ": " + e);
            }
        }
        if (last != null) {
            Location l = last;
            main.post(() -> deliver(l));
        }
    }

    public void stop() {
        started = false;
        if (manager != null) manager.removeUpdates(updates);
    }

    private void deliver(Location l) {
        if (!started) return;
        BDLocation b = new BDLocation();
        // Android's WGS84 coordinates go on unconverted, whereas the Baidu SDK converts them to
        // the type given to setCoorType, such as bd09ll.
        b.setLatitude(l.getLatitude());
        b.setLongitude(l.getLongitude());
        if (option.needAltitude && l.hasAltitude()) b.setAltitude(l.getAltitude());
        b.setRadius(l.getAccuracy());
        if (option.needAddress) {
            try {
                List<Address> a = getGeocoder(context).getFromLocation(l.getLatitude(), l.getLongitude(), 1);
                if (a != null && !a.isEmpty()) b.setAddrStr(a.get(0).getAddressLine(0));
            } catch (Exception e) {
                Log.w("LocationClient", "geocoder: " + e);
            }
        }
        for (BDAbstractLocationListener x : new ArrayList<>(listeners)) x.onReceiveLocation(b);
    }
}
