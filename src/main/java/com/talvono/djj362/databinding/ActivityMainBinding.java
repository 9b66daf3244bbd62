/*
 * Binds the main screen's ViewPager2, its CommonTabLayout and a banner container by id from the
 * root. Nothing here links tab selection to pager position, so the owning activity must connect
 * them and fill the banner.
 */
package com.talvono.djj362.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;
import com.xkzd.arqqwxdtdh.R;
import lib.tablayout.widget.CommonTabLayout;

public abstract class ActivityMainBinding extends BaseBinding {
    public final ViewPager2 viewPager;
    public final CommonTabLayout tabLayout;
    public final FrameLayout bannerContainer;

    protected ActivityMainBinding(DataBindingComponent component, View root) {
        super(component, root);
        viewPager = root.findViewById(R.id.viewPager);
        tabLayout = root.findViewById(R.id.tabLayout);
        bannerContainer = root.findViewById(R.id.bannerContainer);
    }
}
