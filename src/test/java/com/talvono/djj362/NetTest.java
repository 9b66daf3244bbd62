/*
 * Drives the app's network layer against StandInServer under Robolectric and checks the results
 * that reach EventBus subscribers. Each request helper hands an event object to an API call, then
 * blocks in posted until that same instance has been delivered on the main looper to the Catcher,
 * which is registered before every test. Login is observed through AutoLoginEvent, whose success
 * flag and the cached login config show whether startup worked. Tests that grant paid features or
 * stop the server undo that in reset or in a finally block, so later tests see the default server.
 */
package com.talvono.djj362;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.street.app.util.CoordinateConverter;
import com.talvono.djj362.UI362.activity362.BaiduStreetViewActivity362;
import com.talvono.djj362.UI362.activity362.SplashActivity362;
import com.talvono.djj362.bean.PoiModel;
import com.talvono.djj362.bean.event.BaseMessageEvent;
import com.talvono.djj362.bean.event.StreetMessageEvent.SearchDomesticListMessageEvent;
import com.talvono.djj362.bean.event.StreetMessageEvent.SpotPageEvent;
import com.talvono.djj362.bean.event.StreetMessageEvent.StreetViewListMessageEvent;
import com.talvono.djj362.net.CacheUtils;
import com.talvono.djj362.net.HttpManager;
import com.talvono.djj362.net.InterfaceManager.LoginInterface;
import com.talvono.djj362.net.NetRequest1Manager;
import com.talvono.djj362.net.SearchAPI;
import com.talvono.djj362.net.StreetViewListAPI;
import com.talvono.djj362.net.common.dto.OpenTypeEnum;
import com.talvono.djj362.net.common.dto.SearchScenicSpotDto;
import com.talvono.djj362.net.common.vo.ScenicSpotVO;
import com.talvono.djj362.net.constants.FeatureEnum;
import com.talvono.djj362.net.event.AutoLoginEvent;
import com.talvono.djj362.net.util.SharePreferenceUtils;
import com.xkzd.arqqwxdtdh.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import standin.StandInServer;

public class NetTest extends AppTestBase {
    /**
     * FAIL is the startup error text searched for in the splash view. DL is the download URL the
     * login config holds under app_download_url. TAM is the street-view ID expected both from the
     * raw lookup and at the end of the loaded page URL.
     */
    private static final String FAIL = "初始化失败，请退出应用重新进入！", DL = "https://www.example.com/download/app.apk",
            TAM = "09002200011601080923104952B";

    /**
     * Records every event EventBus delivers, in arrival order.
     */
    public static class Catcher {
        /**
         * Copy-on-write so waitUntil can run stream() and contains() over the list while
         * deliveries add to it.
         */
        final List<Object> got = new CopyOnWriteArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void on(Object e) {
            // Events that arrive off the main looper are dropped. A delivery on the wrong thread
            // therefore makes the matching posted call keep waiting instead of passing.
            if (Looper.myLooper() == Looper.getMainLooper()) got.add(e);
        }
    }

    private final Catcher bus = new Catcher();

    @Before
    public void register() {
        EventBus.getDefault().register(bus);
    }

    /**
     * Calling setPaidFeatures with no features after each test keeps a MAP_VR grant from one test
     * out of the next.
     */
    @After
    public void reset() { StandInServer.setPaidFeatures(); }

    private <T> T posted(T event) {
        // contains uses equals, so the caller's own event instance is the key. Returning it lets
        // the caller read success and response from that same object.
        waitUntil(() -> bus.got.contains(event));
        return event;
    }

    private boolean loginResult() {
        waitUntil(() -> bus.got.stream().anyMatch(AutoLoginEvent.class::isInstance));
        AutoLoginEvent e = (AutoLoginEvent) bus.got.stream().filter(AutoLoginEvent.class::isInstance).findFirst().get();
        // Removing the consumed event means a second call in the same test waits for the next
        // login instead of returning the old result. loginDataDrivesApp relies on this.
        bus.got.remove(e);
        return e.isSuccess();
    }

    /**
     * An empty string means no config was loaded, which the failure tests check for.
     */
    private static String config() { return CacheUtils.getLoginData().getConfig("app_download_url", ""); }

    private static View splash(String savedPassword) {
        // The user JSON is written to net_cache before the activity is built, so the splash flow
        // finds a saved login. With null no user is stored, and the password decides whether the
        // server accepts it.
        if (savedPassword != null) CacheUtils.getContext().getSharedPreferences("net_cache", 0).edit()
                .putString("user", "{\"userName\":\"demo\",\"password\":\"" + savedPassword + "\"}").commit();
        SharePreferenceUtils.put("isReadPrivacy", true);
        // setup() runs create, start and resume. The decor view is returned so tests can search it
        // for FAIL.
        return Robolectric.buildActivity(SplashActivity362.class).setup().get().getWindow().getDecorView();
    }

