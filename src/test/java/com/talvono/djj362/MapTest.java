/*
 * Exercises the map and street-view screens: locating on the map tab, the place detail screen with
 * its map controls, zoom limits for non-paying and paying users, panorama lookup, and the
 * street-view web page. viaProxy points http.proxyPort at a loopback HttpServer, so a test decides
 * the lookup replies, and tapPanorama uses two latches so its reply is written only after the tap
 * has returned. vipShown reads and dismisses the latest dialog, so each call sees only what was
 * shown since the last call. Paid features are enabled with setPaidFeatures and cleared again in
 * finally so later tests run as a non-paying user.
 */
package com.talvono.djj362;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.app.*;
import android.content.*;
import android.location.*;
import android.net.Uri;
import android.view.*;
import android.webkit.*;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.*;
import com.baidu.mapapi.model.LatLng;
import com.sun.net.httpserver.*;
import com.talvono.djj362.UI362.activity362.*;
import com.talvono.djj362.UI362.fragment.*;
import com.talvono.djj362.bean.PoiModel;
import com.talvono.djj362.bean.event.PanoramaEvent;
import com.talvono.djj362.dialog.VipDialog;
import com.talvono.djj362.net.*;
import com.talvono.djj362.net.constants.FeatureEnum;
import com.xkzd.arqqwxdtdh.R;

import org.greenrobot.eventbus.*;
import org.junit.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;

import lib.ad.core.channel.AppChannel;
import lib.common.app.util.ListCacheUtil;
import standin.StandInServer;

public class MapTest extends AppTestBase {
    /**
     * PID is the panorama id served in replies and expected in street-view URLs; TAM is the name
     * of the default test place.
     */
    private static final String PID = "09002200011601080923104952B", TAM = "天安门广场";
    private static final double LAT = 39.9087, LNG = 116.3975;
    /**
     * Set by onPano when the bus delivers the event and read from waitUntil, so the write must be
     * visible across threads.
     */
    private volatile PanoramaEvent pano;

    /**
     * Receives events only while placeWithoutPanoramaOrCoordinates keeps this instance registered
     * on the default bus.
     */
    @Subscribe
    public void onPano(PanoramaEvent e) { pano = e; }

    /**
     * The address is the name plus a fixed suffix; startIntent builds the intent from a plain host
     * activity, so the detail screen gets exactly the extras the app packs.
     */
    private static AddressPoiActivity362 open(String name, double lat, double lng, boolean world) {
        PoiModel p = new PoiModel();
        p.setName(name);
        p.setAddress(name + "地址");
        p.setLatitude(lat);
        p.setLongitude(lng);
        p.setWorld(world);
        Activity host = start(Activity.class, null);
        AddressPoiActivity362.startIntent(host, p);
        AddressPoiActivity362 a = start(AddressPoiActivity362.class, nextStarted(host));
        idle();
        return a;
    }

    private static void shows(Activity a, String... texts) {
        for (String t : texts) assertNotNull(t, findText(a.getWindow().getDecorView(), t));
    }

    private static float tap(AddressPoiActivity362 a, View v, int times) {
        for (int i = 0; i < times; i++) v.performClick();
        idle();
        // Returns the zoom after the taps and idling, so callers can assert where the map clamped
        // or reset it.
        return a.viewBinding.bMapView.getMap().getMapStatus().zoom;
    }

