/*
 * Shows a paged list of scenic spots for one source type and opens a tapped spot in
 * WebActivity362, unless the VIP check stops it. initView362 reads the "type" extra, sets up the
 * list, and asks for page 0. The reply does not come back from the request call: it arrives later
 * on the main thread as an EventBus event in getStreetListEvent. Page 0 replaces the list with one
 * wrapper row, and later pages are added to the binder's inner adapter. pageIndex is shared by
 * onLoadMore and the event handler, and it decides which of these two paths a reply takes.
 */
package com.talvono.djj362.UI362.activity362;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.ui.list.adapter.binder.ScenicSpotListBinder;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.xkzd.arqqwxdtdh.R;
import com.talvono.djj362.bean.ScenicSpotVOListAdapterBean;
import com.talvono.djj362.bean.event.StreetMessageEvent;
import com.talvono.djj362.databinding.ActivityListBinding;
import com.talvono.djj362.net.CacheUtils;
import com.talvono.djj362.net.PagedList;
import com.talvono.djj362.net.StreetViewListAPI;
import com.talvono.djj362.net.common.vo.ScenicSpotVO;
import com.talvono.djj362.net.constants.FeatureEnum;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VRListActivity362 extends BaseActivity<ActivityListBinding> implements OnLoadMoreListener, OnRefreshListener {



    /**
     * Zero-based page number sent with each request. onLoadMore raises it before asking, and the
     * event handler reads it to choose between replacing and appending, so it must not change
     * between a request and its reply.
     */
    private int pageIndex = 0;

    private BaseBinderAdapter adapter = new BaseBinderAdapter();
    /**
     * Holds one ScenicSpotVOListAdapterBean that wraps the first page. Later pages skip this list
     * and go straight to the binder's own adapter.
     */
    public List<Object> mData = new ArrayList<>();
    /**
     * The type passed here is read back in initView362. Values 2 and 3 pick fixed source strings,
     * and any other value falls back to "baidu".
     */
    public static void startIntent(Context context , int type){
        Intent intent = new Intent(context, VRListActivity362.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    public ScenicSpotListBinder spotBinder;
    private void initRecyclerView() {
        // spotBinder must exist before any later-page reply arrives, because appends go through
        // spotBinder.spotAdapter.
        spotBinder = new ScenicSpotListBinder(vo -> VRListActivity362.this.onScenicSpotClick(vo),type);
        adapter.addItemBinder(ScenicSpotVOListAdapterBean.class,spotBinder);
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.refreshLayout.setOnRefreshListener(this);
        viewBinding.refreshLayout.setOnLoadMoreListener(this);
        // Pull-to-refresh is off, so only load-more drives paging.
        viewBinding.refreshLayout.setEnableRefresh(false);
        viewBinding.recyclerView.setAdapter(adapter);
    }

    private void requestData() {
        showProgress();
        // Example: type 2 sends "google" with the flag true, type 3 sends "720yun" with false, and
        // type 1 sends "baidu" with false.
        StreetViewListAPI.getStreetListNew(
                "",
                type == 2 ? "google" :
                type == 3 ? "720yun" :
                        "baidu"
                ,type == 2,pageIndex
                ,new StreetMessageEvent.StreetViewListMessageEvent()
        );
    }


    private void onScenicSpotClick(ScenicSpotVO vo) {
        // The gate applies only to VIP spots, and only when payment is required and MAP_VR is not
        // yet usable. Any other spot opens straight away.
        if (vo.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)){
            showVipDialog(0);
            return;
        }
        WebActivity362.startMe(this,vo);
    }
    /**
     * The default 3 holds until initView362 overwrites it from the intent, which happens before
     * the first request.
     */
    private int type = 3;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetMessageEvent.StreetViewListMessageEvent event){

        // Progress is hidden before the null check, so it never stays shown on a null event.
        hideProgress();
        if (event == null){
            return;
        }

        final PagedList<ScenicSpotVO> data = event.response.getData();
        if (data != null && data.getContent() != null) {
            final List<ScenicSpotVO> content = data.getContent();
            // Page 0 builds a fresh list with a single bean holding the whole page. For example,
            // 20 spots give one outer row that contains 20 entries.
            if (pageIndex == 0) {
                mData = new ArrayList<>();
                mData.add(new ScenicSpotVOListAdapterBean(content));
                adapter.setList(mData);
            } else {
                spotBinder.spotAdapter.addData(content);
            }
            // A page of 20 or more keeps load-more on. For example, 20 items leave it enabled,
            // while 13 turn it off as the last page.
            viewBinding.refreshLayout.setEnableLoadMore(content.size()>= 20);
        }
        // Both finish calls run even when the reply has no data, so the loading indicator always
        // stops.
        viewBinding.refreshLayout.finishLoadMore();
        viewBinding.refreshLayout.finishRefresh();

    }
    @Override
    public void initView362() {
        super.initView362();
        if (getIntent() != null){
            type = getIntent().getIntExtra("type",3);
        }
        setTitle("VR全景");
        initRecyclerView();
        requestData();
        if (CacheUtils.isNeedPay()){
            setRightImage362(R.mipmap.ic_search);
        }
    }

    @Override
    public int initContentView362(Bundle savedInstanceState) {
        return R.layout.activity_list;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Only resets the counter and sends no request.
        pageIndex = 0;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex ++;
        requestData();
    }

    @Override
    public boolean isUserADControl362() {
        return true;
    }

    @Override
    public boolean isUserEvent362() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the banner is shown again after returning to this screen.
        adControl.showBanner(viewBinding.adContainer,this);
    }

    @Override
    public void onRightImageClick362(View view) {
        SearchQlvActivity362.startIntent(this,type);
    }

    public void s234ets() {}

    public void s2et3s() {}

    public void s2ets() {}

    public void s344ets() {}

    public void s34ets() {}

    public void sldfjls() {}
}
