/*
 * Drives the list screens under Robolectric: the home-tab shortcuts, the VR list, the domestic and
 * foreign spot tabs, and the chain from the city button to a country's spot grid. Every activity
 * started through open is recorded so closeAll can tear it down after each test. Lists are
 * measured and laid out at a fixed size before rows are read, and loads arrive asynchronously, so
 * tests wait on adapter counts or on the progress dialog before asserting. page(n) builds
 * street-list events that are fed straight into the VR screen to exercise appending and replacing
 * pages.
 */
package com.talvono.djj362;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;
import com.talvono.djj362.UI362.activity362.*;
import com.talvono.djj362.UI362.adapters.MainTabAdapter;
import com.talvono.djj362.UI362.fragment.HomeFragment;
import com.talvono.djj362.UI362.fragment.InternalListLeftFragment;
import com.talvono.djj362.UI362.fragment.InternalListRightFragment;
import com.talvono.djj362.bean.event.StreetMessageEvent.StreetViewListMessageEvent;
import com.talvono.djj362.net.ApiResult;
import com.talvono.djj362.net.HttpManager;
import com.talvono.djj362.net.PagedList;
import com.talvono.djj362.net.common.vo.ScenicSpotVO;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

public class ListsTest extends AppTestBase {
    /**
     * Controllers for the activities opened in the current test, in opening order; JUnit 4 makes a
     * new instance per test, so each test starts with an empty list.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeAll() {
        // Takes each activity back down through the lifecycle that setup() brought it up through.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start, resume and makes the window visible, so the returned
        // activity already has its view tree.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // A RecyclerView creates and binds child views only during layout, so without this exact
        // 1080 by 4000 pixel pass getChildAt and findText find nothing inside the list; the height
        // bounds how many rows get views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static Object row(RecyclerView list) {
        // These screens hold the whole spot grid in a single row, so exactly one item is required
        // and that item is the bean behind the grid; later identity checks on it tell whether the
        // page was rebuilt.
        assertEquals(1, list.getAdapter().getItemCount());
        return ((BaseBinderAdapter) list.getAdapter()).getItem(0);
    }

    private static boolean loadMoreOn(SmartRefreshLayout r) {
        // Reads SmartRefreshLayout's private load-more flag by reflection; the generic getField
        // result unboxes to the boolean.
        return ReflectionHelpers.getField(r, "mEnableLoadMore");
    }

    private static void waitProgressGone() {
        // Waits until the most recently shown dialog, the progress shown by a load, is hidden; a
        // dialog must have been shown before this is called.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F fragment(FragmentActivity a, Class<F> type) {
        // Searches only fragments attached directly to the activity's support manager and returns
        // the first of the type; failing with AssertionError names the missing type in the test
        // report.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (F) f;
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Clicks the entry and expects the next started activity to target the given class; a negative
     * type skips the type-extra check, since those screens get none.
     */
    private static void assertStarts(Activity from, View entry, Class<?> target, int type) {
        entry.performClick();
        Intent i = nextStarted(from);
        assertEquals(target.getName(), i.getComponent().getClassName());
        if (type >= 0) assertEquals(type, i.getIntExtra("type", -1));
    }

    private static StreetViewListMessageEvent page(int n) {
        StringBuilder s = new StringBuilder();
        // Builds n comma-separated objects, for n = 3 giving
        // {title:'p0'},{title:'p1'},{title:'p2'}; unquoted names and single quotes parse because
        // Gson's fromJson reads leniently.
        for (int i = 0; i < n; i++) s.append(i > 0 ? ",{title:'p" : "{title:'p").append(i).append("'}");
        StreetViewListMessageEvent e = new StreetViewListMessageEvent();
        // The anonymous TypeToken keeps the full generic type, so the content items become
        // ScenicSpotVO objects inside a PagedList inside an ApiResult with code 0.
        e.response = HttpManager.GSON.fromJson("{code:0,data:{content:[" + s + "]}}", new TypeToken<ApiResult<PagedList<ScenicSpotVO>>>() { }.getType());
        return e;
    }