    private static boolean vipShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        boolean shown = d instanceof VipDialog && d.isShowing();
        // Dismissing here keeps a later call from counting the same dialog twice; only a showing
        // VipDialog counts.
        if (d != null) d.dismiss();
        return shown;
    }

    private static <T> T tab(MainActivity main, Class<T> type) {
        // Returns the first attached fragment of the type; get() throws if the tab has no such
        // fragment.
        return type.cast(main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    private static BaiduStreetViewActivity362 street(Intent i) { return start(BaiduStreetViewActivity362.class, i); }

    private static WebView web(Activity a) {
        ViewGroup layout = a.findViewById(R.id.web_layout);
        // The web view is added to web_layout at runtime, so the layout is waited on until it has
        // a child.
        waitUntil(() -> layout.getChildCount() > 0);
        return (WebView) layout.getChildAt(0);
    }

    private static Intent startMe() {
        Application app = RuntimeEnvironment.getApplication();
        // startMe starts from the application context, so the intent is taken from the
        // application's shadow, not an activity's.
        BaiduStreetViewActivity362.startMe(app, LAT, LNG);
        return shadowOf(app).getNextStartedActivity();
    }

    private static boolean link(WebViewClient c, WebView w, String url) {
        // Every method of the proxied request answers with the parsed Uri, which works only while
        // the client reads nothing but getUrl.
        return c.shouldOverrideUrlLoading(w, (WebResourceRequest) Proxy.newProxyInstance(MapTest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (p, m, args) -> Uri.parse(url)));
    }

    /** Runs body while Baidu's hosts are answered by handler, on this machine. */
    private static void viaProxy(HttpHandler handler, Runnable body) throws IOException {
        // Port 0 picks any free loopback port, which is then handed to the proxy setting.
        HttpServer reply = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        reply.createContext("/", handler);
        reply.start();
        String proxyPort = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", String.valueOf(reply.getAddress().getPort()));
        try {
            body.run();
        } finally {
            // Restored in finally so a failing body does not leave later tests sending through a
            // stopped server; stop(0) closes at once.
            System.setProperty("http.proxyPort", proxyPort);
            reply.stop(0);
        }
    }

    /** Taps the panorama label, its lookup answered with pid (null: no pano) only once the tap has returned; true if it waited for that. */
    private static boolean tapPanorama(AddressPoiActivity362 a, String pid) throws Exception {
        // tapped opens after the click has returned; answered opens after the reply is written.
        CountDownLatch tapped = new CountDownLatch(1), answered = new CountDownLatch(1);
        boolean[] waited = {false};
        viaProxy(x -> {
            try {
                // The handler holds the lookup reply for up to three seconds until the tap is
                // counted; waited records whether that happened in time.
                waited[0] = tapped.await(3, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            // The reply's content array holds one object with the given ID, or is empty when pid
            // is null.
            byte[] body = ("{\"content\":[" + (pid == null ? "" : "{\"ID\":\"" + pid + "\"}") + "]}").getBytes();
            x.sendResponseHeaders(200, body.length);
            x.getResponseBody().write(body);
            x.close();
            answered.countDown();
        }, () -> {
            a.viewBinding.tvCurrentPanorama.performClick();
            tapped.countDown();
            // waitUntil keeps the main looper running, so work started by the click can proceed
            // until the reply is sent.
            waitUntil(() -> answered.getCount() == 0);
        });
        // The pause gives the reply's reader time to hand its result to the main looper, which
        // idle then drains.
        Thread.sleep(300);
        idle();
        return waited[0];
    }

    @Test
    public void mapTabLocatesKeepsLocationAndOpensSearch() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION);
        String street = "北京市东城区东长安街";
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, street);
        // Reverse geocoding of the simulated fix returns the street line, which the map tab must
        // show.
        shadowOf(LocationClient.getGeocoder(app)).setFromLocation(List.of(address));
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(LAT);
        l.setLongitude(LNG);
        l.setAltitude(52.5);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);

        MainActivity main = start(MainActivity.class, null);
        MapFragment map = tab(main, MapFragment.class);
        waitUntil(() -> street.contentEquals(map.binding.tvLocation.getText()));
        MapStatus s = map.binding.bMapView.getMap().getMapStatus();
        // The map centres on the fix at zoom 15, and the application's shared PoiModel keeps the
        // fix's altitude and the geocoded street.
        assertArrayEquals(new double[]{LAT, LNG, 15}, new double[]{s.target.latitude, s.target.longitude, s.zoom}, 1e-9);
        PoiModel poi = MineApplication.getInstance().getPoiModel();
        assertArrayEquals(new double[]{LAT, LNG, 52.5}, new double[]{poi.getLatitude(), poi.getLongitude(), poi.getAltitude()}, 1e-9);
        assertEquals(street, poi.getAddress());

        map.binding.tvSearchDomestic.performClick();
        Intent i = nextStarted(main);
        assertEquals(SeaAddressActivity362.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("type", 0));
        map.binding.tvSearchWorld.performClick();
        assertEquals(2, nextStarted(main).getIntExtra("type", 0));

        tab(main, HomeFragment.class).binding.getRoot().findViewById(R.id.homePressure).performClick();
        // Coordinates appear in degrees, minutes and seconds: 39.9087 gives 0.9087 × 60 = 54.52
        // minutes and 0.52 × 60 = 31 seconds, so 39°54'31"; 116.3975 gives 23.85 minutes, so
        // 116°23'51".
        shows(start(PressureActivity362.class, nextStarted(main)), "39°54'31\"", "116°23'51\"", "52.5米", street);
    }

    @Test
    public void placeDetailShowsPlaceAndWorksItsControls() throws Exception {
        ReflectionHelpers.setStaticField(AppChannel.class, "product", null);
        // The cached street list is cleared first so the wait below sees the detail screen's own
        // write.
        ListCacheUtil.saveList("baiduStreet", null);
        AddressPoiActivity362 a = open(TAM, LAT, LNG, false);
        shows(a, TAM, TAM + "地址", "位置");
        waitUntil(() -> ListCacheUtil.getList("baiduStreet", List.class) != null);
        BaiduMap m = a.viewBinding.bMapView.getMap();
        // The only overlay is the place marker at the place's coordinates.
        assertEquals(1, m.getOverlays().size());
        assertEquals(LAT, m.getOverlays().get(0).getPosition().latitude, 1e-9);
        assertEquals(LNG, m.getMapStatus().target.longitude, 1e-9);
        int[] types = new int[5];
        types[0] = m.getMapType();
        for (int k = 1; k < 5; k++) {
            // Two taps on the map-type button, then two on the 3D card; from satellite each
            // control flips between types 1 and 2.
            tap(a, k < 3 ? a.viewBinding.ivMapType : a.viewBinding.card3d, 1);
            types[k] = m.getMapType();
        }
        assertArrayEquals(new int[]{BaiduMap.MAP_TYPE_SATELLITE, 1, 2, 1, 2}, types);

        // One zoom-in from the opening level gives 16, so the screen opens at 15.
        assertEquals(16f, tap(a, a.viewBinding.ivMapPlus, 1), 0);
        m.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(30, 120)).build()));
        // After panning away, the my-location button recentres on the place and keeps zoom 16.
        assertEquals(16f, tap(a, a.viewBinding.ivMyLocation, 1), 0);
        assertEquals(LAT, m.getMapStatus().target.latitude, 1e-9);

        tap(a, a.viewBinding.cardGoThere, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        Intent geo = nextStarted(a);
        assertEquals(Intent.ACTION_VIEW, geo.getAction());
        // Confirming the go-there dialog starts a geo: view intent beginning with the place's
        // latitude and longitude.
        assertTrue(geo.getDataString(), geo.getDataString().startsWith("geo:" + LAT + "," + LNG + "?"));

        waitUntil(() -> a.viewBinding.llCurrentPanorama.getVisibility() == View.VISIBLE);
        // For a non-paying user the panorama tap shows the VIP dialog and starts nothing.
        assertTrue(tapPanorama(a, PID));
        assertTrue(vipShown());
        assertNull(shadowOf(a).peekNextStartedActivity());

        tap(a, a.viewBinding.ivBack, 1);
        assertTrue(a.isFinishing());
    }

    @Test
    public void zoomStaysWithinLimitsAndIsCappedForNonPayingUsers() {
        AddressPoiActivity362 a = open(TAM, LAT, LNG, false);
        // Fifteen zoom-outs from 15 stop at 4, and thirteen zoom-ins from 4 reach 17 without a
        // dialog; one more sends the map back to 15 and shows the VIP dialog.
        assertEquals(4f, tap(a, a.viewBinding.ivMapMinus, 15), 0);
        assertEquals(17f, tap(a, a.viewBinding.ivMapPlus, 13), 0);
        assertFalse(vipShown());
        assertEquals(15f, tap(a, a.viewBinding.ivMapPlus, 1), 0);
        assertTrue(vipShown());

        AddressPoiActivity362 w = open("东京塔", 35.6586, 139.7454, true);
        // For a world place the first zoom-in reaches 8 freely, and the next resets to 7 with the
        // VIP dialog.
        assertEquals(8f, tap(w, w.viewBinding.ivMapPlus, 1), 0);
        assertFalse(vipShown());
        assertEquals(7f, tap(w, w.viewBinding.ivMapPlus, 1), 0);
        assertTrue(vipShown());
    }

    @Test
    public void payingUserZoomsToMapMaximumAndOpensStreetView() throws Exception {
        try {
            StandInServer.setPaidFeatures("MAP_VR");
            InterfaceManager.LoginInterface.loadConfigs();
            // The feature must be usable in the cached configs before the screen opens, or the
            // zoom cap would still apply.
            waitUntil(() -> CacheUtils.canUse(FeatureEnum.MAP_VR));
            AddressPoiActivity362 a = open(TAM, LAT, LNG, false);
            // Eight zoom-ins from 15 would give 23 but stop at 21, without a VIP dialog.
            assertEquals(21f, tap(a, a.viewBinding.ivMapPlus, 8), 0);
            assertFalse(vipShown());
            waitUntil(() -> a.viewBinding.llCurrentPanorama.getVisibility() == View.VISIBLE);
            tapPanorama(a, PID);
            Intent i = nextStarted(a);
            assertEquals(BaiduStreetViewActivity362.class.getName(), i.getComponent().getClassName());
            assertArrayEquals(new double[]{LAT, LNG}, new double[]{i.getDoubleExtra("latitude", 0), i.getDoubleExtra("longitude", 0)}, 1e-9);
        } finally {
            StandInServer.setPaidFeatures();
        }
    }

    @Test
    public void placeWithoutPanoramaOrCoordinates() throws Exception {
        EventBus.getDefault().register(this);
        try {
            AddressPoiActivity362 a = open("北京南站", 39.8652, 116.3787, false);
            waitUntil(() -> pano != null);
            idle();
            // The lookup for this place reports no panorama, so the panorama row stays hidden and
            // a tap on it opens nothing.
            assertFalse(pano.success);
            assertEquals(View.GONE, a.viewBinding.llCurrentPanorama.getVisibility());
            tapPanorama(a, null);
            assertTrue(ShadowDialog.getLatestDialog() == null && shadowOf(a).peekNextStartedActivity() == null);
        } finally {
            // Unregistered in finally because the default bus keeps a reference to this test
            // instance.
            EventBus.getDefault().unregister(this);
        }
        // A zero latitude keeps the screen open and shows an error dialog about missing location
        // data.
        assertFalse(open("无名", 0, 116.3787, false).isFinishing());
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "抱歉，没有查到该位置的地理信息"));
    }

    @Test
    public void streetViewLoadsPanoFoundAtCoordinates() {
        String url = shadowOf(web(street(startMe()))).getLastLoadedUrl();
        // The coordinates from startMe are looked up and the found panorama id is loaded as a
        // mobile map page.
        assertTrue(url, url.startsWith("https://map.baidu.com/mobile/") && url.endsWith("&pid=" + PID));
    }

    @Test
    public void streetViewErrorsUrlExtraAndBaidumapLinks() throws Exception {
        int[] status = {200};
        // The handler replies with no body and the status from status[0], so a 200 with empty
        // content and a 500 can both be tried.
        viaProxy(x -> { x.sendResponseHeaders(status[0], -1); x.close(); }, () -> {
            for (int s : new int[]{200, 500}) {
                status[0] = s;
                BaiduStreetViewActivity362 a = street(startMe());
                // Toasts are matched on their context, so a toast from the first loop pass cannot
                // satisfy the second.
                waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
                        .anyMatch(t -> ReflectionHelpers.getField(t, "mContext") == a));
                assertEquals("加载街景出错", ShadowToast.getTextOfLatestToast());
                assertEquals(0, ((ViewGroup) a.findViewById(R.id.web_layout)).getChildCount());
            }
        });

        String page = "https://map.baidu.com/?pid=" + PID;
        // A url extra is loaded as given, without a lookup.
        WebView web = web(street(new Intent(RuntimeEnvironment.getApplication(), BaiduStreetViewActivity362.class).putExtra("url", page)));
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Loading about:blank first lets the last-loaded URL show whether the client itself loaded
        // anything.
        web.loadUrl("about:blank");
        // The first baidumap link is consumed and reloads the extra's page; a second is consumed
        // without loading, and a plain https link is left to the WebView.
        assertTrue(link(client, web, "baidumap://map/streetview?pid=1"));
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        web.loadUrl("about:blank");
        assertTrue(link(client, web, "baidumap://map/streetview?pid=2"));
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
        assertFalse(link(client, web, "https://map.baidu.com/other"));
    }
}
