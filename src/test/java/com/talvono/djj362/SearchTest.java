/*
 * Exercises the panorama search, place search and spot-viewing screens under Robolectric, with
 * data from StandInServer. Screens are launched through their own startIntent helpers; the fired
 * intent is checked and built into an activity. Every controller is kept in opened so closeAll can
 * tear the screens down between steps and after each test. A showing ProgressDialog serves as the
 * loading signal, so most steps trigger a search, wait for busy to turn false, and then check
 * adapter counts and which layout is visible. WebView handling is checked by calling the screen's
 * WebViewClient directly.
 */
package com.talvono.djj362;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.talvono.djj362.UI362.activity362.AddressPoiActivity362;
import com.talvono.djj362.UI362.activity362.SeaAddressActivity362;
import com.talvono.djj362.UI362.activity362.SearchQlvActivity362;
import com.talvono.djj362.UI362.activity362.WebActivity362;
import com.talvono.djj362.bean.PoiModel;
import com.talvono.djj362.dialog.VipDialog;
import com.talvono.djj362.net.CacheUtils;
import com.talvono.djj362.net.InterfaceManager;
import com.talvono.djj362.net.common.vo.ScenicSpotVO;
import com.talvono.djj362.net.constants.FeatureEnum;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import common.app.core.util.UrlGenerator;
import lib.common.app.util.ListCacheUtil;
import standin.StandInServer;

