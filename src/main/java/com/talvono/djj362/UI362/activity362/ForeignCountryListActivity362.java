/*
 * Shows a two-column grid of scenic spots for one country, named by the "cid" and "name" extras
 * that startIntent supplies. requestData builds a search DTO from the current pageIndex and
 * country and passes it to NetRequest1Manager. The callback hides progress and posts
 * handleSearchResult to the UI thread. That method replaces the adapter data on page 0, appends it
 * on later pages, and keeps load-more enabled only while full pages arrive. Pull-to-refresh is
 * disabled, so paging is driven only by onLoadMore. Tapping a VIP-gated spot shows a VIP dialog
 * instead of opening WebActivity362.
 */
package com.talvono.djj362.UI362.activity362;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.talvono.djj362.dialog.VipDialog;

import com.xkzd.arqqwxdtdh.R;
import com.talvono.djj362.UI362.adapters.MainTabAdapter;
import com.talvono.djj362.bean.event.BaseMessageEvent;
import com.talvono.djj362.bean.event.StreetMessageEvent;
import com.talvono.djj362.databinding.ActivityListBinding;
import com.talvono.djj362.net.CacheUtils;
import com.talvono.djj362.net.NetManagerInteface;
import com.talvono.djj362.net.NetRequest1Manager;
import com.talvono.djj362.net.PagedList;
import com.talvono.djj362.net.common.dto.SearchScenicSpotDto;
import com.talvono.djj362.net.common.vo.ScenicSpotVO;
import com.talvono.djj362.net.constants.FeatureEnum;

import java.util.List;

public class ForeignCountryListActivity362 extends BaseActivity<ActivityListBinding> implements OnLoadMoreListener, OnRefreshListener {

    private String mCityName;
    private MainTabAdapter mainSearchAdapter;
    /**
     * Zero-based page sent with every request. onLoadMore increments it before requesting, and the
     * shown code never resets it, so page 0 is requested only at startup.
     */
    private int pageIndex = 0;
    private long cId;
    /**
     * Sent to the search screen from the title-bar image. InternalListActivity362 sends
     * currentItem + 1, which is also 2 on its second tab.
     */
    private int type = 2;

    @Override
    public int initContentView362(Bundle savedInstanceState) {
        return R.layout.activity_list;
    }

    @Override
    public void initView362() {
        super.initView362();
        if (getIntent() != null) {
            // A missing "cid" extra becomes 0; the name is used both as the title and in
            // requestData's country check.
            cId = getIntent().getLongExtra("cid", 0);
            mCityName = getIntent().getStringExtra("name");
        }
        setTitle(mCityName);
        initRecyclerView();
        requestData();
        if (CacheUtils.isNeedPay()) {
            //右侧title即为图片
            setRightImage362(R.mipmap.ic_search);
        }
    }

    private void initRecyclerView() {
        mainSearchAdapter = new MainTabAdapter(vo -> openScenicSpot(vo));
        viewBinding.recyclerView.setAdapter(mainSearchAdapter);
        viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Refresh is switched off, which is why onRefresh can stay empty while the layout still
        // drives load-more.
        viewBinding.refreshLayout.setEnableRefresh(false);
        viewBinding.refreshLayout.setOnRefreshListener(this);
        viewBinding.refreshLayout.setOnLoadMoreListener(this);
    }

    private void requestData() {
        showProgress();
        SearchScenicSpotDto dto = new SearchScenicSpotDto();
        dto.setUserUpload(false);
        dto.setKeyword("");
        dto.setTag("google");
        // The international flag is set only when the name differs from this fixed country name.
        // Otherwise the DTO keeps its own default.
        if (!mCityName.equals("中国")) {
            dto.setInternational(true);
        }
        dto.setPageIndex(pageIndex);
        dto.setCountryId(cId);
        NetRequest1Manager.getStreetListNew(dto, new StreetMessageEvent.SearchHometownListMessageEvent(), new NetManagerInteface() {
            @Override
            public void netBack(BaseMessageEvent mBase) {
                hideProgress();
                runOnUiThread(() -> {
                    handleSearchResult(mBase);
                });
            }
        });

    }

    private void handleSearchResult(BaseMessageEvent mb) {
        StreetMessageEvent.SearchHometownListMessageEvent messageEvent = (StreetMessageEvent.SearchHometownListMessageEvent) mb;
        PagedList<ScenicSpotVO> pagedList = messageEvent.response.getData();
        List<ScenicSpotVO> list;
        // Ending the load-more animation before the emptiness check stops the spinner even when
        // the page turns out empty.
        viewBinding.refreshLayout.finishLoadMore();
        // A missing or empty page leaves the adapter as it was and ends paging.
        if (pagedList == null || pagedList.getContent() == null || pagedList.getContent().isEmpty()) {
            viewBinding.refreshLayout.setEnableLoadMore(false);
            return;
        }
        list = pagedList.getContent();
        // Example: the first request has pageIndex 0 and replaces the list. After one load-more,
        // pageIndex is 1 and the new items are appended.
        if (pageIndex == 0) {
            mainSearchAdapter.setData(list);
        } else {
            mainSearchAdapter.addData(list);
        }
        // a full page of 20 items means more may follow
        viewBinding.refreshLayout.setEnableLoadMore(list.size() >= 20);
    }

    private void openScenicSpot(ScenicSpotVO scenicSpotVO) {
        // The dialog appears only when all three hold: the spot is VIP, the app is in pay mode,
        // and the MAP_VR feature is not usable. Any one failing opens the spot directly.
        if (scenicSpotVO.isVip()
                && CacheUtils.isNeedPay()
                && !CacheUtils.canUse(FeatureEnum.MAP_VR)
        ) {
            showVipDialog(0);
            return;
        }
        WebActivity362.startMe(this, scenicSpotVO);
    }

    private VipDialog mVipDialog;

    @Override
    public boolean isUserEvent362() {
        return false;
    }

    @Override
    public boolean isUserADControl362() {
        return true;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incrementing first means the next request asks for the following page; e.g. after the
        // initial page 0 this requests page 1.
        pageIndex++;
        requestData();
    }

    public static void startIntent(Context context, long cid, String cityName) {
        Intent intent = new Intent(context, ForeignCountryListActivity362.class);
        intent.putExtra("cid", cid);
        intent.putExtra("name", cityName);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        adControl.showAd(viewBinding.adContainer, this);
    }

    @Override
    public void onRightImageClick362(View view) {
        SearchQlvActivity362.startIntent(this, type);
    }

    public void s234ets() {}

    public void s2et3s() {}

    public void s2ets() {}

    public void s344ets() {}

    public void s34ets() {}

    public void sldfjls() {}
}