    private List<String> titles(SpotPageEvent e) {
        // Asserting success first avoids reading content from a failed response.
        assertTrue(e.success);
        return e.response.getData().getContent().stream().map(ScenicSpotVO::getTitle).collect(Collectors.toList());
    }

    private List<String> page(String kw, String tag, boolean intl, int index) {
        StreetViewListMessageEvent e = new StreetViewListMessageEvent();
        // The same event object is filled by the API and used by posted to find the delivery.
        StreetViewListAPI.getStreetListNew(kw, tag, intl, index, e);
        return titles(posted(e));
    }

    private List<PoiModel> places(boolean intl, String kw) {
        SearchDomesticListMessageEvent e = new SearchDomesticListMessageEvent();
        SearchAPI.searchBaiduWorldApi(intl, kw, "", e);
        assertTrue(posted(e).success);
        return e.response.getData();
    }

    private static BaiduStreetViewActivity362 streetView(double lat, double lng) {
        return start(BaiduStreetViewActivity362.class, new Intent(CacheUtils.getContext(), BaiduStreetViewActivity362.class)
                .putExtra("latitude", lat).putExtra("longitude", lng));
    }

    @Test
    public void startWithoutUserLoadsConfigs() {
        // With no saved user, login still succeeds and configs load, but the cached user name
        // stays null.
        View root = splash(null);
        assertTrue(loginResult());
        assertEquals(DL, config());
        assertNull(CacheUtils.getUserPassword().getUserName());
        // idle runs pending main-looper work, so any late failure text would already be in the
        // view when its absence is checked.
        idle();
        assertNull(findText(root, FAIL));
    }

    @Test
    public void startWithSavedUserLogsIn() {
        View root = splash("123456");
        assertTrue(loginResult());
        assertEquals(DL, config());
        assertEquals("demo", CacheUtils.getUserPassword().getUserName());
        idle();
        assertNull(findText(root, FAIL));
    }