public class SearchTest extends AppTestBase {
    private static final String WEB = WebActivity362.class.getName();
    /**
     * Controllers of every screen started through open, in start order, so closeAll can destroy
     * them.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeAll() {
        // A full pause, stop and destroy runs each screen's teardown. Clearing the list makes a
        // repeat call, first from a test and then from @After, do nothing.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();
        // Clears paid features granted by the VIP gate test.
        StandInServer.setPaidFeatures();
    }

    private <T extends Activity> T open(Class<T> cls, Consumer<Context> starter) {
        Application app = RuntimeEnvironment.getApplication();
        // The starter runs with the application context, so the intent it fires is read from the
        // application's shadow rather than from an activity's.
        starter.accept(app);
        return open(cls, shadowOf(app).getNextStartedActivity());
    }

    private <T extends Activity> T open(Class<T> cls, Intent i) {
        // Fails at once if the start helper targets another screen. This also requires the intent
        // to name an explicit component.
        assertEquals(cls.getName(), i.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, i).setup();
        opened.add(c);
        return c.get();
    }

    private static boolean busy() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a showing ProgressDialog counts as loading, so a VipDialog or a closed loading
        // dialog reads as idle.
        return d instanceof ProgressDialog && d.isShowing();
    }

    private static int count(RecyclerView rv) { return rv.getAdapter().getItemCount(); }

    private static boolean shown(View v) { return v.getVisibility() == View.VISIBLE; }

    private static void tap(RecyclerView rv, int pos) {
        // RecyclerView binds view holders only after layout, so the wait makes sure position pos
        // exists before it is clicked.
        waitUntil(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    private static List<ScenicSpotVO> cached(String key) {
        // The anonymous TypeToken subclass keeps the List<ScenicSpotVO> element type for Gson.
        return ListCacheUtil.getList(key, new TypeToken<List<ScenicSpotVO>>() { }.getType());
    }

    private SearchQlvActivity362 searchScreen(int type) {
        SearchQlvActivity362 s = open(SearchQlvActivity362.class, c -> SearchQlvActivity362.startIntent(c, type));
        // Opening the screen loads recommendations behind a loading dialog. Waiting for the dialog
        // to close means the cache has been filled.
        waitUntil(() -> !busy());
        return s;
    }

    private SeaAddressActivity362 place(int type) {
        SeaAddressActivity362 a = open(SeaAddressActivity362.class, c -> SeaAddressActivity362.startIntent(c, type));
        // Six recommendations with the recommend layout visible is the ready state for the place
        // screens used here.
        waitUntil(() -> count(a.viewBinding.recommendRecyclerView) == 6 && shown(a.viewBinding.layoutRecommend));
        return a;
    }

    @Test
    public void panoramaSearchCachesRecommendationsPerTypeAndPages() {
        searchScreen(1);
        // Each screen type caches its recommendations under its own key: type 1 under baiduStreet,
        // type 3 under 720yunStreet.
        assertEquals(9, cached("baiduStreet").size());
        closeAll();
        searchScreen(3);
        assertEquals("720yun", cached("720yunStreet").get(0).getTags());
        closeAll();
        // Reopening type 1 shows no new dialog, so its recommendations come from the cache rather
        // than a new request.
        int shown = ShadowDialog.getShownDialogs().size();
        var a = open(SearchQlvActivity362.class, c -> SearchQlvActivity362.startIntent(c, 1));
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        var rv = a.viewBinding.recyclerView;
        // A blank query is ignored, and no loading dialog appears.
        a.viewBinding.etSearch.setText("  ");
        a.viewBinding.ivSearch.performClick();
        assertFalse(busy());
        a.viewBinding.etSearch.setText("北京");
        // The IME done action starts a search the same way the search icon does.
        a.viewBinding.etSearch.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(busy());
        waitUntil(() -> !busy());
        assertEquals(3, count(rv));
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertTrue(shown(a.viewBinding.resultLayout) && !shown(a.viewBinding.emptyLayout));
        // autoLoadMore() returns false here. The load-more and refresh calls below leave the same
        // three results.
        assertFalse(a.viewBinding.refreshLayout.autoLoadMore());

        a.onLoadMore(a.viewBinding.refreshLayout);
        waitUntil(() -> !busy());
        assertEquals(3, count(rv));
        a.onRefresh(a.viewBinding.refreshLayout);
        waitUntil(() -> !busy());
        assertEquals(3, count(rv));

        a.viewBinding.etSearch.setText("上海");
        a.viewBinding.ivSearch.performClick();
        waitUntil(() -> !busy());
        // A new query replaces the list rather than appending to it: 2 results for 上海.
        assertEquals(2, count(rv));
        a.viewBinding.etSearch.setText("不存在的地方");
        a.viewBinding.ivSearch.performClick();
        waitUntil(() -> !busy());
        // A query with no hits swaps the result layout for the empty layout.
        assertTrue(shown(a.viewBinding.emptyLayout) && !shown(a.viewBinding.resultLayout));
    }

    @Test
    public void placeSearchDomesticOnKeystrokeWorldOnAction() {
        var a = place(1);
        var b = a.viewBinding;

        // On type 1, each text change starts a domestic search right away, with no action key.
        b.etSearch.setText("北京");
        assertTrue(busy());
        waitUntil(() -> !busy());
        assertEquals(2, count(b.recyclerView));
        assertTrue(shown(b.resultLayout) && !shown(b.layoutRecommend));
        tap(b.recyclerView, 1);
        var i = shadowOf(a).getNextStartedActivity();
        assertEquals(AddressPoiActivity362.class.getName(), i.getComponent().getClassName());
        // The tapped POI reaches AddressPoiActivity362 as the parcelable extra mPoi.
        PoiModel poi = i.getParcelableExtra("mPoi");
        assertEquals("北京南站", poi.getName());
        assertFalse(poi.isWorld());

        // A foreign place typed into the domestic screen finds nothing, shows the empty layout and
        // raises a toast.
        b.etSearch.setText("东京");
        waitUntil(() -> !busy());
        assertTrue(shown(b.emptyLayout) && !shown(b.resultLayout));
        assertEquals("没有搜索到结果", ShadowToast.getTextOfLatestToast());
        // Clearing the text brings back the six recommendations.
        b.ivClear.performClick();
        assertTrue(shown(b.layoutRecommend) && !shown(b.emptyLayout));
        assertEquals(6, count(b.recommendRecyclerView));
        closeAll();

        a = place(2);
        var w = a.viewBinding;
        w.etSearch.setText("东京");
        // Type 2 does not search while typing; only the editor action starts a world search.
        assertFalse(busy());
        w.etSearch.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(busy());
        tap(w.recyclerView, 0);
        poi = shadowOf(a).getNextStartedActivity().getParcelableExtra("mPoi");
        assertEquals("东京塔", poi.getName());
        assertTrue(poi.isWorld());
    }

    private WebActivity362 openSpot(int type, String keyword) {
        // Closing first makes sure the next-started intent read from s belongs to the fresh search
        // screen, and that earlier web screens are gone.
        closeAll();
        var s = searchScreen(type);
        s.viewBinding.etSearch.setText(keyword);
        s.viewBinding.ivSearch.performClick();
        tap(s.viewBinding.recyclerView, 0);
        return open(WebActivity362.class, shadowOf(s).getNextStartedActivity());
    }

    /**
     * The WebView is expected as the first child of the container.
     */
    private static WebView view(WebActivity362 w) { return (WebView) w.viewBinding.webContainer.getChildAt(0); }

