/*
 * Hosts two fragment pages, domestic and foreign spots, in a ViewPager2 and keeps it in step with
 * a tab strip both ways. Selecting a tab sets the pager item, and a page change sets the current
 * tab. The "type" extra is the starting page index. Both fragments are created once in initView362
 * and handed to MyPagerAdapter, which returns them by position. In pay mode a search image in the
 * title bar opens SearchQlvActivity362 with the current page index plus one.
 */
package com.talvono.djj362.UI362.activity362;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import lib.tablayout.widget.listener.OnTabSelectListener;

import com.xkzd.arqqwxdtdh.R;
import com.talvono.djj362.UI362.fragment.InternalListLeftFragment;
import com.talvono.djj362.UI362.fragment.InternalListRightFragment;
import com.talvono.djj362.databinding.ActivityInternalListBinding;
import com.talvono.djj362.net.CacheUtils;

import java.util.ArrayList;
import java.util.List;

public class InternalListActivity362 extends BaseActivity<ActivityInternalListBinding> {
    /**
     * Fragment position matters: index 0 is the domestic list and index 1 the foreign one, and the
     * tab titles follow the same order.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Starting page index from the "type" extra, 0 when absent. It is applied to both the pager
     * and the tab strip so they start in agreement.
     */
    private int type;

    @Override
    public int initContentView362(Bundle savedInstanceState) {
        return R.layout.activity_internal_list;
    }

    @Override
    public void initView362() {
        super.initView362();
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 0);
        }
        String[] mTitles = {"国内景点", "国外景点"};
        setTitle("景点");
        // The search image exists only in pay mode. Without it the onRightImageClick362 override
        // has nothing to react to.
        if (CacheUtils.isNeedPay()) {
            //右侧title即为图片
            setRightImage362(R.mipmap.ic_search);
        }
        viewBinding.tabLayout.setTabData(mTitles);
        viewBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                // The tab strip drives the pager here, and onPageSelected below drives the tab
                // back, so swipes and taps both leave them matched.
                viewBinding.viewPager.setCurrentItem(position);
            }
        });
        // The arguments 1 and 2 equal position + 1. That is the same numbering
        // onRightImageClick362 sends to the search screen.
        mFragments.add(InternalListLeftFragment.newInstance(1));
        mFragments.add(InternalListRightFragment.newInstance(2));
        MyPagerAdapter adapter = new MyPagerAdapter(this);
        adapter.setFragments(mFragments);
        viewBinding.viewPager.setAdapter(adapter);
        // A limit of 2 covers both pages, so the neighbouring fragment is kept alive rather than
        // rebuilt when swiping back and forth.
        viewBinding.viewPager.setOffscreenPageLimit(2);
        viewBinding.viewPager.setCurrentItem(type);
        viewBinding.tabLayout.setCurrentTab(type);
        viewBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                viewBinding.tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Returns the already-built fragment instances instead of creating new ones. getItemCount
     * reports 0 until setFragments supplies a list, so createFragment is not asked for a position
     * before then.
     */
    public class MyPagerAdapter extends FragmentStateAdapter {
        public List<Fragment> fragments;

        public MyPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        public void setFragments(List<Fragment> fragments) {
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return null == fragments ? 0 : fragments.size();
        }
    }

    @Override
    public boolean isUserEvent362() {
        return false;
    }

    @Override
    public boolean isUserADControl362() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        adControl.showAd(viewBinding.adContainer, this);
    }

    public static void startIntent(Context context, int type) {
        Intent intent = new Intent(context, InternalListActivity362.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void onRightImageClick362(View view) {
        super.onRightImageClick362(view);
        // Example: on the foreign tab the current item is 1, so the search screen receives 2. That
        // matches the value ForeignCountryListActivity362 sends.
        SearchQlvActivity362.startIntent(this, viewBinding.viewPager.getCurrentItem() + 1);
    }

    public void s234ets() {}

    public void s2et3s() {}

    public void s2ets() {}

    public void s344ets() {}

    public void s34ets() {}

    public void sldfjls() {}
}
