/*
 * Paged list of scenic spots from one source, chosen by the type argument. initData reads type,
 * registers a ScenicSpotListBinder for ScenicSpotVOListAdapterBean rows and requests page 0; each
 * load-more raises page and requests the next one. Replies arrive on a background thread and are
 * moved to the UI thread. There showPage either replaces the adapter's content with one row
 * holding the first page or appends later pages to the binder's inner adapter. A tapped spot opens
 * in WebActivity362, or shows the VIP dialog when the user has no access to it.
 */
package com.talvono.djj362.UI362.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.list.adapter.binder.ScenicSpotListBinder;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.talvono.djj362.UI362.activity362.BaseActivity;
import com.talvono.djj362.UI362.activity362.WebActivity362;
import com.talvono.djj362.bean.ScenicSpotVOListAdapterBean;
import com.talvono.djj362.bean.event.BaseMessageEvent;
import com.talvono.djj362.bean.event.StreetMessageEvent;
import com.talvono.djj362.databinding.FragmentInternalListLeftBinding;
import com.talvono.djj362.net.CacheUtils;
import com.talvono.djj362.net.NetRequest1Manager;
import com.talvono.djj362.net.PagedList;
import com.talvono.djj362.net.common.dto.SearchScenicSpotDto;
import com.talvono.djj362.net.common.vo.ScenicSpotVO;
import com.talvono.djj362.net.constants.FeatureEnum;
import com.xkzd.arqqwxdtdh.R;

import java.util.Collections;
import java.util.List;

/**
 * One tab of spots (type 1 baidu, 2 google, 3 720yun), fetched page by page through its own
 * callback, so the EventBus replies meant for InternalListRightFragment never reach it. Page 0
 * replaces the list, later pages append; a full page of 20 keeps load-more on.
 */
public class InternalListLeftFragment extends BaseFragment<FragmentInternalListLeftBinding> implements OnLoadMoreListener {
    /**
     * Zero-based index of the page last requested; it is raised before the request goes out.
     */
    public int page = 0;
    /**
     * The default 1 is used when no arguments are set.
     */
    public int type = 1;
    private final BaseBinderAdapter adapter = new BaseBinderAdapter();
    /**
     * Kept so that later pages can be appended to its spotAdapter instead of rebuilding the single
     * row.
     */
    public ScenicSpotListBinder spotBinder;

    public static InternalListLeftFragment newInstance(int type) {
        InternalListLeftFragment fragment = new InternalListLeftFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return R.layout.fragment_internal_list_left;
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            type = getArguments().getInt("type", 1);
        }
        spotBinder = new ScenicSpotListBinder(vo -> openSpot(vo), type);
        adapter.addItemBinder(ScenicSpotVOListAdapterBean.class, spotBinder);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off; only load-more drives paging.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnLoadMoreListener(this);
        loadPage();
    }

    private void loadPage() {
        showLoading();
        SearchScenicSpotDto dto = new SearchScenicSpotDto();
        dto.setUserUpload(false);
        dto.setKeyword("");
        // Type 2 maps to google, type 3 to 720yun and any other value to baidu. Only type 2 asks
        // for international spots.
        dto.setTag(type == 2 ? "google" : type == 3 ? "720yun" : "baidu");
        dto.setInternational(type == 2);
        dto.setPageIndex(page);
        dto.setPageSize(20);
        // The callback comes on a background thread.
        NetRequest1Manager.getStreetListNew(dto, new StreetMessageEvent.StreetViewListMessageEvent(), event -> {
            Activity activity = getActivity();
            // With no activity attached, the reply is dropped and the progress dialog is left as
            // it is.
            if (activity != null) {
                activity.runOnUiThread(() -> showPage(event));
            }
        });
    }

    private void showPage(BaseMessageEvent event) {
        // The reply can land after the view is gone; nothing is touched then.
        if (binding == null || !isAdded()) {
            return;
        }
        hideLoading();
        PagedList<ScenicSpotVO> data = ((StreetMessageEvent.StreetViewListMessageEvent) event).response.getData();
        if (data != null && data.getContent() != null) {
            List<ScenicSpotVO> content = data.getContent();
            // Page 0 wraps the whole first page in one row. Later pages go to the inner adapter
            // that this row's binder holds.
            if (page == 0) {
                adapter.setList(Collections.singletonList(new ScenicSpotVOListAdapterBean(content)));
            } else {
                spotBinder.spotAdapter.addData(content);
            }
            // A full page of 20 means more may follow, so load-more stays on; a page of 7 turns it
            // off. When data is missing, the list and the load-more state stay as they were.
            binding.refreshLayout.setEnableLoadMore(content.size() >= 20);
        }
        binding.refreshLayout.finishLoadMore();
    }

    private void openSpot(ScenicSpotVO vo) {
        // Access is blocked only when the spot is VIP, payment is needed and the MAP_VR feature is
        // not usable; every other spot opens directly.
        if (vo.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity<?>) getActivity()).showVipDialog(0);
            }
            return;
        }
        WebActivity362.startMe(requireActivity(), vo);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        loadPage();
    }
}
