/*
 * Shows a paged list of street-view scenic spots from one provider, chosen by an integer argument,
 * and opens a tapped spot in a web page unless a VIP check blocks it. initData calls initViews,
 * which reads the argument, wires the recycler and requests page 0. The response arrives as an
 * event handled on the main thread. Page 0 replaces the outer list with one bean wrapping all the
 * content, and later pages append to the binder's inner adapter. Load-more raises the page and
 * requests again.
 */
package com.talvono.djj362.UI362.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.list.adapter.binder.ScenicSpotListBinder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.xkzd.arqqwxdtdh.R;
import com.talvono.djj362.UI362.activity362.CityClassesActivity362;
import com.talvono.djj362.UI362.activity362.InternalListActivity362;
import com.talvono.djj362.UI362.activity362.WebActivity362;
import com.talvono.djj362.bean.ScenicSpotVOListAdapterBean;
import com.talvono.djj362.bean.event.StreetMessageEvent;
import com.talvono.djj362.databinding.FragmentInternalListRightBinding;
import com.talvono.djj362.net.CacheUtils;
import com.talvono.djj362.net.PagedList;
import com.talvono.djj362.net.StreetViewListAPI;
import com.talvono.djj362.net.common.vo.ScenicSpotVO;
import com.talvono.djj362.net.constants.FeatureEnum;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class InternalListRightFragment extends BaseFragment<FragmentInternalListRightBinding> implements OnLoadMoreListener {

    /**
     * Zero-based page index, raised only by onLoadMore; 0 means replace the list, anything higher
     * means append.
     */
    public int page = 0;
    public int type = 1;//1 baidu   2 Google  3 720yun
    public BaseBinderAdapter adapter = new BaseBinderAdapter();
    public List<Object> items = new ArrayList<>();
    /**
     * Created in setupRecycler; the append branch of getStreetListEvent dereferences it, so
     * setupRecycler must run before any page after 0 arrives.
     */
    public ScenicSpotListBinder spotBinder;


    /**
     * Blocks only when all three hold: the spot is VIP, payment is needed, and the MAP_VR feature
     * cannot be used. In that case the dialog is shown through a cast that requires the host to be
     * InternalListActivity362.
     */
    private void openSpot(ScenicSpotVO scenicSpotVO) {
        // 地图要VIP
        if (scenicSpotVO.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            if (getActivity() != null){
                InternalListActivity362 activity362 = (InternalListActivity362) getActivity();
                activity362.showVipDialog(0);
            }
            return;
        }
        WebActivity362.startMe(requireActivity(), scenicSpotVO);
    }

    private void openCityClasses(View view) {
        Intent intent = new Intent(requireActivity(), CityClassesActivity362.class);
        startActivity(intent);
    }

    /**
     * The code is stored under "type", which is the key initViews reads back.
     */
    public static InternalListRightFragment newInstance(@SuppressWarnings("SameParameterValue") int code) {
        InternalListRightFragment insFragment = new InternalListRightFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", code);
        insFragment.setArguments(bundle);
        return insFragment;
    }

    public final void initViews() {
        // Without arguments, type keeps its default of 1, which maps to "baidu".
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        // The recycler and binder are set up before the first request so the response has
        // somewhere to go.
        setupRecycler();
        loadStreetList();
        binding.cityButton.setOnClickListener(view -> openCityClasses(view));
    }

    public final void loadStreetList() {
        showLoading();
        String cityCode = "";
        // Type 2 sends "google" with true, type 3 sends "720yun" with false, and any other value
        // sends "baidu" with false.
        StreetViewListAPI.getStreetListNew(cityCode, type == 2 ? "google" : type == 3 ? "720yun" : "baidu", type == 2, page, new StreetMessageEvent.StreetViewListMessageEvent());
    }

    //街景列表返回事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetMessageEvent.StreetViewListMessageEvent message) {
        // Loading is hidden for every event, including a null one.
        hideLoading();
        if (message != null) {
            PagedList data = message.response.getData();
            if (data != null && data.getContent() != null) {
                List content = data.getContent();
                if (page == 0) {
                    //给recyclerView中的数据集添加数据
                    items = new ArrayList<>();
                    // baidu  google   720yun
                    if(type !=3) {
                        // The whole page becomes a single row whose binder renders the spot list.
                        items.add(new ScenicSpotVOListAdapterBean(content));
                    }else{
                        items.add(new ScenicSpotVOListAdapterBean(content));
                    }
                    adapter.setList(items);
                } else {
                    // Appending goes into the nested adapter, so the outer list keeps its one row.
                    spotBinder.spotAdapter.addData(content);
                }
                // Fewer than 20 items is treated as the last page: 20 keeps load-more on, while 13
                // turns it off.
                binding.refreshLayout.setEnableLoadMore(content.size() >= 20);
            }
            // This runs even when data is null, so the load-more spinner still stops.
            binding.refreshLayout.finishLoadMore();
            binding.refreshLayout.finishRefresh();
        }
    }

    //上拉加载
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request, and the response handler reads the new value to
        // decide to append.
        page = page + 1;
        loadStreetList();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        initViews();
    }

    public final void setupRecycler() {
        spotBinder = new ScenicSpotListBinder(scenicSpotVO -> openSpot(scenicSpotVO),type);
        adapter.addItemBinder(ScenicSpotVOListAdapterBean.class, spotBinder);
        //样式设置
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        //设置加载更多监听
        binding.refreshLayout.setOnLoadMoreListener(this);
        // Pull-to-refresh is off, so only load-more can trigger further requests.
        binding.refreshLayout.setEnableRefresh(false);
        //适配器设置
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_internal_list_right;
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