    @Test
    public void loginDataDrivesApp() {
        // Before any login, the config lookup falls back to its default and the app needs payment
        // with MAP_VR locked.
        assertEquals("none", CacheUtils.getLoginData().getConfig("app_download_url", "none"));
        assertTrue(CacheUtils.isNeedPay());
        assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));
        LoginInterface.loadConfigs();
        assertTrue(loginResult());
        assertEquals(DL, config());
        // A successful login alone grants nothing. canUse turns true only after the server lists
        // MAP_VR and configs are reloaded.
        assertTrue(CacheUtils.isNeedPay());
        assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));

        StandInServer.setPaidFeatures("MAP_VR");
        LoginInterface.loadConfigs();
        assertTrue(loginResult());
        assertTrue(CacheUtils.canUse(FeatureEnum.MAP_VR));
    }

    @Test
    public void spotPagesFilteredByServer() {
        // Each tag narrows the server's list. For example, an empty keyword with an empty tag
        // gives 18 spots, while the google tag gives 2 domestic and 9 international spots.
        assertEquals(List.of("北京天安门广场", "北京故宫午门", "北京颐和园"), page("北京", "baidu", false, 0));
        assertEquals(List.of("北京长城八达岭"), page("北京", "720yun", false, 0));
        assertEquals(List.of("香港维多利亚港", "澳门大三巴牌坊"), page("", "google", false, 0));
        assertEquals(9, page("", "google", true, 0).size());
        assertEquals(18, page("", "", false, 0).size());

        StreetViewListMessageEvent e = new StreetViewListMessageEvent();
        StreetViewListAPI.getStreetListNew("故宫", "baidu", false, 0, e);
        // The first result for 故宫 carries the VIP flag, open type, panorama ID and coordinates as
        // parsed from the server response.
        ScenicSpotVO vo = posted(e).response.getData().getContent().get(0);
        assertTrue(vo.isVip());
        assertEquals(OpenTypeEnum.BAIDU, vo.getOpenType());
        assertEquals("09002200011601080924305232B", vo.getPanoId());
        assertEquals(39.9139, vo.getLatitude(), 1e-9);

        SearchScenicSpotDto dto = new SearchScenicSpotDto();
        dto.setInternational(true);
        dto.setCountryId(3);
        dto.setPageSize(2);
        // pageIndex 1 with pageSize 2 asks for the second page, since index 0 gives the first page
        // elsewhere. For country 3 that page holds one spot.
        dto.setPageIndex(1);
        AtomicReference<Thread> thread = new AtomicReference<>();
        SpotPageEvent cbEvent = new StreetViewListMessageEvent();
        // Calling NetRequest1Manager directly with a callback records the thread the callback runs
        // on. The assertion below shows it is not the main thread, unlike the EventBus deliveries
        // the other helpers wait for.
        NetRequest1Manager.getStreetListNew(dto, cbEvent, ev -> thread.set(Thread.currentThread()));
        waitUntil(() -> thread.get() != null);
        assertNotSame(Looper.getMainLooper().getThread(), thread.get());
        assertEquals(List.of("凡尔赛宫"), titles(cbEvent));
    }

    @Test
    public void placeSearchGivesPois() {
        List<PoiModel> hits = places(false, "北京");
        assertEquals(List.of("天安门广场", "北京南站"), hits.stream().map(PoiModel::getName).collect(Collectors.toList()));
        assertEquals("北京市东城区东长安街", hits.get(0).getAddress());
        assertEquals(39.9087, hits.get(0).getLatitude(), 1e-9);
        assertFalse(hits.get(0).isWorld());
        PoiModel tokyo = places(true, "东京").get(0);
        assertEquals("东京塔", tokyo.getName());
        assertTrue(tokyo.isWorld());
        assertTrue(places(true, "北京").isEmpty());
        assertTrue(places(false, "火星").isEmpty());
    }

    @Test
    public void streetViewIdLookup() throws Exception {
        // CoordinateConverter takes longitude first, then latitude, and returns x and y. intValue
        // truncates both before they go into the query string.
        Map<String, Double> m = CoordinateConverter.convert(116.3975, 39.9087);
        BaseMessageEvent e = new BaseMessageEvent();
        HttpManager.getInstance().doGet(String.format("http://sv.map.baidu.com/?qt=qsdata&x=%s&y=%s&action=1",
                m.get("x").intValue(), m.get("y").intValue()), e);
        assertTrue(posted(e).success);
        assertEquals(TAM, new JSONObject(e.result).getJSONArray("content").getJSONObject(0).getString("ID"));

        // The street-view screen for the same point does its own lookup and loads a page whose URL
        // ends with the same ID.
        ViewGroup web = streetView(39.9087, 116.3975).findViewById(R.id.web_layout);
        waitUntil(() -> web.getChildCount() > 0);
        assertTrue(shadowOf((WebView) web.getChildAt(0)).getLastLoadedUrl().endsWith("pid=" + TAM));
    }

    @Test
    public void rejectedLoginAndEmptyResults() {
        View root = splash("wrong");
        // A rejected password makes login fail, shows FAIL on the splash screen and leaves no
        // download URL cached.
        assertFalse(loginResult());
        waitUntil(() -> findText(root, FAIL) != null);
        assertEquals("", config());

        // Page index 1 of the baidu tag and an unknown keyword both come back successful but
        // empty.
        assertTrue(page("", "baidu", false, 1).isEmpty());
        assertTrue(page("火星", "", false, 0).isEmpty());
    }

    @Test
    public void serverDownReportsFailure() throws Exception {
        // With the server stopped, each call reports failure: login, the raw GET (null result),
        // spot pages (null data) and place search. The street-view screen shows an error toast and
        // adds no WebView.
        StandInServer.stop();
        try {
            View root = splash(null);
            assertFalse(loginResult());
            waitUntil(() -> findText(root, FAIL) != null);
            assertEquals("", config());

            BaseMessageEvent g = new BaseMessageEvent();
            HttpManager.getInstance().doGet("http://sv.map.baidu.com/?qt=qsdata&x=1&y=1&action=1", g);
            assertFalse(posted(g).success);
            assertNull(g.result);

            StreetViewListMessageEvent p = new StreetViewListMessageEvent();
            StreetViewListAPI.getStreetListNew("", "baidu", false, 0, p);
            assertFalse(posted(p).success);
            assertNull(p.response.getData());

            SearchDomesticListMessageEvent s = new SearchDomesticListMessageEvent();
            SearchAPI.searchBaiduWorldApi(false, "北京", "", s);
            assertFalse(posted(s).success);

            ViewGroup web = streetView(39.9087, 116.3975).findViewById(R.id.web_layout);
            waitUntil(() -> "加载街景出错".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(0, web.getChildCount());
        } finally {
            // Restarting on port 18362 in finally keeps later tests working even when an assertion
            // here fails.
            StandInServer.start(18362);
        }
    }
}
