/*
 * Shows three pages (map, home, mine) in a ViewPager2 with swiping turned off, so pages change
 * only through the bottom tab bar. Selecting a tab moves the pager, and selecting a page moves the
 * tab highlight. initView362 builds the pager before it attaches both listeners. A back press
 * opens an exit dialog whose listener finishes the activity, and every resume asks the inherited
 * adControl to show a banner.
 */
package com.talvono.djj362.UI362.activity362;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import lib.tablayout.widget.listener.OnTabSelectListener;

import com.xkzd.arqqwxdtdh.R;
import com.talvono.djj362.UI362.fragment.HomeFragment;
import com.talvono.djj362.UI362.fragment.MapFragment;
import com.talvono.djj362.UI362.fragment.MineFragment;
import com.talvono.djj362.databinding.ActivityMainBinding;
import com.talvono.djj362.dialog.DialogExit362;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding> {

    /**
     * 存放fragment的集合
     */
    private List<Fragment> mFragments = new ArrayList<>();

    private void initViewPager() {
        mFragments.add(MapFragment.newInstance());
        mFragments.add(HomeFragment.newInstance());
        mFragments.add(MineFragment.newInstance());
        // The adapter keeps this same list reference, so its page count is the list size, which is
        // three here.
        MyPagerAdapter mPagerAdapter = new MyPagerAdapter(this, mFragments);
        viewBinding.viewPager.setAdapter(mPagerAdapter);
        // tab联动
        viewBinding.tabLayout.setViewPager(viewBinding.viewPager);
        // 预加载的页面个数
        viewBinding.viewPager.setOffscreenPageLimit(3 );
        // 禁止滑动
        viewBinding.viewPager.setUserInputEnabled(false);
        // 设置为第一页
        viewBinding.viewPager.setCurrentItem(0);
    }

    /** 确认退出后关闭页面 */
    private void exitActivity(String bo) {
        finish();
    }

    private long time;

    /**
     * Returns the ready-made fragment instances from the supplied list instead of building new
     * ones per position. A position passed to createFragment must be below getItemCount.
     */
    public class MyPagerAdapter extends FragmentStateAdapter {
        public List<Fragment> fragments;

        public MyPagerAdapter(@NonNull FragmentActivity fragmentActivity,List<Fragment> fragments) {
            super(fragmentActivity);
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            // A null list yields zero pages instead of failing on size().
            return fragments == null ?0 : fragments.size();
        }
    }


    private void setUpTabLayout() {
        // 底部tab栏选中监听
        viewBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // 通过position绑定ViewPager页面
                viewBinding.viewPager.setCurrentItem(position ,false);
            }

            @Override
            public void onTabReselect(int position) { }
        });
        // viewPager的页面滑动监听
        viewBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // 通过position绑定TabLayout的当前Tab项
                viewBinding.tabLayout.setCurrentTab(position);
            }
        });
    }

    @Override
    public int initContentView362(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void initView362() {

        // 初始化VP适配器
        initViewPager();
        // 初始化底部导航栏
        setUpTabLayout();
    }

    @Override
    public boolean isUserADControl362() {
        return true;
    }

    /**
     * 返回确认退出
     */
    @Override
    public void onBackPressed() {
        // 返回退出
        DialogExit362 mDialogExit = DialogExit362.newInstance();
        // The dialog passes a string to the listener, and exitActivity only calls finish.
        mDialogExit.setOnExitListener(p -> {
            exitActivity(p);
        });
        mDialogExit.show(getSupportFragmentManager(), "dialogExit362");
    }


    @Override
    public void onResume(){
        super.onResume();
        // Runs on every resume and fills bannerContainer again each time the screen comes back.
        adControl.showBannerAd(viewBinding.bannerContainer, this);
    }

}
