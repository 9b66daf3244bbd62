/*
 * Searches panoramic street-view spots by keyword and pages through the results in a two-column
 * grid. The launch type picks the source tag: 2 gives "google" with the international flag, 3
 * gives "720yun", and anything else gives "baidu". search() resets or keeps pageIndex, sets
 * isRequesting and calls StreetViewListAPI. getSearchStreetListEvent gets the reply on the main
 * thread, replaces or appends the adapter data depending on pageIndex, and enables load-more only
 * after a full page. requestData fetches recommendations only when nothing is cached, and
 * getStreetListEvent caches that reply under the type's key.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import lib.common.app.util.ListCacheUtil;

import com.google.gson.reflect.TypeToken;
import com.xkzd.arqqwxdtdh.R;
import com.talvono.djj362.UI362.adapter.SearchListTabAdapter;
import com.talvono.djj362.bean.event.StreetMessageEvent;
import com.talvono.djj362.databinding.ActivitySearchStreetBinding;
import com.talvono.djj362.net.CacheUtils;
import com.talvono.djj362.net.PagedList;
import com.talvono.djj362.net.StreetViewListAPI;
import com.talvono.djj362.net.common.vo.ScenicSpotVO;
import com.talvono.djj362.net.constants.FeatureEnum;
import com.talvono.djj362.net.util.PublicUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchQlvActivity362 extends BaseActivity<ActivitySearchStreetBinding> implements OnLoadMoreListener, OnRefreshListener, View.OnClickListener {

    /**
     * From the "type" extra, default 1; it selects the source tag, the international flag and the
     * cache key.
     */
    private int type=1;

    private int pageIndexSearch = 0;
    /**
     * Zero-based page to request; 0 makes the reply replace the adapter's data instead of
     * appending to it.
     */
    private int pageIndex = 0;
    /**
     * Page length used only for comparison: a reply with fewer items is taken as the last page.
     */
    private int pageSize = 20;
    /**
     * Set by search() and cleared when the search reply arrives; while it is true, new searches
     * are dropped.
     */
    private boolean isRequesting;
    private SearchListTabAdapter adapter;
    private boolean isSearchInternational = false;


    @Override
    public boolean isUserEvent362() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ad is requested again on every resume.
        adControl.showAd(viewBinding.adContainer,this);

    }

    @Override
    public boolean isUserADControl362() {
        return true;
    }

    private void initRecyclerView() {
        viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new SearchListTabAdapter(vo -> openSpotDetail(vo));
        viewBinding.recyclerView.setAdapter(adapter);

        viewBinding.refreshLayout.setOnRefreshListener(this);
        viewBinding.refreshLayout.setOnLoadMoreListener(this);
        // Pull-to-refresh is disabled, so in practice only load-more calls back into this screen.
        viewBinding.refreshLayout.setEnableRefresh(false);
    }

    private void initSearchViews() {
        viewBinding.ivClear.setOnClickListener(this);
        viewBinding.ivSearch.setOnClickListener(this);
        viewBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only with text; unlike typing on the address screen, typing
                // here never searches, and emptying the box just hides the result panels.
                viewBinding.ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (s.length() == 0) {
                    viewBinding.resultLayout.setVisibility(View.GONE);
                    viewBinding.emptyLayout.setVisibility(View.GONE);
                    viewBinding.resultListLayout.setVisibility(View.GONE);
                }
            }
        });
        viewBinding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Done or a hardware Enter submits the search and consumes the event.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //关闭键盘
                    PublicUtil.closeKeyboard(viewBinding.etSearch, SearchQlvActivity362.this);

                    search(false);
                    return true;
                }

                return false;
            }
        });

    }


    private void search(boolean isLoadMore) {
        // A new search always restarts from the first page; load-more keeps the page onLoadMore
        // already advanced.
        if (!isLoadMore) {
            pageIndex = 0;
        }
        String keyword = viewBinding.etSearch.getText().toString();
        // A dropped load-more gives back its page and, like a dropped refresh, ends its indicator.
        if (TextUtils.isEmpty(keyword.trim())) {
            if (isLoadMore) pageIndex--;
            viewBinding.refreshLayout.finishLoadMore();
            viewBinding.refreshLayout.finishRefresh();
            return;
        }

        // A search started while another is pending is dropped; the pending reply ends the
        // indicators.
        if (isRequesting) {
            if (isLoadMore) pageIndex--;
            return;
        }
        isRequesting = true;

        showProgress();
        // Example: type 3 with page 1 sends "720yun", international false and page 1; the reply
        // arrives as a SearchStreetViewListMessageEvent.
        StreetViewListAPI.getStreetListNew(keyword,type==2?"google":type==3?"720yun":"baidu",type==2,pageIndex,new StreetMessageEvent.SearchStreetViewListMessageEvent());
    }

    /**
     * The type extra set here is read in initView362 before any request is made.
     */
    public static void startIntent(Context context, int type) {
        Intent intent = new Intent(context, SearchQlvActivity362.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }



    /**
     * 查看全景
     */
    private void openSpotDetail(ScenicSpotVO vo) {
        // Only a VIP spot behind payment is gated; the MAP_VR feature must be usable or the VIP
        // dialog is shown instead.
        if (vo.isVip() && CacheUtils.isNeedPay()) {
            if (!CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                showVipDialog(0);
                return;
            }
        }

        WebActivity362.startMe(this, vo);
    }


    /**
     * 接收推荐的全景列表
     *
     * @param event 全景列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetMessageEvent.StreetViewListSearchRecommendMessageEvent event) {
        // Progress is hidden even when the event is null or empty.
        hideProgress();

        if (event == null) {
            return;
        }
        PagedList<ScenicSpotVO> data = event.response.getData();
        if (data == null || data.getContent() == null) {
            return;
        }

        List<ScenicSpotVO> content = data.getContent();

        // Cached under the same type-based key that requestData checks, so later visits skip the
        // request.
        ListCacheUtil.saveList(type==2?"worldStreet":type==3?"720yunStreet":"baiduStreet",content);
    }

    /**
     * 接收搜索到的全景列表
     *
     * @param event 全景列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSearchStreetListEvent(StreetMessageEvent.SearchStreetViewListMessageEvent event) {
        hideProgress();
        // Cleared before the null check, so even an empty reply unblocks searching.
        isRequesting = false;
        if (event == null) {
            return;
        }
        PagedList<ScenicSpotVO> data = event.response.getData();
        if (data != null && data.getContent() != null) {
            List<ScenicSpotVO> content = data.getContent();
            // Page 0 replaces the list and later pages append; this relies on pageIndex still
            // holding the page that was requested.
            if (pageIndex == 0) {
                adapter.setData(content);
            } else {
                adapter.addData(content);
            }
            if (content != null) {
                viewBinding.resultLayout.setVisibility(content.size() > 0 ? View.VISIBLE : View.GONE);
                viewBinding.emptyLayout.setVisibility(content.size() > 0 ? View.GONE : View.VISIBLE);
                viewBinding.resultListLayout.setVisibility(content.size() > 0 ? View.VISIBLE : View.GONE);
                // Load-more stays on only after a full page: 20 items enables it, 13 marks the
                // last page and disables it.
                viewBinding.refreshLayout.setEnableLoadMore(content.size() >= pageSize);
            }
        }
        // Both indicators end on every non-null reply, including one without data.
        viewBinding.refreshLayout.finishLoadMore();
        viewBinding.refreshLayout.finishRefresh();
    }



    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets to the first page; search(false) would reset it as well.
        pageIndex = 0;
        search(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances the page before searching; if search(true) drops the call it steps back, so
        // page 2 goes to 3 and returns to 2.
        pageIndex++;
        search(true);
    }

    /**
     * Checks the cache for the type's key and requests page 0 with an empty keyword only when
     * nothing is cached; the cached list itself is not displayed here.
     */
    private void requestData(){
        List<ScenicSpotVO> list = ListCacheUtil.getList(type == 2 ? "worldStreet" : type == 3 ? "720yunStreet" : "baiduStreet",
                new TypeToken<List<ScenicSpotVO>>() {
                }.getType());
        if (list == null || list.isEmpty()) {
            showProgress();
            StreetViewListAPI.getStreetListNew("",type==2?"google":type==3?"720yun":"baidu",type==2,0,new StreetMessageEvent.StreetViewListSearchRecommendMessageEvent());
        }
    }

    @Override
    public int initContentView362(Bundle bundle) {
        return R.layout.activity_search_street;
    }

    @Override
    public void initView362() {
        super.initView362();
        if (getIntent() != null) {
            // Read before requestData, whose cache key and source tag depend on it.
            type = getIntent().getIntExtra("type", 1);
        }
        initRecyclerView();
        initSearchViews();
        requestData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClear://清空搜索框
                // Emptying the box hides the result panels through the text watcher.
                viewBinding.etSearch.setText("");
                break;
            case R.id.ivSearch:
                search(false);
                break;
        }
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