    private static String url(WebActivity362 w) { return shadowOf(view(w)).getLastLoadedUrl(); }

    private static String startPage(WebActivity362 w) {
        // Simulates a page start. The client may respond by loading a script URL, and url then
        // returns that URL instead of the page.
        shadowOf(view(w)).getWebViewClient().onPageStarted(view(w), url(w), null);
        return url(w);
    }

    private static WebResourceResponse intercept(WebActivity362 w, String url) {
        // A minimal GET sub-resource request with no headers, enough for the client's URL-based
        // check.
        return shadowOf(view(w)).getWebViewClient().shouldInterceptRequest(view(w), new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        });
    }

    @Test
    public void spotOpensInWebViewByOpenType() throws Exception {
        // Type 1 loads the spot page directly and loads nothing further when the page starts.
        var w = openSpot(1, "天安门");
        assertEquals("北京天安门广场", w.getSupportActionBar().getTitle().toString());
        String page = "https://map.baidu.com/?pid=09002200011601080923104952B";
        assertEquals(page, url(w));
        assertEquals(page, startPage(w));
        // A country-list request on this host is answered locally with status 200, a wildcard CORS
        // header and a body containing 日本. The same path on another host returns null and is left
        // to the WebView.
        var r = intercept(w, "http://pano.720yun.com/api/country/list");
        assertEquals(200, r.getStatusCode());
        assertEquals("*", r.getResponseHeaders().get("Access-Control-Allow-Origin"));
        assertTrue(new String(r.getData().readAllBytes(), "UTF-8").contains("日本"));
        assertNull(intercept(w, "http://example.com/api/country/list"));

        w = openSpot(2, "东京");
        // Type 2 URLs are built by UrlGenerator from the spot's latitude, longitude and panorama
        // ID, and page start runs hideQQSearch.
        assertEquals(UrlGenerator.build(35.6586, 139.7454, "CAoSLEFGMVFpcE1fdG9reW90b3dlcg"), url(w));
        assertEquals("javascript:hideQQSearch()", startPage(w));

        w = openSpot(3, "桂林");
        assertEquals("桂林漓江", w.getSupportActionBar().getTitle().toString());
        // Type 3 opens the spot's page URL, and page start runs hideTop.
        assertEquals("https://www.720yun.com/t/lijiang", url(w));
        assertEquals("javascript:hideTop()", startPage(w));
    }

    @Test
    public void vipGateNeedsVipSpotPaymentAndNoFeature() {
        var a = place(1);
        var rec = a.viewBinding.recommendRecyclerView;
        // Recommendation 1 is gated: while payment is needed and MAP_VR is missing, tapping it
        // shows VipDialog and starts nothing. Spot 0 opens the web screen.
        tap(rec, 1);
        var d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof VipDialog && d.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
        tap(rec, 0);
        assertEquals(WEB, shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        closeAll();

        // Once the server grants MAP_VR and configs reload, the same spot starts a screen that
        // carries it as the serializable ScenicSpotVO extra.
        StandInServer.setPaidFeatures("MAP_VR");
        InterfaceManager.LoginInterface.loadConfigs();
        waitUntil(() -> CacheUtils.canUse(FeatureEnum.MAP_VR));
        a = place(1);
        tap(a.viewBinding.recommendRecyclerView, 1);
        var i = shadowOf(a).getNextStartedActivity();
        assertEquals("北京故宫午门", ((ScenicSpotVO) i.getSerializableExtra("ScenicSpotVO")).getTitle());

        // Overwriting the cached login JSON with needPay false makes canUse report false, yet the
        // spot still opens. The gate applies only while payment is needed.
        a.getSharedPreferences("net_cache", 0).edit().putString("login", "{\"needPay\":false}").commit();
        assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));
        tap(a.viewBinding.recommendRecyclerView, 1);
        assertEquals(WEB, shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
