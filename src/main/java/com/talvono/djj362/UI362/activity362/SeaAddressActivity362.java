/*
 * Lets the user search places by keyword and shows a grid of recommended scenic spots below the
 * search box. In domestic mode every edit starts a search. In international mode only the search
 * button or the Enter/Done key does. search() shows progress, sets isRequesting and fires
 * SearchAPI. The reply reaches processStreetViewListData on the main thread through the event bus;
 * it clears the flag and switches between the result and empty layouts. initView362 reads the
 * launch type, wires the views and loads six recommendations. Tapping a result opens
 * AddressPoiActivity362, and tapping a recommendation opens WebActivity362 unless the VIP check
 * stops it.
 */
package com.talvono.djj362.UI362.activity362;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import lib.common.app.util.ListCacheUtil;
import lib.common.app.util.ToastUtil;

import com.xkzd.arqqwxdtdh.R;
import com.talvono.djj362.UI362.adapter.SearchAddressAdapter;
import com.talvono.djj362.UI362.adapters.MainTabAdapter;
import com.talvono.djj362.bean.PoiModel;
import com.talvono.djj362.bean.event.BaseMessageEvent;
import com.talvono.djj362.bean.event.StreetMessageEvent;
import com.talvono.djj362.databinding.ActivitySearchBinding;
import com.talvono.djj362.net.CacheUtils;
import com.talvono.djj362.net.NetManagerInteface;
import com.talvono.djj362.net.NetRequest1Manager;
import com.talvono.djj362.net.PagedList;
import com.talvono.djj362.net.SearchAPI;
import com.talvono.djj362.net.common.dto.SearchScenicSpotDto;
import com.talvono.djj362.net.common.vo.ScenicSpotVO;
import com.talvono.djj362.net.constants.FeatureEnum;
import com.talvono.djj362.net.util.PublicUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SeaAddressActivity362 extends BaseActivity<ActivitySearchBinding> implements View.OnClickListener {

    /**
     * Set by search() and cleared only in processStreetViewListData; while it is true, further
     * searches are dropped, including those fired by typing.
     */
    private boolean isRequesting;
    private SearchAddressAdapter searchAddressAdapter;
    private MainTabAdapter mainSearchAdapter;
    /**
     * Launch type from the "type" extra, default 1; 2 starts in international mode, and the value
     * also picks the cache key in getStreetListEvent.
     */
    private int type=1;
    /**
     * Passed to the search API and to the result adapter; it also decides whether typing alone
     * starts a search.
     */
    private boolean isSearchInternational = false;

    /**
     * Toggles between domestic and international search.
     */
    private void changeSearchType() {
        isSearchInternational = !isSearchInternational;
    }

    @Override
    public boolean isUserEvent362() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ad is requested again on every resume, so it refreshes when the user returns from a
        // detail screen.
        adControl.showAd(viewBinding.adContainer,this);
    }

    @Override
    public boolean isUserADControl362() {
        return true;
    }

    private void initRecyclerView() {
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each result row's click goes to openPoiDetail with that row's PoiModel.
        searchAddressAdapter = new SearchAddressAdapter(model -> openPoiDetail(model));
        viewBinding.recyclerView.setAdapter(searchAddressAdapter);
    }


    private void initSearchViews() {
        viewBinding.ivClear.setOnClickListener(this);
        viewBinding.ivSearch.setOnClickListener(this);
        viewBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while there is text to clear.
                viewBinding.ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Domestic mode searches on each edit and hides the recommendations; a blank text
                // makes search() return early, so no request is made then.
                if (!isSearchInternational) {
                    search(false);
                    viewBinding.layoutRecommend.setVisibility(View.GONE);
                }
                // Runs after the search branch: an emptied box hides every result panel and brings
                // the recommendations back, in either mode.
                if (s.length()==0) {
                    viewBinding.resultLayout.setVisibility(View.GONE);
                    viewBinding.emptyLayout.setVisibility(View.GONE);
                    viewBinding.resultListLayout.setVisibility(View.GONE);
                    viewBinding.layoutRecommend.setVisibility(View.VISIBLE);
                }
            }
        });
        viewBinding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Either the IME Done action or a hardware Enter key submits; returning true
                // consumes the event.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //关闭键盘
                    PublicUtil.closeKeyboard(viewBinding.etSearch, SeaAddressActivity362.this);

                    search(false);
                    return true;
                }

                return false;
            }
        });

    }

    private void openPoiDetail(PoiModel poi) {
        AddressPoiActivity362.startIntent(this, poi);
    }

    /**
     * Builds one search from the current text; whitespace-only input such as "  " trims to empty
     * and returns before any progress is shown.
     */
    private void search(boolean isLoadMore) {
        String keyword = viewBinding.etSearch.getText().toString();
        if (TextUtils.isEmpty(keyword.trim())) {
            return;
        }

        // A pending request wins; this call is dropped rather than queued.
        if (isRequesting) {
            return;
        }
        isRequesting = true;

        showProgress();
        // The reply is delivered as a SearchDomesticListMessageEvent to processStreetViewListData.
        SearchAPI.searchBaiduWorldApi(isSearchInternational, keyword, "", new StreetMessageEvent.SearchDomesticListMessageEvent());
    }

    /**
     * The type put here is read back in initView362, where 2 selects international search.
     */
    public static void startIntent(Context context, int type) {
        Intent intent = new Intent(context, SeaAddressActivity362.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    /**
     * Loads the recommendation grid: the first page of six non-uploaded, domestic "baidu" spots
     * with an empty keyword, shown in two columns.
     */
    private void setInitData() {
        mainSearchAdapter = new MainTabAdapter(vo -> openSpotDetail(vo));
        viewBinding.recommendRecyclerView.setAdapter(mainSearchAdapter);
        viewBinding.recommendRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        SearchScenicSpotDto searchDto = new SearchScenicSpotDto();

        searchDto.setUserUpload(false);
        searchDto.setKeyword("");
        searchDto.setTag("baidu");
        searchDto.setInternational(false);
        searchDto.setPageIndex(0);
        searchDto.setPageSize(6);

        NetRequest1Manager.getStreetListNew(searchDto, new StreetMessageEvent.SearchHometownListMessageEvent(), new NetManagerInteface() {
            @Override
            public void netBack(BaseMessageEvent event) {
                // The callback is moved to the UI thread before touching views or the adapter.
                runOnUiThread(() -> {
                    // The cast holds because the event passed to getStreetListEvent above is a
                    // SearchHometownListMessageEvent.
                    PagedList<ScenicSpotVO> data = ((StreetMessageEvent.SearchHometownListMessageEvent) event).response.getData();
                    // A null or empty page leaves the recommendation area untouched.
                    if (data == null || data.getContent() == null
                            || data.getContent().isEmpty()) {
                        return;
                    }
                    viewBinding.layoutRecommend.setVisibility(View.VISIBLE);
                    List<ScenicSpotVO> content = data.getContent();
                    mainSearchAdapter.setData(content);
                });
            }
        });
    }

    /**
     * 查看全景
     */
    private void openSpotDetail(ScenicSpotVO vo) {
        // The paywall applies only when the spot is VIP and payment is required; then the MAP_VR
        // feature must be usable, or the VIP dialog is shown instead of opening the spot.
        if (vo.isVip() && CacheUtils.isNeedPay()) {
            if (!CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                showVipDialog(0);
                return;
            }
        }

        WebActivity362.startMe(this, vo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClear:
                // Clearing the text triggers afterTextChanged, which hides the results and shows
                // the recommendations.
                viewBinding.etSearch.setText("");
                break;
            case R.id.ivSearch:
                search(false);
                break;


        }

    }

    /**
     * 接收全景列表
     * @param event    全景列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetMessageEvent.StreetViewListMessageEvent2 event) {
        // Progress is hidden before the checks, so the spinner stops even when the event carries
        // no data.
        hideProgress();

        if (event == null) {
            return;
        }
        PagedList<ScenicSpotVO> data = event.response.getData();
        if (data == null || data.getContent() == null) {
            return;
        }

        List<ScenicSpotVO> content = data.getContent();

        // The list is cached under a key chosen by type: 2 gives "worldStreet", 3 gives
        // "720yunStreet" and any other value gives "baiduStreet".
        ListCacheUtil.saveList(type==2?"worldStreet":type==3?"720yunStreet":"baiduStreet",content);
    }


    /**
     * 接收搜索到的国内国外POI
     * @param event    国内国外POI
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processStreetViewListData(StreetMessageEvent.SearchDomesticListMessageEvent event) {
        hideProgress();
        // Clearing the flag first lets the next search go through whatever this reply holds.
        isRequesting = false;
        if (event.success) {
            List<PoiModel> data = event.response.getData();
            // An empty or null list is treated like a failed request: the empty layout and a toast
            // are shown.
            if (data == null || data.isEmpty()) {
                //没有搜索到结果
                viewBinding.resultListLayout.setVisibility(View.GONE);
                viewBinding.emptyLayout.setVisibility(View.VISIBLE);
                viewBinding.resultLayout.setVisibility(View.GONE);
                viewBinding.refreshLayout.finishRefresh();
                viewBinding.refreshLayout.finishLoadMore();
                ToastUtil.show(this, "没有搜索到结果", Toast.LENGTH_SHORT);
                return;
            }
            // The mode is set before the list so the rows are bound for the current mode.
            searchAddressAdapter.setInternational(isSearchInternational);
            searchAddressAdapter.setPoiList(data);
            viewBinding.refreshLayout.finishRefresh();
            viewBinding.resultListLayout.setVisibility(View.VISIBLE);
            viewBinding.emptyLayout.setVisibility(View.GONE);
            viewBinding.resultLayout.setVisibility(View.VISIBLE);

        } else {
            //没有搜索到结果
            viewBinding.resultListLayout.setVisibility(View.GONE);
            viewBinding.emptyLayout.setVisibility(View.VISIBLE);
            viewBinding.resultLayout.setVisibility(View.GONE);
            viewBinding.refreshLayout.finishRefresh();
            viewBinding.refreshLayout.finishLoadMore();

            ToastUtil.show(this, "没有搜索到结果", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public int initContentView362(Bundle bundle) {
        return R.layout.activity_search;
    }

    @Override
    public void initView362() {
        super.initView362();
        Intent intent = getIntent();
        if (intent!=null) {
            // Read before isSearchInternational is derived below, which depends on it.
            type = getIntent().getIntExtra("type", 1);
        }
        // Only type 2 starts in international mode; 1, 3 or a missing extra start domestic.
        isSearchInternational=type==2;
        if (CacheUtils.isNeedPay()) {
            setRightImage362(R.mipmap.ic_search);
        }
        initSearchViews();
        initRecyclerView();
        setInitData();
        // Both refresh gestures are off; each search replaces the list in one request.
        viewBinding.refreshLayout.setEnableLoadMore(false);
        viewBinding.refreshLayout.setEnableRefresh(false);
        // The VIP area stays in the layout but is invisible when payment is not required.
        viewBinding.vipLayout.setVisibility(!CacheUtils.isNeedPay() ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onRightImageClick362(View v) {
    }

    public void s234ets() {}

    public void s2et3s() {}

    public void s2ets() {}

    public void s344ets() {}

    public void s34ets() {}

    public void sldfjls() {}
}