    @Test
    public void homeTabEntriesOpenListsSearchAndTools() {
        MainActivity main = open(MainActivity.class, new Intent());
        idle();
        // Home content sits at tab and pager position 1, so this click must move the pager there
        // before HomeFragment's view can be searched.
        main.viewBinding.tabLayout.getChildAt(1).performClick();
        idle();
        assertEquals(1, main.viewBinding.viewPager.getCurrentItem());
        View home = fragment(main, HomeFragment.class).requireView();
        String[] labels = {"VR全景", "国内景点", "国外景点", "全景搜索", "GPS雷达", "海拔经纬度", "水平校准", "校准说明"};
        Class<?>[] targets = {VRListActivity362.class, InternalListActivity362.class, InternalListActivity362.class, SearchQlvActivity362.class,
                RadarActivity362.class, PressureActivity362.class, HorizontalActivity362.class, AimDescriptionsActivity362.class};
        // Expected type extras in the same order as labels: VR list 3, domestic spots 0, foreign
        // spots 1, search 1; -1 entries are checked only for their target.
        int[] types = {3, 0, 1, 1, -1, -1, -1, -1};
        for (int i = 0; i < labels.length; i++) assertStarts(main, findText(home, labels[i]), targets[i], types[i]);
    }

    @Test
    public void vrListShowsOnePageBeanAppendsLaterPagesAndOpensSearch() {
        VRListActivity362 vr = open(VRListActivity362.class, new Intent().putExtra("type", 3));
        // The first VR load lands in mData as one bean that wraps the grid.
        waitUntil(() -> vr.mData.size() == 1);
        RecyclerView list = laidOut(vr.viewBinding.recyclerView);
        Object bean = row(list);
        MainTabAdapter spots = vr.spotBinder.spotAdapter;
        assertEquals(7, spots.getData().size());
        // The single row's view is the nested grid itself, sharing the binder's adapter and laid
        // out in two columns.
        RecyclerView grid = (RecyclerView) list.getChildAt(0);
        assertSame(spots, grid.getAdapter());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertNotNull(findText(grid, "黄山迎客松"));
        SmartRefreshLayout refresh = vr.viewBinding.refreshLayout;
        // The first page of 7 spots is shorter than a full page, so load more stays off.
        assertFalse(loadMoreOn(refresh));

        // Loading more straight after the first page keeps the same bean and the same 7 spots.
        vr.onLoadMore(refresh);
        waitProgressGone();
        assertSame(bean, row(laidOut(list)));
        assertEquals(7, spots.getData().size());
        // A 20-item page is appended after the existing 7, giving 27 with the first spot
        // unchanged, and a full page turns load more on.
        vr.getStreetListEvent(page(20));
        assertEquals(27, spots.getData().size());
        assertEquals("黄山迎客松", spots.getItem(0).getTitle());
        assertTrue(loadMoreOn(refresh));
        // After a refresh the next page replaces the data instead: a new bean, 3 spots, and load
        // more off again because 3 is below 20.
        vr.onRefresh(refresh);
        vr.getStreetListEvent(page(3));
        assertFalse(loadMoreOn(refresh));
        assertTrue(bean != row(laidOut(list)));
        assertEquals(3, spots.getData().size());

        // The search action is the action view of the first options-menu item; it opens search
        // with the list's own type 3.
        shadowOf(vr).getOptionsMenu().getItem(0).getActionView().performClick();
        Intent search = nextStarted(vr);
        assertEquals(SearchQlvActivity362.class.getName(), search.getComponent().getClassName());
        assertEquals(3, search.getIntExtra("type", -1));
    }

    @Test
    public void spotsTabsFollowPagerListBothKindsAndOpenCountryGrid() {
        InternalListActivity362 spots = open(InternalListActivity362.class, new Intent().putExtra("type", 1));
        idle();
        ViewGroup tabs = spots.viewBinding.tabLayout;
        // Starting with type 1 opens the foreign tab; the checks below show tab clicks move the
        // pager and pager moves reselect the tab.
        assertEquals(1, spots.viewBinding.viewPager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        findText(tabs, "国内景点").performClick();
        assertEquals(0, spots.viewBinding.viewPager.getCurrentItem());
        assertTrue(tabs.getChildAt(0).isSelected() && !tabs.getChildAt(1).isSelected());
        // Switching without smooth scroll, then idling, lets the page-change callback update tab
        // selection before it is checked.
        spots.viewBinding.viewPager.setCurrentItem(1, false);
        idle();
        assertTrue(tabs.getChildAt(1).isSelected() && !tabs.getChildAt(0).isSelected());

        InternalListLeftFragment left = fragment(spots, InternalListLeftFragment.class);
        InternalListRightFragment right = fragment(spots, InternalListRightFragment.class);
        RecyclerView leftList = left.binding.recyclerView, rightList = right.binding.recyclerView;
        // Both tabs must finish their first load, one row each, before their grids are inspected.
        waitUntil(() -> leftList.getAdapter().getItemCount() == 1 && right.adapter.getItemCount() == 1);
        assertNotNull(findText(laidOut(leftList), "北京天安门广场"));
        assertEquals(9, left.spotBinder.spotAdapter.getData().size());
        assertNotNull(findText(laidOut(rightList), "东京塔"));
        assertEquals(9, right.spotBinder.spotAdapter.getData().size());
        // Each tab got 9 spots, less than a full page, so load more is off on both.
        assertFalse(loadMoreOn(left.binding.refreshLayout) || loadMoreOn(right.binding.refreshLayout));
        Object leftRow = row(leftList), rightRow = row(rightList);
        // Each load-more must finish its progress dialog before the next starts; afterwards rows
        // and counts are unchanged.
        left.onLoadMore(left.binding.refreshLayout);
        waitProgressGone();
        right.onLoadMore(right.binding.refreshLayout);
        waitProgressGone();
        assertSame(leftRow, row(laidOut(leftList)));
        assertSame(rightRow, row(laidOut(rightList)));
        assertEquals(9, left.spotBinder.spotAdapter.getData().size());
        assertEquals(9, right.spotBinder.spotAdapter.getData().size());

        right.binding.cityButton.performClick();
        Intent i = nextStarted(spots);
        assertEquals(CityClassesActivity362.class.getName(), i.getComponent().getClassName());
        // The country screen is opened with the exact intent the city button built.
        CityClassesActivity362 cities = open(CityClassesActivity362.class, i);
        RecyclerView countries = cities.viewBinding.recyclerView;
        waitUntil(() -> countries.getAdapter().getItemCount() == 4);
        findText(laidOut(countries), "日本").performClick();
        i = nextStarted(cities);
        assertEquals(ForeignCountryListActivity362.class.getName(), i.getComponent().getClassName());
        // The clicked country is identified to the next screen by its cid extra, 2 here.
        assertEquals(2, i.getLongExtra("cid", 0));
        ForeignCountryListActivity362 country = open(ForeignCountryListActivity362.class, i);
        RecyclerView grid = country.viewBinding.recyclerView;
        MainTabAdapter adapter = (MainTabAdapter) grid.getAdapter();
        waitUntil(() -> adapter.getItemCount() == 3);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        laidOut(grid);
        for (String t : new String[]{"东京塔", "京都清水寺", "富士山河口湖"}) assertNotNull(findText(grid, t));
        SmartRefreshLayout more = country.viewBinding.refreshLayout;
        assertFalse(loadMoreOn(more));
        more.setEnableLoadMore(true); // as after a full page of 20
        // autoLoadMore needs a footer to animate, so a plain view is wrapped as one; it returns
        // true when loading starts.
        more.setRefreshFooter(new RefreshFooterWrapper(new View(country)));
        assertTrue(more.autoLoadMore());
        // The extra load ends with load more switched off and the layout back in the None state,
        // and the grid still has its 3 spots.
        waitUntil(() -> !loadMoreOn(more));
        waitUntil(() -> more.getState() == RefreshState.None);
        assertEquals(3, adapter.getItemCount());
    }
}
